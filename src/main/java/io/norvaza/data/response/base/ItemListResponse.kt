package io.norvaza.data.response.base

/**
 * Gson leaves absent keys null, and may put null elements into data.
 */
data class ItemListResponse<T>(
    val success: Boolean?,
    val message: String?,
    val data: List<T>?,
)
