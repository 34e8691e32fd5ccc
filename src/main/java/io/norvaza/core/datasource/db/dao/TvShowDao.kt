/*
 * Room data access for stored TV shows: it reads shows by a set of ids, by a title substring or by
 * the favorite flag, either as one list or as a paging source. It also rewrites the subtitle
 * choice and the episode coordinates of a single show. The generic base interfaces declare the
 * operations, and this interface binds each one to SQL for the tv_shows table.
 */
package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoriteLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.load.BaseSearchDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateRecentEpisodeDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.relation.tvshow.TvShowAndEpisodes

/**
 * Room generates the implementation; each override below gives a base method its query, with
 * TvShow as the row type.
 */
@Dao
interface TvShowDao : BaseSaveSingleItemDao<TvShow>, BaseSaveItemsDao<TvShow>, BaseUpdateSingleItemDao<TvShow>,
    BaseLoadItemsDao<TvShow>, BaseSearchDao<TvShow>, BaseFavoriteLoadDao<TvShow>, BaseFavoritePagingLoadDao<TvShow>,
    BaseUpdateDefaultSubtitlesDao<TvShow>, BaseUpdateRecentEpisodeDao, BaseClearDao {

    /**
     * Room expands the collection into one bind parameter per id, so ids without a stored row are
     * simply absent from the result.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM tv_shows WHERE tv_show_id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<TvShow>

    /**
     * The pattern matches anywhere in the title, so "office" finds "The Office", and SQLite's LIKE
     * ignores ASCII case; a % or _ inside the keyword also acts as a wildcard.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM tv_shows WHERE tv_show_title LIKE '%' || :keyword || '%'")
    override suspend fun search(keyword: String): List<TvShow>

    /**
     * This loads every favorite at once, unlike the paging variant below.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM tv_shows WHERE tv_show_favorite = 1")
    override suspend fun getFavorite(): List<TvShow>

    /**
     * Room invalidates this source when tv_shows changes, so the pager must request a fresh one.
     */
    @Query("SELECT * FROM tv_shows WHERE tv_show_favorite = 1")
    override fun getFavoritePagingItems(): PagingSource<Int, TvShow>

    /**
     * The show with the episode rows of its id; null when the show is not stored.
     */
    @Transaction
    @Query("SELECT * FROM tv_shows WHERE tv_show_id = :id")
    suspend fun getWithEpisodes(id: String): TvShowAndEpisodes?

    @JvmSuppressWildcards
    @Query("UPDATE tv_shows SET subtitlesIndex = :subtitlesIndex, subtitlesName = :subtitlesName WHERE tv_show_id = :id")
    override suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)

    /**
     * For example, (id, 2, 5) stores season 2, episode 5; with no matching id nothing changes and
     * nothing reports it.
     */
    @JvmSuppressWildcards
    @Query("UPDATE tv_shows SET season_coordinate = :seasonNumber, episode_coordinate = :episodeNumber WHERE tv_show_id = :tvShowId")
    override suspend fun updateTvShowRecentEpisode(tvShowId: String, seasonNumber: Int, episodeNumber: Int)

    /**
     * Returns the number of rows changed: 0 when no show has this id.
     */
    @Query("UPDATE tv_shows SET last_episode_season = :season, last_episode_episodes = :episodes, last_episode = :lastEpisode WHERE tv_show_id = :tvShowId")
    suspend fun updateLastWatchedEpisode(tvShowId: String, season: Int, episodes: Int, lastEpisode: Int): Int

    /**
     * Their links to categories and their paging keys go with them; episodes stay.
     */
    @JvmSuppressWildcards
    @Query("DELETE FROM tv_shows")
    override suspend fun clear()
}
