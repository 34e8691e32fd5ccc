/*
 * Passes a category list response through mapToCategory and then toSportEventCategory. A null at
 * either step yields an empty list rather than null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toSportEventCategory

object SportEventCategoryMapper :
    Mapper<ItemListResponse<CategoryItem>, List<SportEventCategory>> {


    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>): List<SportEventCategory> {
        return data.mapToCategory()?.toSportEventCategory() ?: emptyList()
    }
}
