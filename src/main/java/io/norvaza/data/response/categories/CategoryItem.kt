package io.norvaza.data.response.categories

/**
 * id is numeric; index orders the categories.
 */
data class CategoryItem(
    val id: Int?,
    val name: String?,
    val index: Int?,
    val logoUrl: String?,
    val bannerUrl: String?,
    val isGenre: Boolean?,
)
