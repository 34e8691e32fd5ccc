/*
 * Converts category responses and category-bearing state wrappers into lists of Category.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.category.base.ICategoryEntity
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

fun ItemListResponse<CategoryItem>.mapToCategory(): List<Category>? =
    data?.mapNotNull { mapCategory(it) }

/**
 * Returns null when the item or its id is null. A missing name becomes empty, a missing index
 * becomes zero, a missing isGenre becomes true, and the last argument is always true.
 */
fun mapCategory(data: CategoryItem?): Category? =
    data?.id?.let {
        with(data) {
            Category(
                id.toString(),
                name.orEmpty(),
                index.orZero(),
                logoUrl,
                bannerUrl,
                isGenre ?: true,
                true
            )
        }
    }

fun <T : ICategoryEntity> StatefulData<List<T>>.toStatefulDataWithCategory(): StatefulData<List<Category>> =
    StatefulData(
        state,
        data?.map { it.category },
        error
    )
