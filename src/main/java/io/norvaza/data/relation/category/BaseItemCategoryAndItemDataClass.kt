/*
 * Pairs a category with its items and takes the pair's id and title from the last item. The item
 * list must therefore be non-empty, or both properties throw.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.category.base.ICategoryEntity
import io.norvaza.data.interfaces.Identifiable

interface BaseItemCategoryAndItemDataClass<T : Identifiable> : Identifiable {
    val category: ICategoryEntity
    val items: List<T>

    override val id: String
        get() = items.last()!!.id

    override val title: String
        get() = items.last()!!.title
}
