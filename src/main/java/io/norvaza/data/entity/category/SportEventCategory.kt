/*
 * Wraps a shared Category so sport event categories have their own distinct type.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.category.base.ICategoryEntity

data class SportEventCategory(
    override val category: Category
) : ICategoryEntity
