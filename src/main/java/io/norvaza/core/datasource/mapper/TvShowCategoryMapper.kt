/*
 * Maps a category list response to TvShowCategory values in two steps: mapToCategory, then
 * toTvShowCategory.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toTvShowCategory

object TvShowCategoryMapper : Mapper<ItemListResponse<CategoryItem>, List<TvShowCategory>> {

    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>): List<TvShowCategory> {
        // If either step yields null, the caller gets an empty list rather than null.
        return data.mapToCategory()?.toTvShowCategory() ?: emptyList()
    }
}
