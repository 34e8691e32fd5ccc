/*
 * Converts a category list response into MovieCategory entities through mapToCategory and then
 * toMovieCategory. It returns an empty list when that chain yields null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toMovieCategory

internal object MovieCategoryMapper : Mapper<ItemListResponse<CategoryItem>, List<MovieCategory>> {
    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>): List<MovieCategory> {
        return data.mapToCategory()?.toMovieCategory() ?: emptyList()
    }
}
