/*
 * Room DAO for movie_download rows. It offers a one-shot lookup by id, an observable Flow of that
 * same row, a read of the whole table, and column updates for playback progress and default
 * subtitles.
 */
package io.norvaza.core.datasource.db.dao.download

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.data.entity.download.movie.MovieDownload
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieDownloadDao : BaseDownloadDao<MovieDownload>, BaseLoadSingleItemDao<MovieDownload>,
    BaseUpdateProgressDao<MovieDownload>, BaseUpdateDefaultSubtitlesDao<MovieDownload> {

    /**
     * Returns null when no row matches the id. The Flow variant below emits null in that case and
     * emits again after each change to the table.
     */
    @Query("SELECT * FROM movie_download WHERE id=:id")
    override suspend fun get(id: String): MovieDownload?

    @Query("SELECT * FROM movie_download WHERE id=:id")
    fun getMovieFlow(id: String): Flow<MovieDownload?>

    @Query("SELECT * FROM movie_download")
    @JvmSuppressWildcards
    override suspend fun getAll(): List<MovieDownload>

    @Query("UPDATE movie_download SET progress=:progress WHERE id=:id")
    override suspend fun updateProgress(id: String, progress: Long)

    /**
     * Both subtitle columns are set in one statement, so passing null for both clears the stored
     * default for that movie.
     */
    @Query("UPDATE movie_download SET defaultSubtitlesIndex=:subtitlesIndex, defaultSubtitlesName=:subtitlesName WHERE id=:id")
    @JvmSuppressWildcards
    override suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)
}
