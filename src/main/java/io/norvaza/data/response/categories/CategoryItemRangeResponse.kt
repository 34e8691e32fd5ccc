package io.norvaza.data.response.categories

/**
 * The items of a category range sit one level deeper than in other lists: {"data":{"infos":[...]}}.
 */
data class CategoryItemRangeResponse<T>(
    val data: Data<T>?,
) {
    data class Data<T>(
        val infos: List<T>?,
    )
}
