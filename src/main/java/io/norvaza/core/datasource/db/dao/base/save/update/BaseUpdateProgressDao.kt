package io.norvaza.core.datasource.db.dao.base.save.update

/**
 * Sets the playback progress of the item with this id.
 */
interface BaseUpdateProgressDao<T> {

    suspend fun updateProgress(id: String, progress: Long)
}
