/*
 * Stores TV show download records in the tv_shows_downloads table and reads them back, either
 * alone or paired with their episode rows from episodes_downloads. Every data method wraps its
 * work in a Callable handed to CoroutinesRoom.execute, so callers suspend while it runs, and every
 * write runs inside a begin/mark-successful/end transaction. The insert and update adapters bind
 * the same 26 columns in the same order. Three nested value objects (last watched episode, recent
 * episode coordinates, default subtitles) are flattened into column groups and rebuilt on read
 * when any column in the group is non-null. The relation reads collect show ids from the cursor,
 * let a private batching helper fill episode lists per id, then rewind the cursor and pair each
 * show with its list, all inside one transaction.
 */
package io.norvaza.core.datasource.db.dao.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.download.tvshow.EpisodeDownload;
import io.norvaza.data.entity.download.tvshow.TvShowDownload;
import io.norvaza.data.entity.tvshow.Coordinates;
import io.norvaza.data.entity.tvshow.LastWatchedEpisode;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.relation.download.TvShowDownloadAndEpisodeDownloads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements TvShowDownloadDao against the RoomDatabase given to the constructor. All adapters and
 * shared statements are built once there and reused by every call. Apart from the converter
 * instance, the object keeps no mutable state of its own between calls, so one instance can serve
 * concurrent coroutines; statement reuse is coordinated by the library's acquire/release and
 * adapter classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowDownloadDao_Impl implements TvShowDownloadDao {
  // Database used for three jobs: as the executor target passed to CoroutinesRoom.execute, for
  // explicit beginTransaction/endTransaction pairs, and as the connection for DBUtil.query in the
  // read paths and the relation helper.
  private final RoomDatabase __db;

  // Adapter behind insert(Collection). Its INSERT OR REPLACE means a row that breaks a uniqueness
  // constraint is removed and the new row written in its place, so all 26 columns take the new
  // values, including ones the caller left null.
  private final EntityInsertionAdapter<TvShowDownload> __insertionAdapterOfTvShowDownload;

  // Adapter behind insert(TvShowDownload). INSERT OR IGNORE keeps an existing conflicting row
  // untouched and drops the new one without an error. Inserting one item and inserting a one-item
  // collection therefore behave differently when the row already exists: the first keeps the old
  // data, the second overwrites it.
  private final EntityInsertionAdapter<TvShowDownload> __insertionAdapterOfTvShowDownload_1;

  // Deletes by tv_show_id alone. Only the id of the passed object is bound, so any other field
  // values on it are irrelevant to which row is removed.
  private final EntityDeletionOrUpdateAdapter<TvShowDownload> __deletionAdapterOfTvShowDownload;

  // Full-row update keyed by tv_show_id, used by both update overloads. It binds 27 parameters:
  // the 26 column values followed by the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<TvShowDownload> __updateAdapterOfTvShowDownload;

  // Single converter instance shared by every bind and read path. It turns AgeRating to and from
  // text, episode dates from a stored long, and episode status from text. It is constructed here
  // directly rather than supplied from outside, which is why getRequiredConverters lists nothing.
  private final Converters __converters = new Converters();

  // Reusable statement that rewrites only the two subtitle columns of one show, leaving the other
  // 24 columns as they are.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultSubtitles;

  // Reusable statement that rewrites only the season_coordinate and episode_coordinate pair of one
  // show.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTvShowRecentEpisode;

  // Reusable statement that rewrites only the three last-episode columns of one show; its method
  // is the one write here that reports how many rows it changed.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastWatchedEpisode;

  // Only builds adapter and statement objects; no SQL runs until a DAO method is called. The
  // anonymous classes capture __db, and the bind methods also read the __converters field, which
  // is already initialised because field initialisers run before this constructor body.
  public TvShowDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShowDownload = new EntityInsertionAdapter<TvShowDownload>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholder count (26) must stay aligned with the bind indices below:
        // position 1 is tv_show_id through position 26 subtitlesName. Adding a column means
        // updating this string, both bind methods, the update adapter and every reader.
        return "INSERT OR REPLACE INTO `tv_shows_downloads` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowDownload value) {
        // Pattern used for every nullable field: a null Java value binds SQL NULL, otherwise the
        // typed value is bound. Without the null check, bindString would be handed a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        // Duration is a nullable boxed number on write, yet the readers fetch it with getLong and
        // no null check into a primitive long, so a stored NULL never comes back as null.
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        // The rating is written with bindDouble but read back with getFloat into a Float, so
        // values only round-trip at float precision; for example 8.7 returns as the nearest float
        // to 8.7.
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTrailerUrl());
        }
        // A boolean is stored as an integer: true binds 1 and false binds 0. Readers treat any
        // non-zero value as true.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        // Age rating is converted to text first. If the converter returns null, for instance
        // because the entity has no rating, column 18 gets NULL instead of a string.
        final String _tmp_1;
        _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        // Seasons count is a primitive and is always bound, so this column is never NULL for rows
        // written through these adapters.
        stmt.bindLong(19, value.getSeasonsCount());
        // Last watched episode is flattened into columns 20 to 22. A null object writes three
        // NULLs, which is exactly the state the readers turn back into a null object; any non-null
        // object writes all three values, even zeros.
        final LastWatchedEpisode _tmpLastWatchedEpisode = value.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          stmt.bindLong(20, _tmpLastWatchedEpisode.getSeason());
          stmt.bindLong(21, _tmpLastWatchedEpisode.getEpisodes());
          stmt.bindLong(22, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Recent episode coordinates occupy columns 23 and 24. A null object writes two NULLs;
        // e.g. season 2, episode 5 binds 2 and 5, which updateTvShowRecentEpisode can later
        // overwrite without touching other columns.
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(23, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(24, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Default subtitles occupy columns 25 and 26. The index is a primitive and is always
        // written when the object exists, while the name may still be NULL inside a present
        // object; readers rebuild the object whenever either column is non-null.
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(25, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Same column list and binding as the REPLACE adapter; only the conflict clause differs. A
    // change to one bind method must be repeated in the other and in the update adapter, or the
    // two insert paths would store different data.
    this.__insertionAdapterOfTvShowDownload_1 = new EntityInsertionAdapter<TvShowDownload>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `tv_shows_downloads` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowDownload value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTrailerUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        stmt.bindLong(19, value.getSeasonsCount());
        final LastWatchedEpisode _tmpLastWatchedEpisode = value.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          stmt.bindLong(20, _tmpLastWatchedEpisode.getSeason());
          stmt.bindLong(21, _tmpLastWatchedEpisode.getEpisodes());
          stmt.bindLong(22, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(23, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(24, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(25, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Deletion keys on tv_show_id only. If the entity id is null, NULL is bound and the comparison
    // tv_show_id = NULL is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfTvShowDownload = new EntityDeletionOrUpdateAdapter<TvShowDownload>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tv_shows_downloads` WHERE `tv_show_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowDownload value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTvShowDownload = new EntityDeletionOrUpdateAdapter<TvShowDownload>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw; the exception leaves the Callable before
        // setTransactionSuccessful, so endTransaction rolls the whole call back, including earlier
        // items of a collection update. The SET list includes tv_show_id itself, but since it is
        // set to the same id used in WHERE the key does not change.
        return "UPDATE OR ABORT `tv_shows_downloads` SET `tv_show_id` = ?,`tv_show_title` = ?,`tv_show_image` = ?,`tv_show_banner` = ?,`tv_show_duration` = ?,`tv_show_description` = ?,`tv_show_year` = ?,`tv_show_rating` = ?,`tv_show_votes` = ?,`tv_show_creator` = ?,`tv_show_writer` = ?,`tv_show_cast` = ?,`tv_show_director` = ?,`tv_show_genres` = ?,`tv_show_trailer` = ?,`tv_show_favorite` = ?,`tv_show_user_rating` = ?,`tv_show_age_rating` = ?,`seasons_count` = ?,`last_episode_season` = ?,`last_episode_episodes` = ?,`last_episode` = ?,`season_coordinate` = ?,`episode_coordinate` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `tv_show_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowDownload value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTrailerUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        stmt.bindLong(19, value.getSeasonsCount());
        final LastWatchedEpisode _tmpLastWatchedEpisode = value.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          stmt.bindLong(20, _tmpLastWatchedEpisode.getSeason());
          stmt.bindLong(21, _tmpLastWatchedEpisode.getEpisodes());
          stmt.bindLong(22, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(23, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(24, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(25, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Parameter 27 feeds the WHERE clause. It is the same id as parameter 1, so an update
        // finds and rewrites the row with this id; if no such row exists, nothing is inserted and
        // no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getId());
        }
      }
    };
    // Both subtitle columns are set together. Passing null for both clears them, and readers then
    // return a null SubtitlesIdentity because the whole group is NULL.
    this.__preparedStmtOfUpdateDefaultSubtitles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tv_shows_downloads\n"
                + "            SET subtitlesIndex = ?, subtitlesName = ?\n"
                + "            WHERE tv_show_id = ?\n"
                + "            ";
        return _query;
      }
    };
    // The two coordinate columns are always written with concrete integers by its method, so after
    // this statement the recent-episode group is never all NULL for the matched row.
    this.__preparedStmtOfUpdateTvShowRecentEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tv_shows_downloads\n"
                + "            SET season_coordinate = ?, episode_coordinate = ?\n"
                + "            WHERE tv_show_id = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastWatchedEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leading and trailing whitespace in this text has no effect on the SQL; the four
        // placeholders are, in order, season, episodes, last episode and the show id.
        final String _query = "\n"
                + "        UPDATE tv_shows_downloads\n"
                + "        SET last_episode_season = ?, \n"
                + "            last_episode_episodes = ?, \n"
                + "            last_episode = ?\n"
                + "        WHERE tv_show_id = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // Inserts all items with the REPLACE adapter inside one transaction, so if any item throws, none
  // of them are committed. The true argument tells CoroutinesRoom.execute the work is
  // transactional, so it runs on the database's transaction executor.
  @Override
  public Object insert(final Collection<TvShowDownload> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Transaction pattern shared by every write: mark success only after the work finishes,
        // and end in finally. endTransaction commits when success was marked and rolls back
        // otherwise, including when insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowDownload.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Single-item insert uses the IGNORE adapter, so inserting a show whose row already exists
  // leaves the stored row unchanged and reports no error.
  @Override
  public Object insert(final TvShowDownload item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowDownload_1.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes one row by the entity's id. The affected-row count from handle is discarded, so
  // callers cannot tell whether a row existed.
  @Override
  public Object delete(final TvShowDownload item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTvShowDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every item in one transaction; handleMultiple runs the same statement once per item.
  // Items whose ids match no row are simply no-ops.
  @Override
  public Object delete(final Collection<? extends TvShowDownload> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTvShowDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites all columns of the row matching item's id. Because the whole row is rewritten, fields
  // on item that are stale or null overwrite newer stored values, unlike the targeted update
  // methods below.
  @Override
  public Object update(final TvShowDownload item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShowDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Collection version of update: every item is updated inside a single transaction, and one abort
  // rolls back the items already updated in that call.
  @Override
  public Object update(final Collection<? extends TvShowDownload> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShowDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Changes only the two subtitle columns for one show. For example ("s1", 2, "English") sets
  // subtitlesIndex 2 and subtitlesName English where tv_show_id is s1; an id with no row changes
  // nothing and the Unit result gives no hint of that.
  @Override
  public Object updateDefaultSubtitles(final String id, final Integer subtitlesIndex,
      final String subtitlesName, final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if it is already in use.
        // It must be returned through release, which the finally block does after the transaction
        // ends, even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultSubtitles.acquire();
        // Arguments are bound before the transaction begins; the indices 1, 2 and 3 follow the
        // placeholder order of the statement: index, name, id.
        int _argIndex = 1;
        if (subtitlesIndex == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, subtitlesIndex);
        }
        _argIndex = 2;
        if (subtitlesName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subtitlesName);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDefaultSubtitles.release(_stmt);
        }
      }
    }, continuation);
  }

  // Overwrites the recent-episode coordinates for one show. Both numbers are primitives, so they
  // are always bound; a null tvShowId binds NULL and matches no row.
  @Override
  public Object updateTvShowRecentEpisode(final String tvShowId, final int seasonNumber,
      final int episodeNumber, final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTvShowRecentEpisode.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seasonNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, episodeNumber);
        _argIndex = 3;
        if (tvShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tvShowId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTvShowRecentEpisode.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the three last-episode columns and returns how many rows matched, e.g. 1 when a row has
  // this id and 0 when none does, letting the caller detect a missing show.
  @Override
  public Object updateLastWatchedEpisode(final String tvShowId, final int season,
      final int episodes, final int lastEpisode, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastWatchedEpisode.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, season);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, episodes);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lastEpisode);
        _argIndex = 4;
        if (tvShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tvShowId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of changed rows as an int, which is boxed into
          // the Integer result of the Callable and then handed to the suspended caller.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLastWatchedEpisode.release(_stmt);
        }
      }
    }, continuation);
  }

  // Loads every row of tv_shows_downloads without episode data. It passes false for the
  // transaction flag, so it runs as a plain read on the query executor; the cancellation signal
  // lets a cancelled coroutine interrupt the running query.
  @Override
  public Object getAll(final Continuation<List<TvShowDownload>> continuation) {
    final String _sql = "SELECT * FROM tv_shows_downloads";
    // The query object is taken from a shared pool on the calling thread, and it must be released
    // in the finally block below after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShowDownload>>() {
      @Override
      public List<TvShowDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call, before iterating.
          // getColumnIndexOrThrow fails fast if the table lacks a column, rather than reading
          // wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          // The list is presized to the cursor's row count, so it never grows while rows are
          // appended.
          final List<TvShowDownload> _result = new ArrayList<TvShowDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShowDownload _item;
            final String _tmpId;
            // Each text column is checked with isNull first so an SQL NULL becomes a Java null
            // rather than whatever getString would produce.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            }
            final long _tmpDuration;
            // No null check here: duration is read straight into a primitive long, matching the
            // primitive constructor parameter.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            // Rating is rebuilt as a Float from the column that the adapters wrote with
            // bindDouble.
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            }
            // Favorite is stored as an integer, so 0 reads as false and any other value, such as
            // 1, reads as true.
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            // The age rating text, possibly null, always goes through the converter, so the
            // converter decides what a missing rating becomes.
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            // The LastWatchedEpisode is null only when all three columns are NULL. If just one is
            // set, for example season 3 with the other two NULL, an object is still built and the
            // NULL columns are read with getInt.
            if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            // Coordinates follow the same all-NULL rule over two columns; a row updated by
            // updateTvShowRecentEpisode always produces an object here.
            if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
              final int _tmpSeason_1;
              _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
            } else {
              _tmpRecentEpisodeCoordinates = null;
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            // A SubtitlesIdentity is built when either column is set, so a row with a name but
            // NULL index still yields an object, with the index read by getInt; the name stays
            // null inside it when only the index is set.
            if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            } else {
              _tmpDefaultSubtitles = null;
            }
            // The constructor argument order differs from column order: recent coordinates come
            // before age rating and user rating, and last watched episode is last. Default
            // subtitles are not a constructor argument and are attached by the setter right after.
            _item = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the shows whose ids are in the given collection, again without episodes and outside any
  // transaction. Rows come back in the database's order, not the order of ids, and ids with no row
  // are simply absent from the result.
  @Override
  public Object get(final Collection<String> ids,
      final Continuation<List<TvShowDownload>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows_downloads WHERE tv_show_id IN (");
    final int _inputSize = ids.size();
    // One placeholder is appended per id; for three ids the SQL ends in IN (?,?,?). The count used
    // here must match the number of binds made in the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in the collection's iteration order starting at index 1; a null id binds NULL
    // and, since NULL never compares equal, selects no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Everything above runs on the caller's thread at call time; only the query and row mapping
    // below run inside the Callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShowDownload>>() {
      @Override
      public List<TvShowDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShowDownload> _result = new ArrayList<TvShowDownload>(_cursor.getCount());
          // Rows are mapped with exactly the same field-by-field rules as getAll, including the
          // all-NULL group checks and the subtitles setter after construction.
          while(_cursor.moveToNext()) {
            final TvShowDownload _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
              final int _tmpSeason_1;
              _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
            } else {
              _tmpRecentEpisodeCoordinates = null;
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            } else {
              _tmpDefaultSubtitles = null;
            }
            // Same constructor argument order as in getAll; the subtitles are again applied with
            // the setter after construction.
            _item_1 = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
            _item_1.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads every show together with all its episode rows. The transaction flag is true and an
  // explicit transaction surrounds both queries, so the show rows and the episode rows are read
  // from the same database state.
  @Override
  public Object getAllWithEpisodes(
      final Continuation<? super List<TvShowDownloadAndEpisodeDownloads>> continuation) {
    final String _sql = "SELECT * FROM tv_shows_downloads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TvShowDownloadAndEpisodeDownloads>>() {
      @Override
      public List<TvShowDownloadAndEpisodeDownloads> call() throws Exception {
        __db.beginTransaction();
        try {
          // The third argument, true here and false in the plain reads, lets DBUtil.query hand
          // back a copied cursor; this method must walk the rows twice, which the rewind below
          // relies on.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
            final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
            final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
            final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            // Maps each show id to the list that will hold its episodes. The lists created here
            // are the same objects that end up in the returned pairs, so filling them in the
            // helper fills the result.
            final androidx.collection.ArrayMap<String, ArrayList<EpisodeDownload>> _collectionEpisodesDownloads = new androidx.collection.ArrayMap<String, ArrayList<EpisodeDownload>>();
            // First pass collects distinct show ids; a duplicated id gets only one list because an
            // existing key is left in place.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionEpisodesDownloads.get(_tmpKey) == null) {
                _collectionEpisodesDownloads.put(_tmpKey, new ArrayList<EpisodeDownload>());
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // 0; without it the second pass would find no rows and return an empty list.
            _cursor.moveToPosition(-1);
            // Runs the episode query for all collected ids at once, in batches if needed, filling
            // the lists in the map.
            __fetchRelationshipepisodesDownloadsAsioNorvazaDataEntityDownloadTvshowEpisodeDownload(_collectionEpisodesDownloads);
            final List<TvShowDownloadAndEpisodeDownloads> _result = new ArrayList<TvShowDownloadAndEpisodeDownloads>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowDownloadAndEpisodeDownloads _item;
              final TvShowDownload _tmpFirst;
              // The show object is built only if at least one of its 26 columns is non-null;
              // otherwise the pair gets a null show. The per-field mapping inside matches getAll.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfBannerUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfReleaseYear) && _cursor.isNull(_cursorIndexOfImdbRating) && _cursor.isNull(_cursorIndexOfImdbVotes) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfCast) && _cursor.isNull(_cursorIndexOfDirector) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfTrailerUrl) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfUserRating) && _cursor.isNull(_cursorIndexOfAgeRating) && _cursor.isNull(_cursorIndexOfSeasonsCount) && _cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode) && _cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode) && _cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
                final TvShowDownload _tmp;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpBannerUrl;
                if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
                  _tmpBannerUrl = null;
                } else {
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Integer _tmpReleaseYear;
                if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                  _tmpReleaseYear = null;
                } else {
                  _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
                }
                final Float _tmpImdbRating;
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                  _tmpImdbRating = null;
                } else {
                  _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                }
                final Integer _tmpImdbVotes;
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                  _tmpImdbVotes = null;
                } else {
                  _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
                }
                final String _tmpCreator;
                if (_cursor.isNull(_cursorIndexOfCreator)) {
                  _tmpCreator = null;
                } else {
                  _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                }
                final String _tmpWriter;
                if (_cursor.isNull(_cursorIndexOfWriter)) {
                  _tmpWriter = null;
                } else {
                  _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                }
                final String _tmpCast;
                if (_cursor.isNull(_cursorIndexOfCast)) {
                  _tmpCast = null;
                } else {
                  _tmpCast = _cursor.getString(_cursorIndexOfCast);
                }
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                  _tmpDirector = null;
                } else {
                  _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                final String _tmpGenres;
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                  _tmpGenres = null;
                } else {
                  _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                }
                final String _tmpTrailerUrl;
                if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                  _tmpTrailerUrl = null;
                } else {
                  _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                }
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                final Integer _tmpUserRating;
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                  _tmpUserRating = null;
                } else {
                  _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
                }
                final AgeRating _tmpAgeRating;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
                }
                _tmpAgeRating = __converters.toAgeRating(_tmp_2);
                final int _tmpSeasonsCount;
                _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
                final LastWatchedEpisode _tmpLastWatchedEpisode;
                if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
                  final int _tmpSeason;
                  _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                  final int _tmpEpisodes;
                  _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
                  final int _tmpLastEpisode;
                  _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
                  _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
                } else {
                  _tmpLastWatchedEpisode = null;
                }
                final Coordinates _tmpRecentEpisodeCoordinates;
                if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
                  final int _tmpSeason_1;
                  _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
                  final int _tmpEpisode;
                  _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                  _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
                } else {
                  _tmpRecentEpisodeCoordinates = null;
                }
                final SubtitlesIdentity _tmpDefaultSubtitles;
                if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
                  final int _tmpSubtitlesIndex;
                  _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                  final String _tmpSubtitlesName;
                  if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                    _tmpSubtitlesName = null;
                  } else {
                    _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                  }
                  _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                } else {
                  _tmpDefaultSubtitles = null;
                }
                _tmp = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
                _tmp.setDefaultSubtitles(_tmpDefaultSubtitles);
                _tmpFirst = _tmp;
              } else {
                _tmpFirst = null;
              }
              final ArrayList<EpisodeDownload> _tmpSecond;
              // The key is read again from the id column to find this show's episode list. If none
              // is found, an empty list is used, so the second element of a pair is never null.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<EpisodeDownload> _tmpSecond_1 = _collectionEpisodesDownloads.get(_tmpKey_1);
              if (_tmpSecond_1 != null) {
                _tmpSecond = _tmpSecond_1;
              } else {
                _tmpSecond = new ArrayList<EpisodeDownload>();
              }
              // Each cursor row produces exactly one pair, so the result has one element per show
              // row, in cursor order.
              _item = new TvShowDownloadAndEpisodeDownloads(_tmpFirst,_tmpSecond);
              _result.add(_item);
            }
            // Success is marked only after both passes finish, so an exception while mapping ends
            // the transaction without marking it successful and the caller gets the error.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads one show and its episodes by id within a single transaction. It returns null when no row
  // has this id, and otherwise a pair built the same way as in getAllWithEpisodes.
  @Override
  public Object getWithEpisodes(final String id,
      final Continuation<? super TvShowDownloadAndEpisodeDownloads> continuation) {
    final String _sql = "SELECT * FROM tv_shows_downloads WHERE tv_show_id = ?";
    // One placeholder for the id, bound on the caller's thread; a null id binds NULL and therefore
    // finds no row, giving a null result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TvShowDownloadAndEpisodeDownloads>() {
      @Override
      public TvShowDownloadAndEpisodeDownloads call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
            final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
            final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
            final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final androidx.collection.ArrayMap<String, ArrayList<EpisodeDownload>> _collectionEpisodesDownloads = new androidx.collection.ArrayMap<String, ArrayList<EpisodeDownload>>();
            // The id-collection pass is the same as in getAllWithEpisodes; with the WHERE clause
            // it collects at most the ids of the matched rows.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionEpisodesDownloads.get(_tmpKey) == null) {
                _collectionEpisodesDownloads.put(_tmpKey, new ArrayList<EpisodeDownload>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipepisodesDownloadsAsioNorvazaDataEntityDownloadTvshowEpisodeDownload(_collectionEpisodesDownloads);
            final TvShowDownloadAndEpisodeDownloads _result;
            // Only the first matched row is turned into a result; any further rows the query
            // returns are ignored.
            if(_cursor.moveToFirst()) {
              final TvShowDownload _tmpFirst;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfBannerUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfReleaseYear) && _cursor.isNull(_cursorIndexOfImdbRating) && _cursor.isNull(_cursorIndexOfImdbVotes) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfCast) && _cursor.isNull(_cursorIndexOfDirector) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfTrailerUrl) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfUserRating) && _cursor.isNull(_cursorIndexOfAgeRating) && _cursor.isNull(_cursorIndexOfSeasonsCount) && _cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode) && _cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode) && _cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
                final TvShowDownload _tmp;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpBannerUrl;
                if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
                  _tmpBannerUrl = null;
                } else {
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Integer _tmpReleaseYear;
                if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                  _tmpReleaseYear = null;
                } else {
                  _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
                }
                final Float _tmpImdbRating;
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                  _tmpImdbRating = null;
                } else {
                  _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                }
                final Integer _tmpImdbVotes;
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                  _tmpImdbVotes = null;
                } else {
                  _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
                }
                final String _tmpCreator;
                if (_cursor.isNull(_cursorIndexOfCreator)) {
                  _tmpCreator = null;
                } else {
                  _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                }
                final String _tmpWriter;
                if (_cursor.isNull(_cursorIndexOfWriter)) {
                  _tmpWriter = null;
                } else {
                  _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                }
                final String _tmpCast;
                if (_cursor.isNull(_cursorIndexOfCast)) {
                  _tmpCast = null;
                } else {
                  _tmpCast = _cursor.getString(_cursorIndexOfCast);
                }
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                  _tmpDirector = null;
                } else {
                  _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                final String _tmpGenres;
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                  _tmpGenres = null;
                } else {
                  _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                }
                final String _tmpTrailerUrl;
                if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                  _tmpTrailerUrl = null;
                } else {
                  _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                }
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                final Integer _tmpUserRating;
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                  _tmpUserRating = null;
                } else {
                  _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
                }
                final AgeRating _tmpAgeRating;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
                }
                _tmpAgeRating = __converters.toAgeRating(_tmp_2);
                final int _tmpSeasonsCount;
                _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
                final LastWatchedEpisode _tmpLastWatchedEpisode;
                if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
                  final int _tmpSeason;
                  _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                  final int _tmpEpisodes;
                  _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
                  final int _tmpLastEpisode;
                  _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
                  _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
                } else {
                  _tmpLastWatchedEpisode = null;
                }
                final Coordinates _tmpRecentEpisodeCoordinates;
                if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
                  final int _tmpSeason_1;
                  _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
                  final int _tmpEpisode;
                  _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                  _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
                } else {
                  _tmpRecentEpisodeCoordinates = null;
                }
                final SubtitlesIdentity _tmpDefaultSubtitles;
                if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
                  final int _tmpSubtitlesIndex;
                  _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                  final String _tmpSubtitlesName;
                  if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                    _tmpSubtitlesName = null;
                  } else {
                    _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                  }
                  _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                } else {
                  _tmpDefaultSubtitles = null;
                }
                _tmp = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
                _tmp.setDefaultSubtitles(_tmpDefaultSubtitles);
                _tmpFirst = _tmp;
              } else {
                _tmpFirst = null;
              }
              final ArrayList<EpisodeDownload> _tmpSecond;
              // The episode list is looked up by the row's id; a show with no episode rows gets a
              // fresh empty list instead of null.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<EpisodeDownload> _tmpSecond_1 = _collectionEpisodesDownloads.get(_tmpKey_1);
              if (_tmpSecond_1 != null) {
                _tmpSecond = _tmpSecond_1;
              } else {
                _tmpSecond = new ArrayList<EpisodeDownload>();
              }
              _result = new TvShowDownloadAndEpisodeDownloads(_tmpFirst,_tmpSecond);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list: no converter instances need to be supplied from outside, because
  // Converters is created directly by the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the episodes_downloads rows whose episode_tv_show_id equals that
  // list's key. It runs a query, adds to the existing lists in place and returns nothing, so
  // callers read results from the map they passed. It opens no transaction of its own; both
  // callers already hold one.
  private void __fetchRelationshipepisodesDownloadsAsioNorvazaDataEntityDownloadTvshowEpisodeDownload(
      final androidx.collection.ArrayMap<String, ArrayList<EpisodeDownload>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so it returns before building an IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in batches so a single query never exceeds SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // For a map larger than the bind limit, keys are copied into chunks and each chunk is
      // handled by a recursive call. The values copied are the caller's own lists, so episodes
      // added during a chunk call land in the caller's map. With limit N and 2N+5 keys, the calls
      // receive N, N and then 5 keys.
      androidx.collection.ArrayMap<String, ArrayList<EpisodeDownload>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<EpisodeDownload>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches exactly the limit it is fetched at once and a new empty chunk is
        // started, so no recursive call ever receives more keys than the limit and none of them
        // splits again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipepisodesDownloadsAsioNorvazaDataEntityDownloadTvshowEpisodeDownload(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<EpisodeDownload>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial chunk; when the key count is an exact multiple of the limit, the
      // counter is zero here and no extra empty query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipepisodesDownloadsAsioNorvazaDataEntityDownloadTvshowEpisodeDownload(_tmpInnerMap);
      }
      // Returning here stops the single-query path below from also running with every key, which
      // would exceed the limit the chunks were made to respect.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly, so their positions in the result are fixed; the hard-coded
    // indices 0 to 18 below depend on this exact order.
    _stringBuilder.append("SELECT `episode_title`,`episode_tv_show_id`,`episode_season`,`episode_number`,`episode_id`,`episode_description`,`episode_duration`,`episode_date`,`episode_image`,`episode_tv_show_title`,`episode_tv_show_image`,`tv_show_banner_url`,`episode_progress`,`looks_watched`,`download_id`,`path`,`size`,`total_size`,`status` FROM `episodes_downloads` WHERE `episode_tv_show_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order; the count matches the placeholders added just above.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name; if the result has no such column the method returns and
      // all lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "episode_tv_show_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions taken from the SELECT list rather than looked up by name. Reordering or
      // adding a column in the SELECT text requires updating these constants too.
      final int _cursorIndexOfTitle = 0;
      final int _cursorIndexOfTvShowId = 1;
      final int _cursorIndexOfSeason = 2;
      final int _cursorIndexOfNumber = 3;
      final int _cursorIndexOfId = 4;
      final int _cursorIndexOfDescription = 5;
      final int _cursorIndexOfDuration = 6;
      final int _cursorIndexOfDate = 7;
      final int _cursorIndexOfImage = 8;
      final int _cursorIndexOfTvShowTitle = 9;
      final int _cursorIndexOfTvShowImage = 10;
      final int _cursorIndexOfTvShowBannerUrl = 11;
      final int _cursorIndexOfProgress = 12;
      final int _cursorIndexOfLooksWatched = 13;
      final int _cursorIndexOfDownloadId = 14;
      final int _cursorIndexOfPathToFile = 15;
      final int _cursorIndexOfByteSize = 16;
      final int _cursorIndexOfTotalByteSize = 17;
      final int _cursorIndexOfStatus = 18;
      while (_cursor.moveToNext()) {
        // Each episode row is routed to the list of its show id. Rows whose id is not a key in
        // this map are skipped without building an object.
        final ArrayList<EpisodeDownload> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final EpisodeDownload _item_1;
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpTvShowId;
          if (_cursor.isNull(_cursorIndexOfTvShowId)) {
            _tmpTvShowId = null;
          } else {
            _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
          }
          // Season and episode number are primitives read with getInt and no null check, matching
          // the constructor's int parameters.
          final int _tmpSeason;
          _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
          final int _tmpNumber;
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final Date _tmpDate;
          final long _tmp;
          // The date is stored as a long and read with getLong without a null check, then turned
          // into a Date by the converter.
          _tmp = _cursor.getLong(_cursorIndexOfDate);
          _tmpDate = __converters.toDate(_tmp);
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpTvShowTitle;
          if (_cursor.isNull(_cursorIndexOfTvShowTitle)) {
            _tmpTvShowTitle = null;
          } else {
            _tmpTvShowTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
          }
          final String _tmpTvShowImage;
          if (_cursor.isNull(_cursorIndexOfTvShowImage)) {
            _tmpTvShowImage = null;
          } else {
            _tmpTvShowImage = _cursor.getString(_cursorIndexOfTvShowImage);
          }
          final long _tmpProgress;
          _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
          // looks_watched has three states: NULL stays null, 0 becomes false and any other value
          // becomes true, so the null check must come before the comparison.
          final Boolean _tmpLooksWatched;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfLooksWatched);
          }
          if(_tmp_1 == null) {
            _tmpLooksWatched = null;
          } else {
            _tmpLooksWatched = _tmp_1 != 0;
          }
          // The constructor takes 13 of the 19 columns; banner URL, download id, file path, both
          // byte sizes and status are applied by setters afterwards.
          _item_1 = new EpisodeDownload(_tmpTitle,_tmpSeason,_tmpNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImage,_tmpTvShowTitle,_tmpTvShowImage,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
          final String _tmpTvShowBannerUrl;
          if (_cursor.isNull(_cursorIndexOfTvShowBannerUrl)) {
            _tmpTvShowBannerUrl = null;
          } else {
            _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
          }
          _item_1.setTvShowBannerUrl(_tmpTvShowBannerUrl);
          // The download id and both byte sizes are nullable Longs, so a NULL column is kept as
          // null rather than becoming a number.
          final Long _tmpDownloadId;
          if (_cursor.isNull(_cursorIndexOfDownloadId)) {
            _tmpDownloadId = null;
          } else {
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
          }
          _item_1.setDownloadId(_tmpDownloadId);
          final String _tmpPathToFile;
          if (_cursor.isNull(_cursorIndexOfPathToFile)) {
            _tmpPathToFile = null;
          } else {
            _tmpPathToFile = _cursor.getString(_cursorIndexOfPathToFile);
          }
          _item_1.setPathToFile(_tmpPathToFile);
          final Long _tmpByteSize;
          if (_cursor.isNull(_cursorIndexOfByteSize)) {
            _tmpByteSize = null;
          } else {
            _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
          }
          _item_1.setByteSize(_tmpByteSize);
          final Long _tmpTotalByteSize;
          if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
            _tmpTotalByteSize = null;
          } else {
            _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
          }
          _item_1.setTotalByteSize(_tmpTotalByteSize);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
          }
          // The status text, possibly null, goes through the converter before being set on the
          // episode.
          _item_1.setStatus(__converters.toStatus(_tmp_2));
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when mapping throws, so an error in one row does not leave the
      // cursor open.
      _cursor.close();
    }
  }
}
