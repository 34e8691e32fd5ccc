/*
 * Room DAO for the episode_download table. It reads every row either once or as a Flow that emits
 * again whenever the table changes, and it overwrites the progress of one row chosen by id.
 */
package io.norvaza.core.datasource.db.dao.download

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDownloadDao : BaseDownloadDao<EpisodeDownload>, BaseUpdateProgressDao<EpisodeDownload> {

    @Query("SELECT * FROM episode_download")
    @JvmSuppressWildcards
    override suspend fun getAll(): List<EpisodeDownload>

    @Query("SELECT * FROM episode_download")
    fun getAllEpisodesDownloads(): Flow<List<EpisodeDownload>>

    /**
     * Only the progress column is written. If no row has this id, the update changes nothing.
     */
    @Query("UPDATE episode_download SET progress=:progress WHERE id=:id")
    override suspend fun updateProgress(id: String, progress: Long)
}
