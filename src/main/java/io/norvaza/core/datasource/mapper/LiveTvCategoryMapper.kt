/*
 * Maps a category list response to LiveTv categories: Category values are built with mapToCategory
 * and then converted. Items without an id are dropped, and a null data list yields an empty list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toLiveTvCategory

object LiveTvCategoryMapper : Mapper<ItemListResponse<CategoryItem>, List<LiveTvCategory>> {
    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>): List<LiveTvCategory> =
        data.mapToCategory()?.toLiveTvCategory() ?: emptyList()
}
