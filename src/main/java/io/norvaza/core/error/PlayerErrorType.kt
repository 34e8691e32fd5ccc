/*
 * Kinds of player failure, told apart by constant alone, with no data attached.
 */
package io.norvaza.core.error

enum class PlayerErrorType {
    AVI_ERROR,
    SOURCE_ERROR,
    REGION_ERROR,
    RENDERER_ERROR,
    REMOTE_ERROR,
    OOM_ERROR,
    UNEXPECTED_ERROR
}
