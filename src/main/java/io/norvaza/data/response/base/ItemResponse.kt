package io.norvaza.data.response.base

import java.io.Serializable

data class ItemResponse<T>(
    val data: T,
) : Serializable
