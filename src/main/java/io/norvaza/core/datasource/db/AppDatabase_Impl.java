/*
 * Implements the Room database over a single SQLite file: it creates and validates 25 tables,
 * turns on foreign keys, tracks table changes, wipes data on request, and hands out one DAO object
 * per DAO interface. Room calls createOpenHelper when the database is first needed. The
 * RoomOpenHelper delegate then builds the tables on a fresh file, checks the layout of an existing
 * file against the expected one, and runs registered callbacks on create, open and destructive
 * migration. createInvalidationTracker names the same 25 tables, so query observers hear about
 * writes to any of them. The DAO getters share 25 volatile fields and lock on this instance, so
 * each DAO is built once and reused by every caller.
 */
package io.norvaza.core.datasource.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.EpisodeDao_Impl;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao_Impl;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.MovieDao_Impl;
import io.norvaza.core.datasource.db.dao.ProfileDao;
import io.norvaza.core.datasource.db.dao.ProfileDao_Impl;
import io.norvaza.core.datasource.db.dao.ReminderDao;
import io.norvaza.core.datasource.db.dao.ReminderDao_Impl;
import io.norvaza.core.datasource.db.dao.SearchHistoryDao;
import io.norvaza.core.datasource.db.dao.SearchHistoryDao_Impl;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.SportEventDao_Impl;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.TvShowDao_Impl;
import io.norvaza.core.datasource.db.dao.UserDao;
import io.norvaza.core.datasource.db.dao.UserDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao_Impl;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao_Impl;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked suppression covers the raw generic maps and sets built below. Every DAO this class
 * returns is constructed with this database instance, so all of them share one open helper, one
 * transaction scope and one invalidation tracker. Any change to a CREATE statement in
 * createAllTables must be mirrored in onValidateSchema, in dropAllTables, in clearAllTables and in
 * the table list of createInvalidationTracker; otherwise fresh installs and existing files end up
 * disagreeing with the expected layout.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of these 25 fields caches one DAO and stays null until its getter is first called. The
   * volatile modifier lets the unsynchronized null check in a getter see a fully built object that
   * another thread published inside the synchronized block. None of the fields is ever reset, so a
   * DAO lives exactly as long as this database object.
   */
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile UserDao _userDao;

  private volatile ProfileDao _profileDao;

  private volatile MovieDownloadDao _movieDownloadDao;

  private volatile EpisodeDownloadDao _episodeDownloadDao;

  private volatile TvShowDownloadDao _tvShowDownloadDao;

  private volatile MovieDao _movieDao;

  private volatile EpisodeDao _episodeDao;

  private volatile TvShowDao _tvShowDao;

  private volatile SportEventDao _sportEventDao;

  private volatile LiveTvDao _liveTvDao;

  private volatile ReminderDao _reminderDao;

  /**
   * The four category DAO fields are typed CategoryAndCrossRef, yet their getters are named
   * movieCategoryDao, tvShowCategoryDao, sportEventCategoryDao and liveTvCategoryDao, so a search
   * by getter name will not find the field.
   */
  private volatile MovieCategoryAndCrossRefDao _movieCategoryAndCrossRefDao;

  private volatile TvShowCategoryAndCrossRefDao _tvShowCategoryAndCrossRefDao;

  private volatile SportEventCategoryAndCrossRefDao _sportEventCategoryAndCrossRefDao;

  private volatile LiveTvCategoryAndCrossRefDao _liveTvCategoryAndCrossRefDao;

  private volatile MovieAndCrossRefDao _movieAndCrossRefDao;

  private volatile TvShowAndCrossRefDao _tvShowAndCrossRefDao;

  private volatile SportEventAndCrossRefDao _sportEventAndCrossRefDao;

  private volatile LiveTvAndCrossRefDao _liveTvAndCrossRefDao;

  /**
   * The five remote key DAO fields cover the five key tables created at the end of
   * createAllTables, one per content table that has a prev_key and next_key row.
   */
  private volatile TvShowRemoteKeyDao _tvShowRemoteKeyDao;

  private volatile SportEventRemoteKeyDao _sportEventRemoteKeyDao;

  private volatile MovieRemoteKeyDao _movieRemoteKeyDao;

  private volatile EpisodeRemoteKeyDao _episodeRemoteKeyDao;

  private volatile LiveTvRemoteKeyDao _liveTvRemoteKeyDao;

  /**
   * Room calls this once, with the configuration assembled by its builder. The returned helper
   * opens the file lazily, so none of the delegate methods below runs until the first readable or
   * writable database is requested. The configuration supplies the context, the file name and the
   * helper factory; the callback list used by the delegate comes from the base class field
   * mCallbacks.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version that RoomOpenHelper compares against
    // the version stored in the file; raising it without a matching migration leads Room either to
    // fail or, when destructive fallback is allowed, to call dropAllTables and then
    // createAllTables. The two strings after the delegate are the expected identity hash and an
    // accepted legacy hash; on open Room compares them with the value saved in room_master_table
    // and refuses to use a file whose stored value matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
      // Runs only on a file that has no schema yet, or after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so a table that somehow survived is left
      // untouched rather than causing an error. Tables are created in the same order in which they
      // are dropped, cleared and validated below.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the pair search_keyword and type, not id, so saving keyword abc with type A
        // twice yields one row, while abc with type A and abc with type B yield two. The id column
        // must still be non-null even though nothing references it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_requests` (`id` TEXT NOT NULL, `search_keyword` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`search_keyword`, `type`))");
        // Every column except the two trailing flags may be null. Because id is declared INTEGER
        // and is the sole primary key, SQLite treats it as the row id, so inserting a null id
        // makes SQLite assign the next row number instead of storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER, `username` TEXT, `registered_date` TEXT, `expiration_date` TEXT, `expiration_timestamp` INTEGER, `reseller` TEXT, `reseller_website` TEXT, `account_type` TEXT, `ip` TEXT, `country` TEXT, `on_vip_servers` INTEGER NOT NULL, `allow_download` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Profile ids are supplied by the caller, since id is a plain INTEGER key with no
        // AUTOINCREMENT and is NOT NULL; reminders.profile_number points at this column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Holds the same 21 columns as movies plus five download columns (download_id, path, size,
        // total_size, status). Only status is required among the download columns, so a row can
        // exist before a download id, path or sizes are known. It has no foreign key to movies, so
        // deleting a movie from movies leaves its download row in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies_downloads` (`movie_id` TEXT NOT NULL, `movie_title` TEXT NOT NULL, `movie_image` TEXT, `movie_banner` TEXT, `movie_duration` INTEGER NOT NULL, `movie_description` TEXT, `movie_year` INTEGER, `movie_rating` REAL, `movie_votes` INTEGER, `movie_creator` TEXT, `movie_writer` TEXT, `movie_cast` TEXT, `movie_director` TEXT, `movie_genres` TEXT, `movie_trailer` TEXT, `movie_progress` INTEGER NOT NULL, `movie_user_rating` INTEGER, `movie_favorite` INTEGER NOT NULL, `movie_age_rating` TEXT NOT NULL, `download_id` INTEGER, `path` TEXT, `size` INTEGER, `total_size` INTEGER, `status` TEXT NOT NULL, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`movie_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`movie_id` TEXT NOT NULL, `movie_title` TEXT NOT NULL, `movie_image` TEXT, `movie_banner` TEXT, `movie_duration` INTEGER NOT NULL, `movie_description` TEXT, `movie_year` INTEGER, `movie_rating` REAL, `movie_votes` INTEGER, `movie_creator` TEXT, `movie_writer` TEXT, `movie_cast` TEXT, `movie_director` TEXT, `movie_genres` TEXT, `movie_trailer` TEXT, `movie_progress` INTEGER NOT NULL, `movie_user_rating` INTEGER, `movie_favorite` INTEGER NOT NULL, `movie_age_rating` TEXT NOT NULL, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`movie_id`))");
        // Has exactly the same 26 columns and key as tv_shows below; it is the parent table of
        // episodes_downloads, which references its tv_show_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_shows_downloads` (`tv_show_id` TEXT NOT NULL, `tv_show_title` TEXT NOT NULL, `tv_show_image` TEXT, `tv_show_banner` TEXT, `tv_show_duration` INTEGER NOT NULL, `tv_show_description` TEXT, `tv_show_year` INTEGER, `tv_show_rating` REAL, `tv_show_votes` INTEGER, `tv_show_creator` TEXT, `tv_show_writer` TEXT, `tv_show_cast` TEXT, `tv_show_director` TEXT, `tv_show_genres` TEXT, `tv_show_trailer` TEXT, `tv_show_favorite` INTEGER NOT NULL, `tv_show_user_rating` INTEGER, `tv_show_age_rating` TEXT NOT NULL, `seasons_count` INTEGER NOT NULL, `last_episode_season` INTEGER, `last_episode_episodes` INTEGER, `last_episode` INTEGER, `season_coordinate` INTEGER, `episode_coordinate` INTEGER, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`tv_show_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_shows` (`tv_show_id` TEXT NOT NULL, `tv_show_title` TEXT NOT NULL, `tv_show_image` TEXT, `tv_show_banner` TEXT, `tv_show_duration` INTEGER NOT NULL, `tv_show_description` TEXT, `tv_show_year` INTEGER, `tv_show_rating` REAL, `tv_show_votes` INTEGER, `tv_show_creator` TEXT, `tv_show_writer` TEXT, `tv_show_cast` TEXT, `tv_show_director` TEXT, `tv_show_genres` TEXT, `tv_show_trailer` TEXT, `tv_show_favorite` INTEGER NOT NULL, `tv_show_user_rating` INTEGER, `tv_show_age_rating` TEXT NOT NULL, `seasons_count` INTEGER NOT NULL, `last_episode_season` INTEGER, `last_episode_episodes` INTEGER, `last_episode` INTEGER, `season_coordinate` INTEGER, `episode_coordinate` INTEGER, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`tv_show_id`))");
        // Each downloaded episode must point at an existing tv_shows_downloads row. ON DELETE
        // CASCADE removes all downloaded episodes of a show when the show row is deleted, and ON
        // UPDATE CASCADE rewrites episode_tv_show_id when the show id changes. These actions fire
        // only while foreign keys are enabled, which onOpen does on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes_downloads` (`episode_title` TEXT NOT NULL, `episode_tv_show_id` TEXT NOT NULL, `episode_season` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `episode_id` TEXT NOT NULL, `episode_description` TEXT, `episode_duration` INTEGER NOT NULL, `episode_date` INTEGER, `episode_image` TEXT, `episode_tv_show_title` TEXT NOT NULL, `episode_tv_show_image` TEXT, `tv_show_banner_url` TEXT, `episode_progress` INTEGER NOT NULL, `looks_watched` INTEGER, `download_id` INTEGER, `path` TEXT, `size` INTEGER, `total_size` INTEGER, `status` TEXT NOT NULL, PRIMARY KEY(`episode_id`), FOREIGN KEY(`episode_tv_show_id`) REFERENCES `tv_shows_downloads`(`tv_show_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes the child column of the foreign key above, so a cascade or a lookup of one
        // show's episodes can find the matching rows without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_downloads_episode_tv_show_id` ON `episodes_downloads` (`episode_tv_show_id`)");
        // Unlike episodes_downloads, the key column here is named id, and there is no foreign key
        // to tv_shows, so deleting a show does not delete its episodes. episode_key references
        // this id column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`episode_title` TEXT NOT NULL, `episode_tv_show_id` TEXT NOT NULL, `episode_season` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `id` TEXT NOT NULL, `episode_description` TEXT, `episode_duration` INTEGER NOT NULL, `episode_date` INTEGER, `episode_image` TEXT, `episode_tv_show_title` TEXT NOT NULL, `episode_tv_show_image` TEXT, `tv_show_banner_url` TEXT, `episode_progress` INTEGER NOT NULL, `looks_watched` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_episode_tv_show_id` ON `episodes` (`episode_tv_show_id`)");
        // The seven category columns are nullable here, whereas the same names are NOT NULL in
        // sport_event_category, so a sport event row can be stored without any category data.
        // Links to categories also exist separately through sport_event_cross_ref.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_events` (`sport_event_id` TEXT NOT NULL, `sport_event_title` TEXT NOT NULL, `sport_event_date` INTEGER, `sport_event_duration` INTEGER NOT NULL, `sport_event_progress` INTEGER NOT NULL, `sport_event_favorite` INTEGER NOT NULL, `category_id` TEXT, `category_title` TEXT, `category_index` INTEGER, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER, `category_enabled` INTEGER, PRIMARY KEY(`sport_event_id`))");
        // programs is a required TEXT column, so whatever value the entity holds must be turned
        // into a non-null string before it is written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tvs` (`live_tv_id` TEXT NOT NULL, `live_tv_title` TEXT NOT NULL, `live_image` TEXT, `live_favorite` INTEGER NOT NULL, `programs` TEXT NOT NULL, PRIMARY KEY(`live_tv_id`))");
        // A reminder needs both an existing user row and an existing profile row at insert time.
        // Deleting either parent deletes the reminder through ON DELETE CASCADE; changing a parent
        // key is left to NO ACTION, so the reminder keeps its old value and the change is checked
        // against the constraint instead of being propagated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `profile_number` INTEGER NOT NULL, `epg_id` TEXT NOT NULL, `epg_title` TEXT NOT NULL, `epg_image_url` TEXT, `program_description` TEXT, `program_title` TEXT, `start_time` INTEGER, `stop_time` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`profile_number`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The four category tables share one shape: a text id as key, a required title, index and
        // two flags, and optional image and banner. They are parents of the matching cross
        // reference tables created below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER NOT NULL, `category_enabled` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER NOT NULL, `category_enabled` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_event_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER NOT NULL, `category_enabled` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tv_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER NOT NULL, `category_enabled` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // Links a movie category to a movie through a surrogate AUTOINCREMENT key. Both referenced
        // rows must already exist when a link is inserted, so categories and movies have to be
        // written before their links. Deleting a category or a movie deletes its links through ON
        // DELETE CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_cross_ref` (`category_id` TEXT NOT NULL, `movie_id` TEXT NOT NULL, `cross_ref_pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `movie_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`movie_id`) REFERENCES `movies`(`movie_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique pair index is what stops one movie being linked to the same category twice,
        // because the surrogate key alone allows duplicates. How a duplicate insert is handled, by
        // failure, replacement or skipping, depends on the conflict strategy of the DAO method
        // that writes it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_movie_cross_ref_category_id_movie_id` ON `movie_cross_ref` (`category_id`, `movie_id`)");
        // The two single-column indexes serve lookups and cascades from one side: all movies of a
        // category, or all categories of a movie.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movie_cross_ref_category_id` ON `movie_cross_ref` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movie_cross_ref_movie_id` ON `movie_cross_ref` (`movie_id`)");
        // Same layout and rules as movie_cross_ref, applied to tv_show_category and tv_shows; a
        // show deleted from tv_shows loses its category links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_cross_ref` (`category_id` TEXT NOT NULL, `tv_show_id` TEXT NOT NULL, `cross_ref_pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `tv_show_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tv_show_id`) REFERENCES `tv_shows`(`tv_show_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tv_show_cross_ref_category_id_tv_show_id` ON `tv_show_cross_ref` (`category_id`, `tv_show_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tv_show_cross_ref_category_id` ON `tv_show_cross_ref` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tv_show_cross_ref_tv_show_id` ON `tv_show_cross_ref` (`tv_show_id`)");
        // Same layout and rules as movie_cross_ref, applied to sport_event_category and
        // sport_events.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_event_cross_ref` (`category_id` TEXT NOT NULL, `sport_event_id` TEXT NOT NULL, `cross_ref_pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `sport_event_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sport_event_id`) REFERENCES `sport_events`(`sport_event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sport_event_cross_ref_category_id_sport_event_id` ON `sport_event_cross_ref` (`category_id`, `sport_event_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_event_cross_ref_category_id` ON `sport_event_cross_ref` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_event_cross_ref_sport_event_id` ON `sport_event_cross_ref` (`sport_event_id`)");
        // Same layout and rules as movie_cross_ref, applied to live_tv_category and live_tvs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tv_cross_ref` (`category_id` TEXT NOT NULL, `live_tv_id` TEXT NOT NULL, `cross_ref_pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `live_tv_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`live_tv_id`) REFERENCES `live_tvs`(`live_tv_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_live_tv_cross_ref_category_id_live_tv_id` ON `live_tv_cross_ref` (`category_id`, `live_tv_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_live_tv_cross_ref_category_id` ON `live_tv_cross_ref` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_live_tv_cross_ref_live_tv_id` ON `live_tv_cross_ref` (`live_tv_id`)");
        // The key row shares its id with the show it belongs to, so there is at most one key row
        // per show. The show row must exist first, deleting the show deletes its key row, and
        // changing the show id moves the key row with it. prev_key and next_key are both nullable,
        // so either end may be absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `tv_shows`(`tv_show_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same one-row-per-item rule as tv_show_key, tied to sport_events.sport_event_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_event_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `sport_events`(`sport_event_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same one-row-per-item rule, tied to movies.movie_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `movies`(`movie_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same rule, but the parent column is episodes.id, not episode_id, which is the key name
        // used only in episodes_downloads.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `episodes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same rule, tied to live_tvs.live_tv_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tv_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `live_tvs`(`live_tv_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // room_master_table holds the identity value that Room reads on later opens to decide
        // whether the file matches this schema; it is not dropped by dropAllTables and not cleared
        // by clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps the table at a single row, so running
        // createAllTables again after a destructive migration overwrites the stored identity
        // instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee8eee94dcb448165c0dc8446fe82a3b')");
      }

      // Called by RoomOpenHelper when it falls back to a destructive migration; createAllTables
      // runs right after it on the same database. All 25 tables are dropped in creation order, but
      // room_master_table is kept and later overwritten by createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_requests`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `movies_downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `movies`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_shows_downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_shows`");
        _db.execSQL("DROP TABLE IF EXISTS `episodes_downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_events`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tvs`");
        _db.execSQL("DROP TABLE IF EXISTS `reminders`");
        _db.execSQL("DROP TABLE IF EXISTS `movie_category`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_show_category`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_event_category`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tv_category`");
        _db.execSQL("DROP TABLE IF EXISTS `movie_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_show_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_event_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tv_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_show_key`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_event_key`");
        _db.execSQL("DROP TABLE IF EXISTS `movie_key`");
        _db.execSQL("DROP TABLE IF EXISTS `episode_key`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tv_key`");
        // mCallbacks is the list of callbacks registered on the builder and may be null when none
        // were added. The index loop reads the size once, so callbacks are notified in
        // registration order, after every table has already been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand new file, and only then. No tables are created here;
      // registered callbacks are told in registration order and may use the new tables, for
      // example to seed rows.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation, migration and validation have finished. mDatabase is
      // set first so that code reached from the later steps sees the open database. Foreign keys
      // are switched on next because SQLite keeps them off for each new connection; without this
      // the cascades and checks declared in createAllTables would never fire. The invalidation
      // tracker is then prepared on this connection, and user callbacks run last so they see a
      // fully set up database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes any triggers Room had set up to keep full-text
      // tables in sync, so a migration can alter tables without those triggers firing. None of the
      // tables created in createAllTables is a full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing has to happen after a migration here, because no full-text sync triggers need to
      // be rebuilt.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs when an existing file is opened after any migration, and compares each table's
      // expected layout with what the file actually holds. Checks run in the same table order used
      // throughout this class, and the first mismatch returns a failure result whose message shows
      // the expected and found layouts; RoomOpenHelper then refuses to open the database. A table
      // that was never created is read back as empty info and so also fails the check.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map capacities equal the column counts, four here, so the maps are sized for the columns
        // added right after.
        final HashMap<String, TableInfo.Column> _columnsSearchRequests = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, declared type, not-null flag, position in the primary key
        // (0 means outside the key), default value (none here) and where the definition came from.
        // id has position 0 even though it is NOT NULL, because the key is the pair below.
        _columnsSearchRequests.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // search_keyword is position 1 and type is position 2, matching PRIMARY
        // KEY(search_keyword, type) in the CREATE statement; swapping either position would no
        // longer describe the table created in createAllTables.
        _columnsSearchRequests.put("search_keyword", new TableInfo.Column("search_keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRequests.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRequests.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets declare that this table is expected to have no foreign keys and no indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRequests = new TableInfo("search_requests", _columnsSearchRequests, _foreignKeysSearchRequests, _indicesSearchRequests);
        // TableInfo.read reads the live columns, foreign keys and indexes from the file. The
        // result is compared as a whole, so a difference in any column type, nullability, key
        // position, foreign key or index fails validation.
        final TableInfo _existingSearchRequests = TableInfo.read(_db, "search_requests");
        if (!_infoSearchRequests.equals(_existingSearchRequests)) {
          // The message names the table and its entity class and prints both layouts, which is
          // what a developer sees when an existing file does not match this schema.
          return new RoomOpenHelper.ValidationResult(false, "search_requests(io.norvaza.data.entity.SearchRequest).\n"
                  + " Expected:\n" + _infoSearchRequests + "\n"
                  + " Found:\n" + _existingSearchRequests);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(12);
        // id is marked nullable yet holds key position 1, which agrees with the nullable INTEGER
        // id declared as the primary key of user.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("registered_date", new TableInfo.Column("registered_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("expiration_timestamp", new TableInfo.Column("expiration_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("reseller", new TableInfo.Column("reseller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("reseller_website", new TableInfo.Column("reseller_website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("account_type", new TableInfo.Column("account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // on_vip_servers and allow_download are the only user columns expected to be NOT NULL,
        // matching the CREATE statement.
        _columnsUser.put("on_vip_servers", new TableInfo.Column("on_vip_servers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("allow_download", new TableInfo.Column("allow_download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(io.norvaza.data.entity.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(3);
        // profiles.id must be non-null and is the whole key; reminders validation below expects a
        // foreign key pointing at this column.
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(io.norvaza.data.entity.user.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // Capacity 26 is the 21 movie columns plus the 5 download columns of movies_downloads.
        final HashMap<String, TableInfo.Column> _columnsMoviesDownloads = new HashMap<String, TableInfo.Column>(26);
        _columnsMoviesDownloads.put("movie_id", new TableInfo.Column("movie_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_title", new TableInfo.Column("movie_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_image", new TableInfo.Column("movie_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_banner", new TableInfo.Column("movie_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_duration", new TableInfo.Column("movie_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_description", new TableInfo.Column("movie_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_year", new TableInfo.Column("movie_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_rating", new TableInfo.Column("movie_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_votes", new TableInfo.Column("movie_votes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_creator", new TableInfo.Column("movie_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_writer", new TableInfo.Column("movie_writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_cast", new TableInfo.Column("movie_cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_director", new TableInfo.Column("movie_director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_genres", new TableInfo.Column("movie_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_trailer", new TableInfo.Column("movie_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_progress", new TableInfo.Column("movie_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_user_rating", new TableInfo.Column("movie_user_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_favorite", new TableInfo.Column("movie_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_age_rating", new TableInfo.Column("movie_age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("download_id", new TableInfo.Column("download_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("total_size", new TableInfo.Column("total_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status is the only required column among the download fields, so rows with null
        // download_id, path, size or total_size still validate.
        _columnsMoviesDownloads.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key is expected, which matches movies_downloads being independent of movies.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviesDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviesDownloads = new TableInfo("movies_downloads", _columnsMoviesDownloads, _foreignKeysMoviesDownloads, _indicesMoviesDownloads);
        final TableInfo _existingMoviesDownloads = TableInfo.read(_db, "movies_downloads");
        if (!_infoMoviesDownloads.equals(_existingMoviesDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "movies_downloads(io.norvaza.data.entity.download.movie.MovieDownload).\n"
                  + " Expected:\n" + _infoMoviesDownloads + "\n"
                  + " Found:\n" + _existingMoviesDownloads);
        }
        // movies has 21 columns: the movie columns shared with movies_downloads, without the
        // download fields.
        final HashMap<String, TableInfo.Column> _columnsMovies = new HashMap<String, TableInfo.Column>(21);
        _columnsMovies.put("movie_id", new TableInfo.Column("movie_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_title", new TableInfo.Column("movie_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_image", new TableInfo.Column("movie_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_banner", new TableInfo.Column("movie_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_duration", new TableInfo.Column("movie_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_description", new TableInfo.Column("movie_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_year", new TableInfo.Column("movie_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_rating", new TableInfo.Column("movie_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_votes", new TableInfo.Column("movie_votes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_creator", new TableInfo.Column("movie_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_writer", new TableInfo.Column("movie_writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_cast", new TableInfo.Column("movie_cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_director", new TableInfo.Column("movie_director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_genres", new TableInfo.Column("movie_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_trailer", new TableInfo.Column("movie_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_progress", new TableInfo.Column("movie_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_user_rating", new TableInfo.Column("movie_user_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_favorite", new TableInfo.Column("movie_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_age_rating", new TableInfo.Column("movie_age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        final TableInfo _existingMovies = TableInfo.read(_db, "movies");
        if (!_infoMovies.equals(_existingMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "movies(io.norvaza.data.entity.movie.Movie).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        // tv_shows_downloads has 26 columns, identical in name, type and nullability to tv_shows
        // below.
        final HashMap<String, TableInfo.Column> _columnsTvShowsDownloads = new HashMap<String, TableInfo.Column>(26);
        _columnsTvShowsDownloads.put("tv_show_id", new TableInfo.Column("tv_show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_title", new TableInfo.Column("tv_show_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_image", new TableInfo.Column("tv_show_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_banner", new TableInfo.Column("tv_show_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_duration", new TableInfo.Column("tv_show_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_description", new TableInfo.Column("tv_show_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_year", new TableInfo.Column("tv_show_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_rating", new TableInfo.Column("tv_show_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_votes", new TableInfo.Column("tv_show_votes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_creator", new TableInfo.Column("tv_show_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_writer", new TableInfo.Column("tv_show_writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_cast", new TableInfo.Column("tv_show_cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_director", new TableInfo.Column("tv_show_director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_genres", new TableInfo.Column("tv_show_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_trailer", new TableInfo.Column("tv_show_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_favorite", new TableInfo.Column("tv_show_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_user_rating", new TableInfo.Column("tv_show_user_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_age_rating", new TableInfo.Column("tv_show_age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("seasons_count", new TableInfo.Column("seasons_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("last_episode_season", new TableInfo.Column("last_episode_season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("last_episode_episodes", new TableInfo.Column("last_episode_episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("last_episode", new TableInfo.Column("last_episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("season_coordinate", new TableInfo.Column("season_coordinate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("episode_coordinate", new TableInfo.Column("episode_coordinate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowsDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShowsDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowsDownloads = new TableInfo("tv_shows_downloads", _columnsTvShowsDownloads, _foreignKeysTvShowsDownloads, _indicesTvShowsDownloads);
        final TableInfo _existingTvShowsDownloads = TableInfo.read(_db, "tv_shows_downloads");
        if (!_infoTvShowsDownloads.equals(_existingTvShowsDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_shows_downloads(io.norvaza.data.entity.download.tvshow.TvShowDownload).\n"
                  + " Expected:\n" + _infoTvShowsDownloads + "\n"
                  + " Found:\n" + _existingTvShowsDownloads);
        }
        // tv_shows expects the same 26 columns as tv_shows_downloads, with tv_show_id as the only
        // key column.
        final HashMap<String, TableInfo.Column> _columnsTvShows = new HashMap<String, TableInfo.Column>(26);
        _columnsTvShows.put("tv_show_id", new TableInfo.Column("tv_show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_title", new TableInfo.Column("tv_show_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_image", new TableInfo.Column("tv_show_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_banner", new TableInfo.Column("tv_show_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_duration", new TableInfo.Column("tv_show_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_description", new TableInfo.Column("tv_show_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_year", new TableInfo.Column("tv_show_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_rating", new TableInfo.Column("tv_show_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_votes", new TableInfo.Column("tv_show_votes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_creator", new TableInfo.Column("tv_show_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_writer", new TableInfo.Column("tv_show_writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_cast", new TableInfo.Column("tv_show_cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_director", new TableInfo.Column("tv_show_director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_genres", new TableInfo.Column("tv_show_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_trailer", new TableInfo.Column("tv_show_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_favorite", new TableInfo.Column("tv_show_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_user_rating", new TableInfo.Column("tv_show_user_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_age_rating", new TableInfo.Column("tv_show_age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("seasons_count", new TableInfo.Column("seasons_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("last_episode_season", new TableInfo.Column("last_episode_season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("last_episode_episodes", new TableInfo.Column("last_episode_episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("last_episode", new TableInfo.Column("last_episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("season_coordinate", new TableInfo.Column("season_coordinate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("episode_coordinate", new TableInfo.Column("episode_coordinate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShows = new TableInfo("tv_shows", _columnsTvShows, _foreignKeysTvShows, _indicesTvShows);
        final TableInfo _existingTvShows = TableInfo.read(_db, "tv_shows");
        if (!_infoTvShows.equals(_existingTvShows)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_shows(io.norvaza.data.entity.tvshow.TvShow).\n"
                  + " Expected:\n" + _infoTvShows + "\n"
                  + " Found:\n" + _existingTvShows);
        }
        // episodes_downloads has 19 columns: the 14 episode columns plus download_id, path, size,
        // total_size and status.
        final HashMap<String, TableInfo.Column> _columnsEpisodesDownloads = new HashMap<String, TableInfo.Column>(19);
        _columnsEpisodesDownloads.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_tv_show_id", new TableInfo.Column("episode_tv_show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_season", new TableInfo.Column("episode_season", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // episode_id is the key here, while the same role is played by id in the episodes table.
        _columnsEpisodesDownloads.put("episode_id", new TableInfo.Column("episode_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_description", new TableInfo.Column("episode_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_duration", new TableInfo.Column("episode_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_date", new TableInfo.Column("episode_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_image", new TableInfo.Column("episode_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_tv_show_title", new TableInfo.Column("episode_tv_show_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_tv_show_image", new TableInfo.Column("episode_tv_show_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("tv_show_banner_url", new TableInfo.Column("tv_show_banner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_progress", new TableInfo.Column("episode_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("looks_watched", new TableInfo.Column("looks_watched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("download_id", new TableInfo.Column("download_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("total_size", new TableInfo.Column("total_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 1: the table is expected to hold exactly the single foreign key to
        // tv_shows_downloads.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodesDownloads = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns, so here both actions are CASCADE,
        // matching the CREATE statement for episodes_downloads.
        _foreignKeysEpisodesDownloads.add(new TableInfo.ForeignKey("tv_shows_downloads", "CASCADE", "CASCADE", Arrays.asList("episode_tv_show_id"), Arrays.asList("tv_show_id")));
        final HashSet<TableInfo.Index> _indicesEpisodesDownloads = new HashSet<TableInfo.Index>(1);
        // Index arguments are the index name, the unique flag, the indexed columns and their sort
        // orders; this one is non-unique, on episode_tv_show_id ascending.
        _indicesEpisodesDownloads.add(new TableInfo.Index("index_episodes_downloads_episode_tv_show_id", false, Arrays.asList("episode_tv_show_id"), Arrays.asList("ASC")));
        final TableInfo _infoEpisodesDownloads = new TableInfo("episodes_downloads", _columnsEpisodesDownloads, _foreignKeysEpisodesDownloads, _indicesEpisodesDownloads);
        final TableInfo _existingEpisodesDownloads = TableInfo.read(_db, "episodes_downloads");
        if (!_infoEpisodesDownloads.equals(_existingEpisodesDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes_downloads(io.norvaza.data.entity.download.tvshow.EpisodeDownload).\n"
                  + " Expected:\n" + _infoEpisodesDownloads + "\n"
                  + " Found:\n" + _existingEpisodesDownloads);
        }
        // episodes has 14 columns and, unlike episodes_downloads, no download columns.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(14);
        _columnsEpisodes.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_tv_show_id", new TableInfo.Column("episode_tv_show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_season", new TableInfo.Column("episode_season", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key column is named id, and episode_key's foreign key checks against this column.
        _columnsEpisodes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_description", new TableInfo.Column("episode_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_duration", new TableInfo.Column("episode_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_date", new TableInfo.Column("episode_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_image", new TableInfo.Column("episode_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_tv_show_title", new TableInfo.Column("episode_tv_show_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_tv_show_image", new TableInfo.Column("episode_tv_show_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("tv_show_banner_url", new TableInfo.Column("tv_show_banner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_progress", new TableInfo.Column("episode_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("looks_watched", new TableInfo.Column("looks_watched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key is expected for episodes, only the index added next; adding a foreign key
        // to the CREATE statement would therefore fail this check unless it is added here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(1);
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_episode_tv_show_id", false, Arrays.asList("episode_tv_show_id"), Arrays.asList("ASC")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(io.norvaza.data.entity.tvshow.Episode).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // Thirteen columns are expected, with the seven category columns all nullable, unlike in
        // sport_event_category.
        final HashMap<String, TableInfo.Column> _columnsSportEvents = new HashMap<String, TableInfo.Column>(13);
        _columnsSportEvents.put("sport_event_id", new TableInfo.Column("sport_event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_title", new TableInfo.Column("sport_event_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_date", new TableInfo.Column("sport_event_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_duration", new TableInfo.Column("sport_event_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_progress", new TableInfo.Column("sport_event_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_favorite", new TableInfo.Column("sport_event_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_title", new TableInfo.Column("category_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_index", new TableInfo.Column("category_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEvents = new TableInfo("sport_events", _columnsSportEvents, _foreignKeysSportEvents, _indicesSportEvents);
        final TableInfo _existingSportEvents = TableInfo.read(_db, "sport_events");
        if (!_infoSportEvents.equals(_existingSportEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_events(io.norvaza.data.entity.SportEvent).\n"
                  + " Expected:\n" + _infoSportEvents + "\n"
                  + " Found:\n" + _existingSportEvents);
        }
        // live_tvs expects five columns, where programs is required text.
        final HashMap<String, TableInfo.Column> _columnsLiveTvs = new HashMap<String, TableInfo.Column>(5);
        _columnsLiveTvs.put("live_tv_id", new TableInfo.Column("live_tv_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("live_tv_title", new TableInfo.Column("live_tv_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("live_image", new TableInfo.Column("live_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("live_favorite", new TableInfo.Column("live_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("programs", new TableInfo.Column("programs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTvs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTvs = new TableInfo("live_tvs", _columnsLiveTvs, _foreignKeysLiveTvs, _indicesLiveTvs);
        final TableInfo _existingLiveTvs = TableInfo.read(_db, "live_tvs");
        if (!_infoLiveTvs.equals(_existingLiveTvs)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tvs(io.norvaza.data.entity.livetv.LiveTv).\n"
                  + " Expected:\n" + _infoLiveTvs + "\n"
                  + " Found:\n" + _existingLiveTvs);
        }
        // reminders expects ten columns; the four after epg_title plus the two times may be null.
        final HashMap<String, TableInfo.Column> _columnsReminders = new HashMap<String, TableInfo.Column>(10);
        _columnsReminders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("profile_number", new TableInfo.Column("profile_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("epg_id", new TableInfo.Column("epg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("epg_title", new TableInfo.Column("epg_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("epg_image_url", new TableInfo.Column("epg_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("program_description", new TableInfo.Column("program_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("program_title", new TableInfo.Column("program_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("stop_time", new TableInfo.Column("stop_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 2, one foreign key to user and one to profiles.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminders = new HashSet<TableInfo.ForeignKey>(2);
        // Argument order puts ON DELETE before ON UPDATE, so CASCADE on delete and NO ACTION on
        // update, as declared for reminders.
        _foreignKeysReminders.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        _foreignKeysReminders.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Arrays.asList("profile_number"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReminders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminders = new TableInfo("reminders", _columnsReminders, _foreignKeysReminders, _indicesReminders);
        final TableInfo _existingReminders = TableInfo.read(_db, "reminders");
        if (!_infoReminders.equals(_existingReminders)) {
          return new RoomOpenHelper.ValidationResult(false, "reminders(io.norvaza.data.entity.Reminder).\n"
                  + " Expected:\n" + _infoReminders + "\n"
                  + " Found:\n" + _existingReminders);
        }
        // The four category tables are checked with the same seven columns and the same required
        // flags, and with no keys or indexes other than category_id.
        final HashMap<String, TableInfo.Column> _columnsMovieCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsMovieCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieCategory = new TableInfo("movie_category", _columnsMovieCategory, _foreignKeysMovieCategory, _indicesMovieCategory);
        final TableInfo _existingMovieCategory = TableInfo.read(_db, "movie_category");
        if (!_infoMovieCategory.equals(_existingMovieCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_category(io.norvaza.data.entity.category.MovieCategory).\n"
                  + " Expected:\n" + _infoMovieCategory + "\n"
                  + " Found:\n" + _existingMovieCategory);
        }
        // Same check as movie_category, against the tv_show_category table.
        final HashMap<String, TableInfo.Column> _columnsTvShowCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsTvShowCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShowCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowCategory = new TableInfo("tv_show_category", _columnsTvShowCategory, _foreignKeysTvShowCategory, _indicesTvShowCategory);
        final TableInfo _existingTvShowCategory = TableInfo.read(_db, "tv_show_category");
        if (!_infoTvShowCategory.equals(_existingTvShowCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_show_category(io.norvaza.data.entity.category.TvShowCategory).\n"
                  + " Expected:\n" + _infoTvShowCategory + "\n"
                  + " Found:\n" + _existingTvShowCategory);
        }
        // Same check, against sport_event_category.
        final HashMap<String, TableInfo.Column> _columnsSportEventCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsSportEventCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEventCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEventCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEventCategory = new TableInfo("sport_event_category", _columnsSportEventCategory, _foreignKeysSportEventCategory, _indicesSportEventCategory);
        final TableInfo _existingSportEventCategory = TableInfo.read(_db, "sport_event_category");
        if (!_infoSportEventCategory.equals(_existingSportEventCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_event_category(io.norvaza.data.entity.category.SportEventCategory).\n"
                  + " Expected:\n" + _infoSportEventCategory + "\n"
                  + " Found:\n" + _existingSportEventCategory);
        }
        // Same check, against live_tv_category.
        final HashMap<String, TableInfo.Column> _columnsLiveTvCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsLiveTvCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTvCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTvCategory = new TableInfo("live_tv_category", _columnsLiveTvCategory, _foreignKeysLiveTvCategory, _indicesLiveTvCategory);
        final TableInfo _existingLiveTvCategory = TableInfo.read(_db, "live_tv_category");
        if (!_infoLiveTvCategory.equals(_existingLiveTvCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tv_category(io.norvaza.data.entity.category.LiveTvCategory).\n"
                  + " Expected:\n" + _infoLiveTvCategory + "\n"
                  + " Found:\n" + _existingLiveTvCategory);
        }
        // Cross reference tables expect three columns: the two link columns at key position 0 and
        // the surrogate cross_ref_pk as the sole key column.
        final HashMap<String, TableInfo.Column> _columnsMovieCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsMovieCrossRef.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCrossRef.put("movie_id", new TableInfo.Column("movie_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCrossRef.put("cross_ref_pk", new TableInfo.Column("cross_ref_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys are expected, one per side of the link, each cascading on delete and
        // doing nothing on update.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMovieCrossRef.add(new TableInfo.ForeignKey("movie_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysMovieCrossRef.add(new TableInfo.ForeignKey("movies", "CASCADE", "NO ACTION", Arrays.asList("movie_id"), Arrays.asList("movie_id")));
        // Three indexes are expected: the unique pair and the two single-column indexes.
        final HashSet<TableInfo.Index> _indicesMovieCrossRef = new HashSet<TableInfo.Index>(3);
        // The true flag marks this pair index as unique; if it read false, the file would fail
        // validation even though it has the same columns.
        _indicesMovieCrossRef.add(new TableInfo.Index("index_movie_cross_ref_category_id_movie_id", true, Arrays.asList("category_id", "movie_id"), Arrays.asList("ASC", "ASC")));
        _indicesMovieCrossRef.add(new TableInfo.Index("index_movie_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesMovieCrossRef.add(new TableInfo.Index("index_movie_cross_ref_movie_id", false, Arrays.asList("movie_id"), Arrays.asList("ASC")));
        final TableInfo _infoMovieCrossRef = new TableInfo("movie_cross_ref", _columnsMovieCrossRef, _foreignKeysMovieCrossRef, _indicesMovieCrossRef);
        final TableInfo _existingMovieCrossRef = TableInfo.read(_db, "movie_cross_ref");
        if (!_infoMovieCrossRef.equals(_existingMovieCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_cross_ref(io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference).\n"
                  + " Expected:\n" + _infoMovieCrossRef + "\n"
                  + " Found:\n" + _existingMovieCrossRef);
        }
        // Same three checks as movie_cross_ref, applied to tv_show_cross_ref with tv_show_id as
        // the item column.
        final HashMap<String, TableInfo.Column> _columnsTvShowCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsTvShowCrossRef.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCrossRef.put("tv_show_id", new TableInfo.Column("tv_show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCrossRef.put("cross_ref_pk", new TableInfo.Column("cross_ref_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTvShowCrossRef.add(new TableInfo.ForeignKey("tv_show_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysTvShowCrossRef.add(new TableInfo.ForeignKey("tv_shows", "CASCADE", "NO ACTION", Arrays.asList("tv_show_id"), Arrays.asList("tv_show_id")));
        final HashSet<TableInfo.Index> _indicesTvShowCrossRef = new HashSet<TableInfo.Index>(3);
        _indicesTvShowCrossRef.add(new TableInfo.Index("index_tv_show_cross_ref_category_id_tv_show_id", true, Arrays.asList("category_id", "tv_show_id"), Arrays.asList("ASC", "ASC")));
        _indicesTvShowCrossRef.add(new TableInfo.Index("index_tv_show_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesTvShowCrossRef.add(new TableInfo.Index("index_tv_show_cross_ref_tv_show_id", false, Arrays.asList("tv_show_id"), Arrays.asList("ASC")));
        final TableInfo _infoTvShowCrossRef = new TableInfo("tv_show_cross_ref", _columnsTvShowCrossRef, _foreignKeysTvShowCrossRef, _indicesTvShowCrossRef);
        final TableInfo _existingTvShowCrossRef = TableInfo.read(_db, "tv_show_cross_ref");
        if (!_infoTvShowCrossRef.equals(_existingTvShowCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_show_cross_ref(io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference).\n"
                  + " Expected:\n" + _infoTvShowCrossRef + "\n"
                  + " Found:\n" + _existingTvShowCrossRef);
        }
        // Same checks, applied to sport_event_cross_ref with sport_event_id as the item column.
        final HashMap<String, TableInfo.Column> _columnsSportEventCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsSportEventCrossRef.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCrossRef.put("sport_event_id", new TableInfo.Column("sport_event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCrossRef.put("cross_ref_pk", new TableInfo.Column("cross_ref_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEventCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSportEventCrossRef.add(new TableInfo.ForeignKey("sport_event_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysSportEventCrossRef.add(new TableInfo.ForeignKey("sport_events", "CASCADE", "NO ACTION", Arrays.asList("sport_event_id"), Arrays.asList("sport_event_id")));
        final HashSet<TableInfo.Index> _indicesSportEventCrossRef = new HashSet<TableInfo.Index>(3);
        _indicesSportEventCrossRef.add(new TableInfo.Index("index_sport_event_cross_ref_category_id_sport_event_id", true, Arrays.asList("category_id", "sport_event_id"), Arrays.asList("ASC", "ASC")));
        _indicesSportEventCrossRef.add(new TableInfo.Index("index_sport_event_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesSportEventCrossRef.add(new TableInfo.Index("index_sport_event_cross_ref_sport_event_id", false, Arrays.asList("sport_event_id"), Arrays.asList("ASC")));
        final TableInfo _infoSportEventCrossRef = new TableInfo("sport_event_cross_ref", _columnsSportEventCrossRef, _foreignKeysSportEventCrossRef, _indicesSportEventCrossRef);
        final TableInfo _existingSportEventCrossRef = TableInfo.read(_db, "sport_event_cross_ref");
        if (!_infoSportEventCrossRef.equals(_existingSportEventCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_event_cross_ref(io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference).\n"
                  + " Expected:\n" + _infoSportEventCrossRef + "\n"
                  + " Found:\n" + _existingSportEventCrossRef);
        }
        // Same checks, applied to live_tv_cross_ref with live_tv_id as the item column.
        final HashMap<String, TableInfo.Column> _columnsLiveTvCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveTvCrossRef.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCrossRef.put("live_tv_id", new TableInfo.Column("live_tv_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCrossRef.put("cross_ref_pk", new TableInfo.Column("cross_ref_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysLiveTvCrossRef.add(new TableInfo.ForeignKey("live_tv_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysLiveTvCrossRef.add(new TableInfo.ForeignKey("live_tvs", "CASCADE", "NO ACTION", Arrays.asList("live_tv_id"), Arrays.asList("live_tv_id")));
        final HashSet<TableInfo.Index> _indicesLiveTvCrossRef = new HashSet<TableInfo.Index>(3);
        _indicesLiveTvCrossRef.add(new TableInfo.Index("index_live_tv_cross_ref_category_id_live_tv_id", true, Arrays.asList("category_id", "live_tv_id"), Arrays.asList("ASC", "ASC")));
        _indicesLiveTvCrossRef.add(new TableInfo.Index("index_live_tv_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesLiveTvCrossRef.add(new TableInfo.Index("index_live_tv_cross_ref_live_tv_id", false, Arrays.asList("live_tv_id"), Arrays.asList("ASC")));
        final TableInfo _infoLiveTvCrossRef = new TableInfo("live_tv_cross_ref", _columnsLiveTvCrossRef, _foreignKeysLiveTvCrossRef, _indicesLiveTvCrossRef);
        final TableInfo _existingLiveTvCrossRef = TableInfo.read(_db, "live_tv_cross_ref");
        if (!_infoLiveTvCrossRef.equals(_existingLiveTvCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tv_cross_ref(io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference).\n"
                  + " Expected:\n" + _infoLiveTvCrossRef + "\n"
                  + " Found:\n" + _existingLiveTvCrossRef);
        }
        // Key tables expect a required text id as the only key column and two nullable integer
        // keys.
        final HashMap<String, TableInfo.Column> _columnsTvShowKey = new HashMap<String, TableInfo.Column>(3);
        _columnsTvShowKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowKey = new HashSet<TableInfo.ForeignKey>(1);
        // The single foreign key cascades both on delete and on update, from tv_show_key.id to
        // tv_shows.tv_show_id.
        _foreignKeysTvShowKey.add(new TableInfo.ForeignKey("tv_shows", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("tv_show_id")));
        final HashSet<TableInfo.Index> _indicesTvShowKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowKey = new TableInfo("tv_show_key", _columnsTvShowKey, _foreignKeysTvShowKey, _indicesTvShowKey);
        final TableInfo _existingTvShowKey = TableInfo.read(_db, "tv_show_key");
        if (!_infoTvShowKey.equals(_existingTvShowKey)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_show_key(io.norvaza.data.entity.key.TvShowRemoteKey).\n"
                  + " Expected:\n" + _infoTvShowKey + "\n"
                  + " Found:\n" + _existingTvShowKey);
        }
        // Same check as tv_show_key, with the parent column sport_events.sport_event_id.
        final HashMap<String, TableInfo.Column> _columnsSportEventKey = new HashMap<String, TableInfo.Column>(3);
        _columnsSportEventKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEventKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSportEventKey.add(new TableInfo.ForeignKey("sport_events", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("sport_event_id")));
        final HashSet<TableInfo.Index> _indicesSportEventKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEventKey = new TableInfo("sport_event_key", _columnsSportEventKey, _foreignKeysSportEventKey, _indicesSportEventKey);
        final TableInfo _existingSportEventKey = TableInfo.read(_db, "sport_event_key");
        if (!_infoSportEventKey.equals(_existingSportEventKey)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_event_key(io.norvaza.data.entity.key.SportEventRemoteKey).\n"
                  + " Expected:\n" + _infoSportEventKey + "\n"
                  + " Found:\n" + _existingSportEventKey);
        }
        // Same check, with the parent column movies.movie_id.
        final HashMap<String, TableInfo.Column> _columnsMovieKey = new HashMap<String, TableInfo.Column>(3);
        _columnsMovieKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMovieKey.add(new TableInfo.ForeignKey("movies", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("movie_id")));
        final HashSet<TableInfo.Index> _indicesMovieKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieKey = new TableInfo("movie_key", _columnsMovieKey, _foreignKeysMovieKey, _indicesMovieKey);
        final TableInfo _existingMovieKey = TableInfo.read(_db, "movie_key");
        if (!_infoMovieKey.equals(_existingMovieKey)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_key(io.norvaza.data.entity.key.MovieRemoteKey).\n"
                  + " Expected:\n" + _infoMovieKey + "\n"
                  + " Found:\n" + _existingMovieKey);
        }
        // Same check, with the parent column episodes.id, where both child and parent columns are
        // named id.
        final HashMap<String, TableInfo.Column> _columnsEpisodeKey = new HashMap<String, TableInfo.Column>(3);
        _columnsEpisodeKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEpisodeKey.add(new TableInfo.ForeignKey("episodes", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEpisodeKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeKey = new TableInfo("episode_key", _columnsEpisodeKey, _foreignKeysEpisodeKey, _indicesEpisodeKey);
        final TableInfo _existingEpisodeKey = TableInfo.read(_db, "episode_key");
        if (!_infoEpisodeKey.equals(_existingEpisodeKey)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_key(io.norvaza.data.entity.key.EpisodeRemoteKey).\n"
                  + " Expected:\n" + _infoEpisodeKey + "\n"
                  + " Found:\n" + _existingEpisodeKey);
        }
        // Same check, with the parent column live_tvs.live_tv_id.
        final HashMap<String, TableInfo.Column> _columnsLiveTvKey = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveTvKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLiveTvKey.add(new TableInfo.ForeignKey("live_tvs", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("live_tv_id")));
        final HashSet<TableInfo.Index> _indicesLiveTvKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTvKey = new TableInfo("live_tv_key", _columnsLiveTvKey, _foreignKeysLiveTvKey, _indicesLiveTvKey);
        final TableInfo _existingLiveTvKey = TableInfo.read(_db, "live_tv_key");
        if (!_infoLiveTvKey.equals(_existingLiveTvKey)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tv_key(io.norvaza.data.entity.key.LiveTvRemoteKey).\n"
                  + " Expected:\n" + _infoLiveTvKey + "\n"
                  + " Found:\n" + _existingLiveTvKey);
        }
        // Reached only when all 25 tables matched, which lets RoomOpenHelper go on to record the
        // identity and call onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ee8eee94dcb448165c0dc8446fe82a3b", "3715086d2e2a1366213cdc780ff1a4e8");
    // The open helper configuration carries the context, the file name from the Room builder and
    // the callback built above; a null name in the Room configuration is how an in-memory database
    // is requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so a custom SupportSQLiteOpenHelper factory
    // set on the builder replaces the default framework helper here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that records writes per table and notifies observers of queries built on
   * those tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views, so each name
    // is tracked as a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 25 names must match the tables created above; a table missing from this list would be
    // written to without observers of it ever being notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_requests","user","profiles","movies_downloads","movies","tv_shows_downloads","tv_shows","episodes_downloads","episodes","sport_events","live_tvs","reminders","movie_category","tv_show_category","sport_event_category","live_tv_category","movie_cross_ref","tv_show_cross_ref","sport_event_cross_ref","live_tv_cross_ref","tv_show_key","sport_event_key","movie_key","episode_key","live_tv_key");
  }

  /**
   * Deletes all rows from the 25 tables in one transaction but keeps the schema and
   * room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main thread queries,
    // because the deletes, checkpoint and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Asking for the writable database opens the file if needed, which runs the delegate's create,
    // migrate or validate steps before anything is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API level 21 (Lollipop) is the cut-off used here for SQLite support of deferred foreign key
    // checks; older devices get foreign keys turned off for the duration instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Must happen before beginTransaction, because SQLite ignores a change to foreign_keys
        // while a transaction is open; with checks off, deleting a parent before its children
        // cannot fail.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Inside the transaction, checks are postponed to commit time, so the delete order below
        // does not matter as long as every table is empty by the end. SQLite resets this setting
        // when the transaction ends.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parents are deleted before some of their children, for example movies before
      // movie_cross_ref and movie_key. With foreign keys active and deferred, the ON DELETE
      // CASCADE actions still run as each parent row goes, so the later child deletes may find
      // nothing left to remove.
      _db.execSQL("DELETE FROM `search_requests`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `movies_downloads`");
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `tv_shows_downloads`");
      _db.execSQL("DELETE FROM `tv_shows`");
      _db.execSQL("DELETE FROM `episodes_downloads`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `sport_events`");
      _db.execSQL("DELETE FROM `live_tvs`");
      _db.execSQL("DELETE FROM `reminders`");
      _db.execSQL("DELETE FROM `movie_category`");
      _db.execSQL("DELETE FROM `tv_show_category`");
      _db.execSQL("DELETE FROM `sport_event_category`");
      _db.execSQL("DELETE FROM `live_tv_category`");
      _db.execSQL("DELETE FROM `movie_cross_ref`");
      _db.execSQL("DELETE FROM `tv_show_cross_ref`");
      _db.execSQL("DELETE FROM `sport_event_cross_ref`");
      _db.execSQL("DELETE FROM `live_tv_cross_ref`");
      _db.execSQL("DELETE FROM `tv_show_key`");
      _db.execSQL("DELETE FROM `sport_event_key`");
      _db.execSQL("DELETE FROM `movie_key`");
      _db.execSQL("DELETE FROM `episode_key`");
      _db.execSQL("DELETE FROM `live_tv_key`");
      // Marks the transaction for commit; if any delete throws first, this is skipped and
      // endTransaction in the finally block rolls all deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back; deferred foreign key checks are run at this point when the
      // transaction commits.
      super.endTransaction();
      // Foreign keys are turned back on only where they were turned off, restoring the state that
      // onOpen set for this connection.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full write-ahead log checkpoint copies logged changes into the main file; the cursor it
      // returns is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if some other transaction is
      // still open on this connection; when it runs it rebuilds the file so the freed pages are
      // released.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs, so Room can
   * check at build time that each required converter was supplied to the builder. Each of the 25
   * DAO interfaces gets one entry, filled from the static list on its implementation class.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieDownloadDao.class, MovieDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeDownloadDao.class, EpisodeDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowDownloadDao.class, TvShowDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieDao.class, MovieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeDao.class, EpisodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowDao.class, TvShowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventDao.class, SportEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveTvDao.class, LiveTvDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReminderDao.class, ReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieCategoryAndCrossRefDao.class, MovieCategoryAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowCategoryAndCrossRefDao.class, TvShowCategoryAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventCategoryAndCrossRefDao.class, SportEventCategoryAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveTvCategoryAndCrossRefDao.class, LiveTvCategoryAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieAndCrossRefDao.class, MovieAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowAndCrossRefDao.class, TvShowAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventAndCrossRefDao.class, SportEventAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveTvAndCrossRefDao.class, LiveTvAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowRemoteKeyDao.class, TvShowRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventRemoteKeyDao.class, SportEventRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieRemoteKeyDao.class, MovieRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeRemoteKeyDao.class, EpisodeRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveTvRemoteKeyDao.class, LiveTvRemoteKeyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so the builder needs no auto-migration spec objects.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list: no automatic migrations are defined, so moving from an older schema
   * version depends on migrations added on the builder or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Returns the search history DAO, building it on the first call and reusing it afterwards. This
   * is the pattern every getter in this class follows.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Fast path without locking: once the volatile field is set, later calls return it
    // immediately.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      // Locks on the database instance, so all 25 getters share one lock while building a DAO.
      synchronized(this) {
        // The second null check stops two threads that both missed the fast path from each
        // building an instance; the second thread to enter finds the field already set.
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        // Returns from inside the lock, so the caller always receives the instance stored in the
        // field.
        return _searchHistoryDao;
      }
    }
  }

  /**
   * Same pattern, building UserDao_Impl at most once per database instance.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  /**
   * Same pattern, caching the movie download DAO in _movieDownloadDao.
   */
  @Override
  public MovieDownloadDao movieDownloadDao() {
    if (_movieDownloadDao != null) {
      return _movieDownloadDao;
    } else {
      synchronized(this) {
        if(_movieDownloadDao == null) {
          _movieDownloadDao = new MovieDownloadDao_Impl(this);
        }
        return _movieDownloadDao;
      }
    }
  }

  @Override
  public EpisodeDownloadDao episodeDownloadDao() {
    if (_episodeDownloadDao != null) {
      return _episodeDownloadDao;
    } else {
      synchronized(this) {
        if(_episodeDownloadDao == null) {
          _episodeDownloadDao = new EpisodeDownloadDao_Impl(this);
        }
        return _episodeDownloadDao;
      }
    }
  }

  @Override
  public TvShowDownloadDao tvShowDownloadDao() {
    if (_tvShowDownloadDao != null) {
      return _tvShowDownloadDao;
    } else {
      synchronized(this) {
        if(_tvShowDownloadDao == null) {
          _tvShowDownloadDao = new TvShowDownloadDao_Impl(this);
        }
        return _tvShowDownloadDao;
      }
    }
  }

  /**
   * Same pattern, caching the movie DAO in _movieDao.
   */
  @Override
  public MovieDao movieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  public EpisodeDao episodeDao() {
    if (_episodeDao != null) {
      return _episodeDao;
    } else {
      synchronized(this) {
        if(_episodeDao == null) {
          _episodeDao = new EpisodeDao_Impl(this);
        }
        return _episodeDao;
      }
    }
  }

  @Override
  public TvShowDao tvShowDao() {
    if (_tvShowDao != null) {
      return _tvShowDao;
    } else {
      synchronized(this) {
        if(_tvShowDao == null) {
          _tvShowDao = new TvShowDao_Impl(this);
        }
        return _tvShowDao;
      }
    }
  }

  @Override
  public SportEventDao sportEventDao() {
    if (_sportEventDao != null) {
      return _sportEventDao;
    } else {
      synchronized(this) {
        if(_sportEventDao == null) {
          _sportEventDao = new SportEventDao_Impl(this);
        }
        return _sportEventDao;
      }
    }
  }

  @Override
  public LiveTvDao liveTvDao() {
    if (_liveTvDao != null) {
      return _liveTvDao;
    } else {
      synchronized(this) {
        if(_liveTvDao == null) {
          _liveTvDao = new LiveTvDao_Impl(this);
        }
        return _liveTvDao;
      }
    }
  }

  /**
   * Same pattern, caching the reminder DAO in _reminderDao.
   */
  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  /**
   * The getter name speaks of categories, but it returns the combined category and cross reference
   * DAO stored in _movieCategoryAndCrossRefDao.
   */
  @Override
  public MovieCategoryAndCrossRefDao movieCategoryDao() {
    if (_movieCategoryAndCrossRefDao != null) {
      return _movieCategoryAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_movieCategoryAndCrossRefDao == null) {
          _movieCategoryAndCrossRefDao = new MovieCategoryAndCrossRefDao_Impl(this);
        }
        return _movieCategoryAndCrossRefDao;
      }
    }
  }

  /**
   * Like movieCategoryDao, this returns the combined TV show category and cross reference DAO.
   */
  @Override
  public TvShowCategoryAndCrossRefDao tvShowCategoryDao() {
    if (_tvShowCategoryAndCrossRefDao != null) {
      return _tvShowCategoryAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_tvShowCategoryAndCrossRefDao == null) {
          _tvShowCategoryAndCrossRefDao = new TvShowCategoryAndCrossRefDao_Impl(this);
        }
        return _tvShowCategoryAndCrossRefDao;
      }
    }
  }

  /**
   * Returns the combined sport event category and cross reference DAO under the shorter getter
   * name.
   */
  @Override
  public SportEventCategoryAndCrossRefDao sportEventCategoryDao() {
    if (_sportEventCategoryAndCrossRefDao != null) {
      return _sportEventCategoryAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_sportEventCategoryAndCrossRefDao == null) {
          _sportEventCategoryAndCrossRefDao = new SportEventCategoryAndCrossRefDao_Impl(this);
        }
        return _sportEventCategoryAndCrossRefDao;
      }
    }
  }

  /**
   * Returns the combined live TV category and cross reference DAO under the shorter getter name.
   */
  @Override
  public LiveTvCategoryAndCrossRefDao liveTvCategoryDao() {
    if (_liveTvCategoryAndCrossRefDao != null) {
      return _liveTvCategoryAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_liveTvCategoryAndCrossRefDao == null) {
          _liveTvCategoryAndCrossRefDao = new LiveTvCategoryAndCrossRefDao_Impl(this);
        }
        return _liveTvCategoryAndCrossRefDao;
      }
    }
  }

  /**
   * Returns the movie and cross reference DAO; its type is distinct from
   * MovieCategoryAndCrossRefDao returned by movieCategoryDao.
   */
  @Override
  public MovieAndCrossRefDao movieAndCrossRefDao() {
    if (_movieAndCrossRefDao != null) {
      return _movieAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_movieAndCrossRefDao == null) {
          _movieAndCrossRefDao = new MovieAndCrossRefDao_Impl(this);
        }
        return _movieAndCrossRefDao;
      }
    }
  }

  @Override
  public TvShowAndCrossRefDao tvShowAndCrossRefDao() {
    if (_tvShowAndCrossRefDao != null) {
      return _tvShowAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_tvShowAndCrossRefDao == null) {
          _tvShowAndCrossRefDao = new TvShowAndCrossRefDao_Impl(this);
        }
        return _tvShowAndCrossRefDao;
      }
    }
  }

  /**
   * The getter is named sportAndEventCrossRefDao, while its field and type use
   * SportEventAndCrossRef; code that calls it must use the getter name as written.
   */
  @Override
  public SportEventAndCrossRefDao sportAndEventCrossRefDao() {
    if (_sportEventAndCrossRefDao != null) {
      return _sportEventAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_sportEventAndCrossRefDao == null) {
          _sportEventAndCrossRefDao = new SportEventAndCrossRefDao_Impl(this);
        }
        return _sportEventAndCrossRefDao;
      }
    }
  }

  @Override
  public LiveTvAndCrossRefDao liveTvAndCrossRefDao() {
    if (_liveTvAndCrossRefDao != null) {
      return _liveTvAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_liveTvAndCrossRefDao == null) {
          _liveTvAndCrossRefDao = new LiveTvAndCrossRefDao_Impl(this);
        }
        return _liveTvAndCrossRefDao;
      }
    }
  }

  /**
   * The five remote key getters follow the same pattern, each caching one remote key DAO.
   */
  @Override
  public TvShowRemoteKeyDao tvShowRemoteKeyDao() {
    if (_tvShowRemoteKeyDao != null) {
      return _tvShowRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_tvShowRemoteKeyDao == null) {
          _tvShowRemoteKeyDao = new TvShowRemoteKeyDao_Impl(this);
        }
        return _tvShowRemoteKeyDao;
      }
    }
  }

  @Override
  public SportEventRemoteKeyDao sportEventRemoteKeyDao() {
    if (_sportEventRemoteKeyDao != null) {
      return _sportEventRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_sportEventRemoteKeyDao == null) {
          _sportEventRemoteKeyDao = new SportEventRemoteKeyDao_Impl(this);
        }
        return _sportEventRemoteKeyDao;
      }
    }
  }

  @Override
  public MovieRemoteKeyDao movieRemoteKeyDao() {
    if (_movieRemoteKeyDao != null) {
      return _movieRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_movieRemoteKeyDao == null) {
          _movieRemoteKeyDao = new MovieRemoteKeyDao_Impl(this);
        }
        return _movieRemoteKeyDao;
      }
    }
  }

  @Override
  public EpisodeRemoteKeyDao episodeRemoteKeyDao() {
    if (_episodeRemoteKeyDao != null) {
      return _episodeRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_episodeRemoteKeyDao == null) {
          _episodeRemoteKeyDao = new EpisodeRemoteKeyDao_Impl(this);
        }
        return _episodeRemoteKeyDao;
      }
    }
  }

  /**
   * Last of the 25 getters, caching the live TV remote key DAO in _liveTvRemoteKeyDao.
   */
  @Override
  public LiveTvRemoteKeyDao liveTvRemoteKeyDao() {
    if (_liveTvRemoteKeyDao != null) {
      return _liveTvRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_liveTvRemoteKeyDao == null) {
          _liveTvRemoteKeyDao = new LiveTvRemoteKeyDao_Impl(this);
        }
        return _liveTvRemoteKeyDao;
      }
    }
  }
}
