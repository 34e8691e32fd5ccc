package io.norvaza.core.datasource.db.dao.base.save.update

/**
 * Sets the default subtitles of the item with this id; nulls clear them.
 */
interface BaseUpdateDefaultSubtitlesDao<T> {

    @JvmSuppressWildcards
    suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)
}
