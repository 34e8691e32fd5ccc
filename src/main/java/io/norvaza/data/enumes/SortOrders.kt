package io.norvaza.data.enumes

/**
 * The declaration order matches the labels of the sort dialog, which picks by ordinal.
 */
enum class SortOrders {
    ALPHABET, RELEASE_DATE, DATE_ADDED
}
