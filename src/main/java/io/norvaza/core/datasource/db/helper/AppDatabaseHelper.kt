/*
 * Wipes the whole database while keeping downloads and categories. It reads those rows through
 * their DAOs, clears every table through AppDatabase, then inserts the same rows back. The
 * injected DAOs are used only for this read-then-restore round trip.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Built by injection with the database and the seven DAOs whose rows survive a clear.
 */
class AppDatabaseHelper @Inject constructor(
    private val appDatabase: AppDatabase,
    private val movieDownloadDao: MovieDownloadDao,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val episodeDownloadDao: EpisodeDownloadDao,
    private val movieCategoryDao: MovieCategoryAndCrossRefDao,
    private val tvShowCategoryDao: TvShowCategoryAndCrossRefDao,
    private val sportEventCategoryDao: SportEventCategoryAndCrossRefDao,
    private val liveTvCategoryDao: LiveTvCategoryAndCrossRefDao,
) {

    /**
     * Empties every table on logout. The downloads, whose files stay on the device, and the
     * categories, with the enabled state the user gave them, are stored again afterwards.
     */
    suspend fun clearDatabase() = withContext(Dispatchers.IO) {
        // All of these reads must come before clearAllTables; afterwards the tables are empty and
        // there would be nothing left to restore.
        val movieDownloads = movieDownloadDao.getAll()
        val tvShowDownloads = tvShowDownloadDao.getAll()
        val episodeDownloads = episodeDownloadDao.getAll()
        val movieCategories = movieCategoryDao.getAll()
        val tvShowCategories = tvShowCategoryDao.getAll()
        val sportEventCategories = sportEventCategoryDao.getAll()
        val liveTvCategories = liveTvCategoryDao.getAll()

        // Deletes the rows of every table in the database, including the ones just read.
        appDatabase.clearAllTables()

        // Rows are written back exactly as they were read, so a table that was empty stays empty.
        movieDownloadDao.insert(movieDownloads)
        tvShowDownloadDao.insert(tvShowDownloads)
        episodeDownloadDao.insert(episodeDownloads)
        movieCategoryDao.insert(movieCategories)
        tvShowCategoryDao.insert(tvShowCategories)
        sportEventCategoryDao.insert(sportEventCategories)
        liveTvCategoryDao.insert(liveTvCategories)
    }
}
