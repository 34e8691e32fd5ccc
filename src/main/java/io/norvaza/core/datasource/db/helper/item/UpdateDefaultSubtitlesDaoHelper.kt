/*
 * Saves an item's default subtitle choice. The same ID, subtitle index and subtitle name are
 * written through two DAOs, one typed for the item and one for its downloadable subtype, inside
 * one transaction.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.SubtitlesIdentityHolder

/**
 * Helper for updating default subtitles.
 */
internal class UpdateDefaultSubtitlesDaoHelper<Item, Downloadable : Item>(
    private val subtitlesDao: BaseUpdateDefaultSubtitlesDao<Item>,
    private val downloadSubtitlesDao: BaseUpdateDefaultSubtitlesDao<Downloadable>,
    private val transactionManager: ITransactionManager,
) : SaveDaoHelper<Item> where Item : Identifiable, Item : SubtitlesIdentityHolder {

    override suspend fun save(data: Item) {
        val id = data.id
        // When defaultSubtitles is null, both index and name become null and are passed to both
        // updates as null.
        val subtitlesIndex = data.defaultSubtitles?.subtitlesIndex
        val subtitlesName = data.defaultSubtitles?.subtitlesName

        // Wrapping both calls in runInTransaction makes the two updates one unit of work rather
        // than two separate writes.
        transactionManager.runInTransaction {
            subtitlesDao.updateDefaultSubtitles(id, subtitlesIndex, subtitlesName)
            downloadSubtitlesDao.updateDefaultSubtitles(
                id,
                subtitlesIndex,
                subtitlesName
            )
        }
    }
}
