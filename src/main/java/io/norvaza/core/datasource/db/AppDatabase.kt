/*
 * Declares the app's Room database as abstract DAO accessors, grouped per content kind, whose
 * implementations Room supplies, plus a suspend transaction helper. Movies and TV shows each get
 * entity, download, remote-key, category cross-reference and item cross-reference DAOs. Episodes
 * lack the cross-reference pair, and sport events and live TV lack a download DAO. Through
 * ITransactionManager, callers can wrap writes across several of these DAOs in one transaction
 * without touching Room directly.
 */
package io.norvaza.core.datasource.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction

import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.db.dao.ReminderDao
import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.UserDao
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

abstract class AppDatabase : RoomDatabase(), ITransactionManager {

    abstract fun movieDao(): MovieDao
    abstract fun movieDownloadDao(): MovieDownloadDao
    abstract fun movieRemoteKeyDao(): MovieRemoteKeyDao
    abstract fun movieCategoryDao(): MovieCategoryAndCrossRefDao
    abstract fun movieAndCrossRefDao(): MovieAndCrossRefDao

    abstract fun tvShowDao(): TvShowDao
    abstract fun tvShowDownloadDao(): TvShowDownloadDao
    abstract fun tvShowRemoteKeyDao(): TvShowRemoteKeyDao
    abstract fun tvShowCategoryDao(): TvShowCategoryAndCrossRefDao
    abstract fun tvShowAndCrossRefDao(): TvShowAndCrossRefDao

    /**
     * Search history, reminders, profiles and users each have a single DAO with no download,
     * remote-key or cross-reference companions.
     */
    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun episodeDao(): EpisodeDao
    abstract fun episodeDownloadDao(): EpisodeDownloadDao
    abstract fun episodeRemoteKeyDao(): EpisodeRemoteKeyDao

    abstract fun sportEventDao(): SportEventDao
    abstract fun sportEventCategoryDao(): SportEventCategoryAndCrossRefDao
    /**
     * The accessor name follows a different pattern from the other groups, but it returns the
     * sport event item cross-reference DAO.
     */
    abstract fun sportAndEventCrossRefDao(): SportEventAndCrossRefDao
    abstract fun sportEventRemoteKeyDao(): SportEventRemoteKeyDao

    abstract fun liveTvDao(): LiveTvDao
    abstract fun liveTvCategoryDao(): LiveTvCategoryAndCrossRefDao
    abstract fun liveTvAndCrossRefDao(): LiveTvAndCrossRefDao
    abstract fun liveTvRemoteKeyDao(): LiveTvRemoteKeyDao

    abstract fun reminderDao(): ReminderDao

    abstract fun profileDao(): ProfileDao

    abstract fun userDao(): UserDao

    /**
     * Delegates to Room's withTransaction. The suspend block runs inside one database transaction
     * that commits when the block returns and rolls back when it throws, with the exception passed
     * on to the caller. A call made while a transaction is already open joins it instead of
     * starting a new one.
     */
    override suspend fun runInTransaction(action: suspend () -> Unit) {
        withTransaction { action.invoke() }
    }
}
