/*
 * Room DAO for tv_show_download rows and their episodes. Reads return either bare TvShowDownload
 * rows or, through the @Transaction relation queries, a show bundled with its episode downloads,
 * read in one transaction so the show and its episodes stay consistent. Writes insert or replace a
 * show, set its default subtitles, and record the last-watched season and episode, either
 * unconditionally or only when the position moves forward.
 */
package io.norvaza.core.datasource.db.dao.download

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateRecentEpisodeDao
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.relation.download.TvShowDownloadAndEpisodeDownloads

@Dao
interface TvShowDownloadDao : BaseDownloadDao<TvShowDownload>, BaseLoadItemsDao<TvShowDownload>,
    BaseUpdateDefaultSubtitlesDao<TvShowDownload>, BaseUpdateRecentEpisodeDao {

    /**
     * REPLACE removes any existing row with the same primary key before inserting, so saving a
     * show again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: TvShowDownload)

    /**
     * Returns null when no show has this id; otherwise the show comes with its related episode
     * downloads.
     */
    @Transaction
    @Query("SELECT * FROM tv_show_download WHERE id=:id")
    suspend fun getWithEpisodes(id: String): TvShowDownloadAndEpisodeDownloads?

    @Transaction
    @Query("SELECT * FROM tv_show_download")
    suspend fun getAllWithEpisodes(): List<TvShowDownloadAndEpisodeDownloads>

    @Transaction
    @Query("SELECT * FROM tv_show_download WHERE id in (:ids)")
    @JvmSuppressWildcards
    override suspend fun get(ids: Collection<String>): List<TvShowDownload>

    @Transaction
    @Query("SELECT * FROM tv_show_download")
    @JvmSuppressWildcards
    override suspend fun getAll(): List<TvShowDownload>

    @Query("UPDATE tv_show_download SET defaultSubtitlesIndex=:subtitlesIndex, defaultSubtitlesName=:subtitlesName WHERE id=:id")
    @JvmSuppressWildcards
    override suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)

    /**
     * Writes the season and episode whatever is stored, unlike updateLastWatchedEpisode below.
     */
    @Query("UPDATE tv_show_download SET lastWatchedSeasonNumber=:seasonNumber, lastWatchedEpisodeNumber=:episodeNumber WHERE id=:tvShowId")
    @JvmSuppressWildcards
    override suspend fun updateTvShowRecentEpisode(tvShowId: String, seasonNumber: Int, episodeNumber: Int)

    /**
     * The marker moves only if it is behind: the stored season is lower, or the season is equal
     * and the stored episode is below lastEpisode. The value written is episodes, while the
     * comparison uses lastEpisode. The call returns the number of rows changed. Example: stored
     * season 2, episode 5, called with season 2 and lastEpisode 4; 5 < 4 is false, so it returns
     * 0.
     */
    @Query("UPDATE tv_show_download SET lastWatchedSeasonNumber=:season, lastWatchedEpisodeNumber=:episodes WHERE id=:tvShowId AND (lastWatchedSeasonNumber < :season OR (lastWatchedSeasonNumber = :season AND lastWatchedEpisodeNumber < :lastEpisode))")
    suspend fun updateLastWatchedEpisode(tvShowId: String, season: Int, episodes: Int, lastEpisode: Int): Int
}
