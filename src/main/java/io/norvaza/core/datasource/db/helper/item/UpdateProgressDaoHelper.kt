/*
 * The generic bound Downloadable : Item lets one helper pair an item's table with its download
 * table. Each save sends the same data.id and data.progress to both progress DAOs within one
 * transaction.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod

/**
 * Sets the progress of the item and of its downloaded copy together.
 */
internal class UpdateProgressDaoHelper<Item, Downloadable : Item>(
    private val progressDao: BaseUpdateProgressDao<Item>,
    private val downloadProgressDao: BaseUpdateProgressDao<Downloadable>,
    private val transactionManager: ITransactionManager,
) : SaveDaoHelper<Item> where Item : Identifiable, Item : PlayableVod {

    override suspend fun save(data: Item) {
        transactionManager.runInTransaction {
            progressDao.updateProgress(data.id, data.progress)
            downloadProgressDao.updateProgress(data.id, data.progress)
        }
    }
}
