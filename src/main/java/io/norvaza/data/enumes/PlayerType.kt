/*
 * Player choices; EXO has ordinal 0 and VLC has ordinal 1.
 */
package io.norvaza.data.enumes

enum class PlayerType {
    EXO, VLC
}
