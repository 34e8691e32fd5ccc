/*
 * Sort directions, ascending then descending, at ordinals 0 and 1.
 */
package io.norvaza.data.enumes

enum class SortType {
    ASC, DESC
}
