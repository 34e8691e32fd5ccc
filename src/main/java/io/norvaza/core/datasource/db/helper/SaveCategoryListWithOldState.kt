package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateItemsDao
import io.norvaza.data.entity.category.base.ICategoryEntity

/**
 * Saves categories keeping the enabled state the user gave the stored ones. Stored categories are
 * updated in place, which keeps their links to items; new ones are added enabled as they come.
 */
internal suspend fun <C : ICategoryEntity, D> D.saveCategoriesWithOldState(categories: List<C>)
        where D : BaseLoadItemsDao<C>, D : BaseSaveItemsDao<C>, D : BaseUpdateItemsDao<C> {
    val stored = get(categories.map { it.category.id }).associateBy { it.category.id }
    val (old, new) = categories.partition { stored.containsKey(it.category.id) }
    old.forEach { it.category.isEnabled = stored.getValue(it.category.id).category.isEnabled }
    update(old)
    insert(new)
}
