package io.norvaza.data.response.base

/**
 * data maps each item id to itself.
 */
data class StringMapResponse(
    val data: Map<String, String>?,
)
