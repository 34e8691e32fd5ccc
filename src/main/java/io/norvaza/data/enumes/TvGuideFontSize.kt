/*
 * Three guide font sizes, ordered from smallest to largest by ordinal.
 */
package io.norvaza.data.enumes

enum class TvGuideFontSize {
    SMALL, MEDIUM, LARGE
}
