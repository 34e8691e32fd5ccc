/*
 * Wraps a shared Category so live TV categories have their own distinct type.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.category.base.ICategoryEntity

data class LiveTvCategory(
    override val category: Category
) : ICategoryEntity
