/*
 * Stores TV shows and their links to categories in a Room/SQLite database, and pages the shows
 * back one category at a time. The constructor builds one statement object for each kind of write:
 * a replacing insert and an ignoring insert into tv_shows, a replacing insert into
 * tv_show_cross_ref, an update keyed by tv_show_id, and a shared delete-all. insert, update,
 * insertCrossReference and clear reuse these objects, while clearCategory compiles its own
 * statement. Each suspend write hands a Callable to CoroutinesRoom.execute and wraps its work in
 * begin, setTransactionSuccessful and end, so a throw rolls the write back.
 * getPagingItemsByCategory joins both tables for one category, and convertRows rebuilds each
 * TvShow from the cursor using the same column mapping the binders write.
 */
package io.norvaza.core.datasource.db.dao.crossref.item;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.core.datasource.db.paging.ObservedLimitOffsetPagingSource;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference;
import io.norvaza.data.entity.tvshow.Coordinates;
import io.norvaza.data.entity.tvshow.LastWatchedEpisode;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.data.enumes.AgeRating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements TvShowAndCrossRefDao on top of one RoomDatabase. Its only state is the database
 * handle, the adapters and one Converters instance, and the constructor assigns all of them
 * exactly once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowAndCrossRefDao_Impl implements TvShowAndCrossRefDao {
  // Database that every adapter, transaction and paging query below runs against.
  private final RoomDatabase __db;

  // Writer for a single show. It uses INSERT OR REPLACE, so when a row conflicts, the new values
  // are written in full, including the favorite flag, user rating and watch progress.
  private final EntityInsertionAdapter<TvShow> __insertionAdapterOfTvShow;

  // Writer for collections. It uses INSERT OR IGNORE, so a show whose row would conflict is
  // skipped and the stored row keeps its favorite flag, rating and watch progress.
  private final EntityInsertionAdapter<TvShow> __insertionAdapterOfTvShow_1;

  // Writer for category links. It uses INSERT OR REPLACE on tv_show_cross_ref, and its key
  // placeholder goes through nullif so that a zero key becomes NULL.
  private final EntityInsertionAdapter<TvShowAndTvShowCategoryCrossReference> __insertionAdapterOfTvShowAndTvShowCategoryCrossReference;

  // Rewrites all 26 columns of the row whose tv_show_id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<TvShow> __updateAdapterOfTvShow;

  // Holds the DELETE FROM tv_shows statement, built once and lent to clear through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Maps AgeRating to and from its stored string. All three TvShow binders and convertRows use it,
  // so the write direction and the read direction must stay in step.
  private final Converters __converters = new Converters();

  // Builds the adapters only; no SQL runs here. In each adapter, createQuery supplies the SQL text
  // and bind fills its 1-based placeholders from one entity.
  public TvShowAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShow = new EntityInsertionAdapter<TvShow>(__db) {
      @Override
      public String createQuery() {
        // The 26 column names here line up with the placeholder indexes used in bind below. Adding
        // a TvShow field means extending this list, this binder, the two other TvShow binders and
        // convertRows together.
        return "INSERT OR REPLACE INTO `tv_shows` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, TvShow value) {
        // Every nullable getter follows the same pattern: bindNull when it returns null, otherwise
        // the typed bind. A null getter is stored as SQL NULL instead of reaching bindString,
        // which rejects null.
        if (value.getId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          _stmt.bindNull(5);
        } else {
          // Duration is written as an integer with bindLong, so a fractional duration could not be
          // stored in this column.
          _stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          _stmt.bindNull(8);
        } else {
          // The rating is written with bindDouble, but convertRows reads it back with getFloat
          // into a Float.
          _stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, value.getCast());
        }
        if (value.getDirector() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, value.getDirector());
        }
        if (value.getGenres() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, value.getTrailerUrl());
        }
        final int _tmp;
        // SQLite has no boolean type, so the favorite flag is stored as 1 or 0. convertRows treats
        // any non-zero value as true.
        _tmp = value.isFavorite() ? 1 : 0;
        _stmt.bindLong(16, _tmp);
        if (value.getUserRating() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindLong(17, value.getUserRating());
        }
        // The age rating goes through the shared converter. If the converter returns null, column
        // 18 gets NULL.
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, _tmp_1);
        }
        _stmt.bindLong(19, value.getSeasonsCount());
        // The embedded LastWatchedEpisode spans columns 20 to 22. Either all three get values or
        // all three get NULL, and convertRows turns an all-NULL triple back into a null object.
        final LastWatchedEpisode _tmpLastWatchedEpisode = value.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          _stmt.bindLong(20, _tmpLastWatchedEpisode.getSeason());
          _stmt.bindLong(21, _tmpLastWatchedEpisode.getEpisodes());
          _stmt.bindLong(22, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          _stmt.bindNull(20);
          _stmt.bindNull(21);
          _stmt.bindNull(22);
        }
        // The recent-episode Coordinates use columns 23 and 24 and follow the same all-or-nothing
        // NULL pattern as the last-watched episode.
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          _stmt.bindLong(23, _tmpRecentEpisodeCoordinates.getSeason());
          _stmt.bindLong(24, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          _stmt.bindNull(23);
          _stmt.bindNull(24);
        }
        // Whenever the subtitles object exists, its index goes into column 25, while its name may
        // be NULL on its own. For example, index 2 with no name is stored as (2, NULL), and
        // convertRows rebuilds it as SubtitlesIdentity(2, null).
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          _stmt.bindLong(25, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            _stmt.bindNull(26);
          } else {
            _stmt.bindString(26, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          _stmt.bindNull(25);
          _stmt.bindNull(26);
        }
      }
    };
    // Binds exactly like the replacing adapter; only the conflict clause in the SQL differs. A
    // change to one bind method must be copied to this one and to the update adapter.
    this.__insertionAdapterOfTvShow_1 = new EntityInsertionAdapter<TvShow>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a conflicting row without throwing, so a batch that is partly made of
        // duplicates still inserts its new shows.
        return "INSERT OR IGNORE INTO `tv_shows` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, TvShow value) {
        if (value.getId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, value.getCast());
        }
        if (value.getDirector() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, value.getDirector());
        }
        if (value.getGenres() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, value.getTrailerUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        _stmt.bindLong(16, _tmp);
        if (value.getUserRating() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindLong(17, value.getUserRating());
        }
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, _tmp_1);
        }
        _stmt.bindLong(19, value.getSeasonsCount());
        final LastWatchedEpisode _tmpLastWatchedEpisode = value.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          _stmt.bindLong(20, _tmpLastWatchedEpisode.getSeason());
          _stmt.bindLong(21, _tmpLastWatchedEpisode.getEpisodes());
          _stmt.bindLong(22, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          _stmt.bindNull(20);
          _stmt.bindNull(21);
          _stmt.bindNull(22);
        }
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          _stmt.bindLong(23, _tmpRecentEpisodeCoordinates.getSeason());
          _stmt.bindLong(24, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          _stmt.bindNull(23);
          _stmt.bindNull(24);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          _stmt.bindLong(25, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            _stmt.bindNull(26);
          } else {
            _stmt.bindString(26, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          _stmt.bindNull(25);
          _stmt.bindNull(26);
        }
      }
    };
    this.__insertionAdapterOfTvShowAndTvShowCategoryCrossReference = new EntityInsertionAdapter<TvShowAndTvShowCategoryCrossReference>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound 0 into NULL. For an integer primary key, SQLite then assigns the
        // key itself, while a non-zero key is written as given and replaces any row that already
        // holds it.
        return "INSERT OR REPLACE INTO `tv_show_cross_ref` (`category_id`,`tv_show_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt,
          TvShowAndTvShowCategoryCrossReference value) {
        if (value.getCategoryId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getCategoryId());
        }
        if (value.getTvShowId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getTvShowId());
        }
        // The key is bound as a plain number and converted in the SQL. For example, 0 becomes NULL
        // and a fresh key is assigned, while 5 stays 5 and overwrites an existing row 5.
        _stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    this.__updateAdapterOfTvShow = new EntityDeletionOrUpdateAdapter<TvShow>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement when a constraint is violated. When no row has the given
        // tv_show_id, nothing changes and no row is inserted.
        return "UPDATE OR ABORT `tv_shows` SET `tv_show_id` = ?,`tv_show_title` = ?,`tv_show_image` = ?,`tv_show_banner` = ?,`tv_show_duration` = ?,`tv_show_description` = ?,`tv_show_year` = ?,`tv_show_rating` = ?,`tv_show_votes` = ?,`tv_show_creator` = ?,`tv_show_writer` = ?,`tv_show_cast` = ?,`tv_show_director` = ?,`tv_show_genres` = ?,`tv_show_trailer` = ?,`tv_show_favorite` = ?,`tv_show_user_rating` = ?,`tv_show_age_rating` = ?,`seasons_count` = ?,`last_episode_season` = ?,`last_episode_episodes` = ?,`last_episode` = ?,`season_coordinate` = ?,`episode_coordinate` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `tv_show_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, TvShow value) {
        if (value.getId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, value.getCast());
        }
        if (value.getDirector() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, value.getDirector());
        }
        if (value.getGenres() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, value.getTrailerUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        _stmt.bindLong(16, _tmp);
        if (value.getUserRating() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindLong(17, value.getUserRating());
        }
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, _tmp_1);
        }
        _stmt.bindLong(19, value.getSeasonsCount());
        final LastWatchedEpisode _tmpLastWatchedEpisode = value.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          _stmt.bindLong(20, _tmpLastWatchedEpisode.getSeason());
          _stmt.bindLong(21, _tmpLastWatchedEpisode.getEpisodes());
          _stmt.bindLong(22, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          _stmt.bindNull(20);
          _stmt.bindNull(21);
          _stmt.bindNull(22);
        }
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          _stmt.bindLong(23, _tmpRecentEpisodeCoordinates.getSeason());
          _stmt.bindLong(24, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          _stmt.bindNull(23);
          _stmt.bindNull(24);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          _stmt.bindLong(25, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            _stmt.bindNull(26);
          } else {
            _stmt.bindString(26, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          _stmt.bindNull(25);
          _stmt.bindNull(26);
        }
        // Parameter 27 feeds the WHERE clause with the same id written into column 1. A row is
        // therefore found by the entity's id, and this adapter cannot move a show to a different
        // id.
        if (value.getId() == null) {
          _stmt.bindNull(27);
        } else {
          _stmt.bindString(27, value.getId());
        }
      }
    };
    // A single shared statement that deletes every row in tv_shows. clear acquires it and hands it
    // back in its finally block.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tv_shows";
        return _query;
      }
    };
  }

  // Suspends until the show is written by the replacing adapter. CoroutinesRoom.execute is asked
  // to run the Callable in a transaction, and the explicit begin and end nest inside that.
  // setTransactionSuccessful is reached only if the insert does not throw, so endTransaction rolls
  // back any failure.
  @Override
  public Object insert(final TvShow item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begins the transaction that the finally block below always ends, whether the insert
        // succeeds or throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShow.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the whole collection in one transaction using the ignoring adapter. An empty
  // collection, or one made entirely of shows already stored, still completes and returns Unit.
  @Override
  public Object insert(final Collection<TvShow> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShow_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes all category links in one transaction, so either every link in the collection is stored
  // or, if one insert throws, none are.
  @Override
  public Object insertCrossReference(
      final Collection<? extends TvShowAndTvShowCategoryCrossReference> crossRefs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each link goes through the nullif-based key handling in the adapter's SQL, so a link
          // built with key 0 gets a fresh key.
          __insertionAdapterOfTvShowAndTvShowCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates one show in its own transaction. The number of changed rows that handle returns is
  // dropped, so a show with no matching id completes silently.
  @Override
  public Object update(final TvShow item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShow.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs handleMultiple inside one transaction. If any single update throws, the exception skips
  // setTransactionSuccessful and the whole batch is rolled back.
  @Override
  public Object update(final Collection<? extends TvShow> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShow.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking rather than suspending, so it runs on the caller's thread. It wraps the interface's
  // default body, reached through Kotlin's DefaultImpls with this DAO as receiver, in one
  // transaction. Every write that body makes through this instance commits or rolls back together.
  @Override
  public void insertItemAndCrossReference(final List<TvShow> items,
      final String categoryId) {
    __db.beginTransaction();
    try {
      // Passing this instance as the receiver makes the default body call this class's own
      // methods. Those calls therefore join the transaction opened just above.
      TvShowAndCrossRefDao.DefaultImpls.insertItemAndCrossReference(TvShowAndCrossRefDao_Impl.this, items, categoryId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes only this category's rows in tv_show_cross_ref. The tv_shows rows stay, so a show's
  // links to other categories and its stored data are left alone.
  @Override
  public Object clearCategory(final String categoryId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled fresh on every call, unlike the shared clear statement, and closed in the
        // finally block after the transaction ends. categoryId is bound with bindString.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM tv_show_cross_ref WHERE category_id = ?");
        _stmt.bindString(1, categoryId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Closing after endTransaction releases the statement whether the delete succeeded or
          // threw.
          _stmt.close();
        }
      }
    }, continuation);
  }

  // Empties tv_shows in one transaction. This statement does not touch tv_show_cross_ref.
  @Override
  public Object clear(final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed before the transaction opens and given back in finally, so the shared statement
        // is released even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  // Builds a paging source over one category's shows. Nothing is queried here; rows are read page
  // by page when the source loads.
  @Override
  public PagingSource<Integer, TvShow> getPagingItemsByCategory(final String categoryId) {
    // SELECT * over the join returns the columns of both tables for each link. Ordering by
    // cross_ref_pk gives LIMIT and OFFSET pages a fixed order, so consecutive pages neither
    // overlap nor skip rows while the data is unchanged.
    final String _sql = "\n"
            + "        SELECT * FROM tv_show_cross_ref\n"
            + "        INNER JOIN tv_shows ON tv_shows.tv_show_id = tv_show_cross_ref.tv_show_id\n"
            + "        WHERE tv_show_cross_ref.category_id = ?\n"
            + "        ORDER BY tv_show_cross_ref.cross_ref_pk\n"
            + "        ";
    // Takes a pooled query sized for one argument and binds the category once, here. A null
    // categoryId is bound as NULL, which matches no row because "= NULL" is never true in SQL, so
    // the source yields no items.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Hands the paging source the bound statement, the database and both joined table names.
    // convertRows below turns each page's cursor into TvShow objects.
    return new ObservedLimitOffsetPagingSource<TvShow>(_statement, __db, "tv_show_cross_ref","tv_shows") {
      @Override
      protected List<TvShow> convertRows(Cursor cursor) {
        // Column indexes are looked up by name once per page rather than once per row.
        // getColumnIndexOrThrow throws if a name is missing, for example after a schema change
        // renames a column.
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_id");
        // This lookup passes the same name as the one above, so both indexes are the same.
        final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_title");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_image");
        final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_banner");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_duration");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_description");
        final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_year");
        final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_rating");
        final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_votes");
        final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_creator");
        final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_writer");
        final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_cast");
        final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_director");
        final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_genres");
        final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_trailer");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_favorite");
        final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_user_rating");
        final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_age_rating");
        final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(cursor, "seasons_count");
        final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_season");
        final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_episodes");
        final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode");
        final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(cursor, "season_coordinate");
        final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(cursor, "episode_coordinate");
        final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesIndex");
        final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesName");
        // Presized to the number of rows in the page cursor; an empty page returns an empty list.
        final List<TvShow> _result = new ArrayList<TvShow>(cursor.getCount());
        // moveToNext walks the cursor's rows in order and stops after the last one.
        while(cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfItemId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfItemId);
          }
          // the joined tv_show_id column is read but not used
          if (!cursor.isNull(_cursorIndexOfTvShowId)) {
            cursor.getString(_cursorIndexOfTvShowId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpImageUrl;
          if (cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpBannerUrl;
          if (cursor.isNull(_cursorIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = cursor.getString(_cursorIndexOfBannerUrl);
          }
          final long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final Integer _tmpReleaseYear;
          if (cursor.isNull(_cursorIndexOfReleaseYear)) {
            _tmpReleaseYear = null;
          } else {
            _tmpReleaseYear = cursor.getInt(_cursorIndexOfReleaseYear);
          }
          // Reads the rating as a Float, the type TvShow takes, even though the binders wrote it
          // with bindDouble.
          final Float _tmpImdbRating;
          if (cursor.isNull(_cursorIndexOfImdbRating)) {
            _tmpImdbRating = null;
          } else {
            _tmpImdbRating = cursor.getFloat(_cursorIndexOfImdbRating);
          }
          final Integer _tmpImdbVotes;
          if (cursor.isNull(_cursorIndexOfImdbVotes)) {
            _tmpImdbVotes = null;
          } else {
            _tmpImdbVotes = cursor.getInt(_cursorIndexOfImdbVotes);
          }
          final String _tmpCreator;
          if (cursor.isNull(_cursorIndexOfCreator)) {
            _tmpCreator = null;
          } else {
            _tmpCreator = cursor.getString(_cursorIndexOfCreator);
          }
          final String _tmpWriter;
          if (cursor.isNull(_cursorIndexOfWriter)) {
            _tmpWriter = null;
          } else {
            _tmpWriter = cursor.getString(_cursorIndexOfWriter);
          }
          final String _tmpCast;
          if (cursor.isNull(_cursorIndexOfCast)) {
            _tmpCast = null;
          } else {
            _tmpCast = cursor.getString(_cursorIndexOfCast);
          }
          final String _tmpDirector;
          if (cursor.isNull(_cursorIndexOfDirector)) {
            _tmpDirector = null;
          } else {
            _tmpDirector = cursor.getString(_cursorIndexOfDirector);
          }
          final String _tmpGenres;
          if (cursor.isNull(_cursorIndexOfGenres)) {
            _tmpGenres = null;
          } else {
            _tmpGenres = cursor.getString(_cursorIndexOfGenres);
          }
          final String _tmpTrailerUrl;
          if (cursor.isNull(_cursorIndexOfTrailerUrl)) {
            _tmpTrailerUrl = null;
          } else {
            _tmpTrailerUrl = cursor.getString(_cursorIndexOfTrailerUrl);
          }
          // Any non-zero integer counts as a favorite. For example, 1 and 2 both give true, and
          // only 0 gives false.
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp != 0;
          final Integer _tmpUserRating;
          if (cursor.isNull(_cursorIndexOfUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = cursor.getInt(_cursorIndexOfUserRating);
          }
          final AgeRating _tmpAgeRating;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfAgeRating)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfAgeRating);
          }
          // Converts the stored string, or null, back to an AgeRating through the same shared
          // converter the binders use.
          _tmpAgeRating = __converters.toAgeRating(_tmp_1);
          final int _tmpSeasonsCount;
          _tmpSeasonsCount = cursor.getInt(_cursorIndexOfSeasonsCount);
          // The object is null only when all three columns are NULL. If any one column holds a
          // value, the object is built and all three columns are read with getInt.
          final LastWatchedEpisode _tmpLastWatchedEpisode;
          if (cursor.isNull(_cursorIndexOfSeason)
                && cursor.isNull(_cursorIndexOfEpisodes)
                && cursor.isNull(_cursorIndexOfLastEpisode)) {
            _tmpLastWatchedEpisode = null;
          } else {
            final int _tmpSeason;
            _tmpSeason = cursor.getInt(_cursorIndexOfSeason);
            final int _tmpEpisodes;
            _tmpEpisodes = cursor.getInt(_cursorIndexOfEpisodes);
            final int _tmpLastEpisode;
            _tmpLastEpisode = cursor.getInt(_cursorIndexOfLastEpisode);
            _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
          }
          final Coordinates _tmpRecentEpisodeCoordinates;
          // Same rule as the last-watched episode: null only when both coordinate columns are
          // NULL, otherwise both are read with getInt.
          if (cursor.isNull(_cursorIndexOfSeason_1) && cursor.isNull(_cursorIndexOfEpisode)) {
            _tmpRecentEpisodeCoordinates = null;
          } else {
            final int _tmpSeason_1;
            _tmpSeason_1 = cursor.getInt(_cursorIndexOfSeason_1);
            final int _tmpEpisode;
            _tmpEpisode = cursor.getInt(_cursorIndexOfEpisode);
            _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
          }
          // The constructor's argument order differs from the column order. Coordinates come
          // before the last-watched episode, followed by the age rating and then the seasons
          // count. These arguments must stay in step with TvShow's constructor.
          final TvShow _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount);
          // Subtitles are rebuilt after the show because the constructor takes no subtitles
          // argument. They are null only when both the index and the name are NULL.
          final SubtitlesIdentity _tmpDefaultSubtitles;
          if (cursor.isNull(_cursorIndexOfSubtitlesIndex) && cursor.isNull(_cursorIndexOfSubtitlesName)) {
            _tmpDefaultSubtitles = null;
          } else {
            final int _tmpSubtitlesIndex;
            _tmpSubtitlesIndex = cursor.getInt(_cursorIndexOfSubtitlesIndex);
            final String _tmpSubtitlesName;
            if (cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = cursor.getString(_cursorIndexOfSubtitlesName);
            }
            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          }
          // Assigned through the setter, including when the value is null, before the show is
          // added to the page.
          _item.setDefaultSubtitles(_tmpDefaultSubtitles);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Reports that no type converters have to be supplied from outside for this DAO; the one it uses
  // is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
