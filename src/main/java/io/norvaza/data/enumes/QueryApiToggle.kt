package io.norvaza.data.enumes

/**
 * value is what goes into the query string.
 */
enum class QueryApiToggle(val value: String) {
    TRUE("true"),
    FALSE("false"),
}
