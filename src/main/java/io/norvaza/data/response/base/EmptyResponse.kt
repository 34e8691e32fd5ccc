package io.norvaza.data.response.base

/**
 * A success marker; the body carries nothing else.
 */
data class EmptyResponse(
    val success: Boolean?,
    val message: String?,
)
