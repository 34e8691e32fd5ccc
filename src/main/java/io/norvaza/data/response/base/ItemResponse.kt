/*
 * Wraps one item under data; T decides whether that item may be null.
 */
package io.norvaza.data.response.base

data class ItemResponse<T>(
    val data: T,
)
