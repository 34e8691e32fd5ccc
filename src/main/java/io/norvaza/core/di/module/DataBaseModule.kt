/*
 * Builds the Room database once per component and exposes each of its DAOs for injection.
 * provideDb is the only provider that takes a Context. Every other provider takes the AppDatabase
 * or a DAO built from it, so the whole graph hangs off that one @Singleton instance. The generic
 * paging bindings build nothing new: they hand back an existing DAO under a Base...Dao<Entity>
 * type, so code can ask for the interface keyed by entity type. Three DAO providers are scoped;
 * the rest call the database accessor again on each injection.
 */
package io.norvaza.core.di.module

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.db.dao.ReminderDao
import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Singleton

/**
 * The app's one Room database and its DAOs.
 */
@Module
class DataBaseModule {

    /**
     * A file whose schema version is older than the database's is dropped and created again.
     */
    @Provides
    @Singleton
    fun provideDb(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration(false)
            .build()

    /**
     * Returns the database object itself, so this only compiles while AppDatabase implements
     * ITransactionManager. Transactions opened through it run against the same singleton database
     * the DAOs come from.
     */
    @Provides
    fun provideTransactionManager(db: AppDatabase): ITransactionManager = db

    @Provides
    fun movieDao(db: AppDatabase): MovieDao = db.movieDao()

    @Provides
    fun movieDownloadDao(db: AppDatabase): MovieDownloadDao = db.movieDownloadDao()

    @Provides
    fun movieRemoteKeyDao(db: AppDatabase): MovieRemoteKeyDao = db.movieRemoteKeyDao()

    @Provides
    fun movieCategoryDao(db: AppDatabase): MovieCategoryAndCrossRefDao = db.movieCategoryDao()

    @Provides
    fun movieAndCrossRefDao(db: AppDatabase): MovieAndCrossRefDao = db.movieAndCrossRefDao()

    /**
     * Exposes the movie cross-reference DAO under the generic paging interface. The type argument
     * is part of Dagger's key, so BasePagingLoadByCategoryDao<Movie> and
     * BasePagingLoadByCategoryDao<TvShow> are separate bindings, and asking for one never yields
     * the other. MovieAndCrossRefDao must implement the interface with Movie as its argument for
     * this return to compile.
     */
    @Provides
    fun moviePagingLoadByCategory(dao: MovieAndCrossRefDao): BasePagingLoadByCategoryDao<Movie> = dao

    /**
     * Same pattern for favorites: a request for BaseFavoritePagingLoadDao<Movie> receives the
     * object movieDao produces, not a separate implementation.
     */
    @Provides
    fun movieFavoritePagingLoad(dao: MovieDao): BaseFavoritePagingLoadDao<Movie> = dao

    @Provides
    fun tvShowDao(db: AppDatabase): TvShowDao = db.tvShowDao()

    @Provides
    fun tvShowDownloadDao(db: AppDatabase): TvShowDownloadDao = db.tvShowDownloadDao()

    @Provides
    fun tvShowRemoteKeyDao(db: AppDatabase): TvShowRemoteKeyDao = db.tvShowRemoteKeyDao()

    @Provides
    fun tvShowCategoryDao(db: AppDatabase): TvShowCategoryAndCrossRefDao = db.tvShowCategoryDao()

    @Provides
    fun tvShowAndCrossRefDao(db: AppDatabase): TvShowAndCrossRefDao = db.tvShowAndCrossRefDao()

    @Provides
    fun tvShowPagingLoadByCategory(dao: TvShowAndCrossRefDao): BasePagingLoadByCategoryDao<TvShow> = dao

    @Provides
    fun tvShowFavoritePagingLoad(dao: TvShowDao): BaseFavoritePagingLoadDao<TvShow> = dao

    @Provides
    fun searchHistoryDao(db: AppDatabase): SearchHistoryDao = db.searchHistoryDao()

    @Provides
    fun episodeDao(db: AppDatabase): EpisodeDao = db.episodeDao()

    @Provides
    fun episodeDownloadDao(db: AppDatabase): EpisodeDownloadDao = db.episodeDownloadDao()

    @Provides
    fun episodeRemoteKeyDao(db: AppDatabase): EpisodeRemoteKeyDao = db.episodeRemoteKeyDao()

    @Provides
    fun episodeFavoritePagingLoad(dao: EpisodeDao): BaseFavoritePagingLoadDao<Episode> = dao

    /**
     * Scoped, so the component builds this DAO once and shares it. sportEventFavoritePagingLoad
     * therefore always receives that one cached instance.
     */
    @Provides
    @Singleton
    fun sportEventDao(db: AppDatabase): SportEventDao = db.sportEventDao()

    @Provides
    fun sportEventCategoryDao(db: AppDatabase): SportEventCategoryAndCrossRefDao = db.sportEventCategoryDao()

    @Provides
    fun sportAndEventCrossRefDao(db: AppDatabase): SportEventAndCrossRefDao = db.sportAndEventCrossRefDao()

    @Provides
    fun sportEventRemoteKeyDao(db: AppDatabase): SportEventRemoteKeyDao = db.sportEventRemoteKeyDao()

    @Provides
    fun sportEventPagingLoadByCategory(dao: SportEventAndCrossRefDao): BasePagingLoadByCategoryDao<SportEvent> = dao

    @Provides
    fun sportEventFavoritePagingLoad(dao: SportEventDao): BaseFavoritePagingLoadDao<SportEvent> = dao

    @Provides
    fun liveTvDao(db: AppDatabase): LiveTvDao = db.liveTvDao()

    @Provides
    fun liveTvCategoryDao(db: AppDatabase): LiveTvCategoryAndCrossRefDao = db.liveTvCategoryDao()

    @Provides
    fun liveTvAndCrossRefDao(db: AppDatabase): LiveTvAndCrossRefDao = db.liveTvAndCrossRefDao()

    @Provides
    fun liveTvRemoteKeyDao(db: AppDatabase): LiveTvRemoteKeyDao = db.liveTvRemoteKeyDao()

    @Provides
    fun liveTvPagingLoadByCategory(dao: LiveTvAndCrossRefDao): BasePagingLoadByCategoryDao<LiveTv> = dao

    @Provides
    fun liveTvFavoritePagingLoad(dao: LiveTvDao): BaseFavoritePagingLoadDao<LiveTv> = dao

    @Provides
    fun reminderDao(db: AppDatabase): ReminderDao = db.reminderDao()

    /**
     * profileDao and userDao below are scoped like sportEventDao, giving one instance per
     * component for its whole life.
     */
    @Provides
    @Singleton
    fun profileDao(db: AppDatabase): ProfileDao = db.profileDao()

    @Provides
    @Singleton
    fun userDao(db: AppDatabase): UserDao = db.userDao()

    /**
     * The private companion keeps the name visible only inside this module. Room uses it as the
     * database file name, so changing it makes the app open a new empty file and leaves the old
     * one on disk.
     */
    private companion object {
        const val DATABASE_NAME = "app_database"
    }
}
