/*
 * Persists TvShow rows in the tv_shows SQLite table through Room and reads them back as plain
 * lists, as a paging source of favorites, or as one show together with its episodes. Writes go
 * through two entity adapters (insert-or-replace of all 26 columns, and update matched by
 * tv_show_id) and four shared single-purpose statements; each write runs inside its own
 * transaction on Room's coroutine executor. Reads build a query, run it through CoroutinesRoom
 * with a cancellation signal, and map cursor rows into TvShow objects, rebuilding the three
 * embedded groups (last watched episode, recent episode coordinates, default subtitles) from their
 * column sets. getWithEpisodes also collects show ids and hands them to a private helper that
 * loads matching rows from the episodes table and attaches them to the show in place.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.paging.PagingSource;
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

import io.norvaza.core.datasource.db.paging.ObservedLimitOffsetPagingSource;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.tvshow.Coordinates;
import io.norvaza.data.entity.tvshow.Episode;
import io.norvaza.data.entity.tvshow.LastWatchedEpisode;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.relation.tvshow.TvShowAndEpisodes;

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
 * Implements TvShowDao for Room. Every method that takes a Continuation returns Object because it
 * hands that continuation to CoroutinesRoom.execute, which either finishes the work or suspends
 * the caller until the callable has run on Room's executor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowDao_Impl implements TvShowDao {
  // Database every adapter, shared statement and query is compiled against. Its beginTransaction,
  // setTransactionSuccessful and endTransaction calls frame each write below, so an exception
  // thrown before setTransactionSuccessful makes endTransaction roll the write back.
  private final RoomDatabase __db;

  // Writes whole TvShow rows with INSERT OR REPLACE, so inserting a show that collides with a
  // stored row on a primary or unique key replaces that row instead of raising a constraint error.
  private final EntityInsertionAdapter<TvShow> __insertionAdapterOfTvShow;

  // Rewrites every column of a stored row located by its tv_show_id. When no row has that id the
  // UPDATE changes nothing and nothing is inserted, unlike the insertion adapter.
  private final EntityDeletionOrUpdateAdapter<TvShow> __updateAdapterOfTvShow;

  // Single Converters instance shared by all bindings and readers here: it maps AgeRating to and
  // from its stored string and turns stored episode date longs into Date objects. It is created
  // directly in this field rather than supplied from outside.
  private final Converters __converters = new Converters();

  // Shared statements are compiled once and reused. Each method acquires one, binds every
  // parameter afresh, and releases it in a finally block so the next caller gets a statement that
  // is not still in use.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultSubtitles;

  // Holds the statement that overwrites only the recent-episode coordinate pair of one row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTvShowRecentEpisode;

  // Holds the statement that overwrites only the three last-watched-episode columns of one row;
  // its caller reports how many rows changed.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastWatchedEpisode;

  // Holds the statement that empties the tv_shows table.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only builds the adapters and shared statements; the SQL each returns from createQuery is
  // compiled by Room when a statement is first acquired, so constructing the DAO does not touch
  // any table.
  public TvShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShow = new EntityInsertionAdapter<TvShow>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 26 placeholders are positional: bind below must put the value
        // for the n-th column named here at index n, so adding or reordering a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `tv_shows` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShow value) {
        // Nullable text and number fields bind SQL NULL when absent, because bindString and
        // bindLong take a non-null value; the same pattern repeats for every nullable field that
        // follows.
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
        // Duration is a boxed number on the entity and is bound as an integer, or NULL when
        // missing.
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
        // The rating is widened to a double for binding; the readers in this class read it back
        // with getFloat into a Float.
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
        // SQLite has no boolean column type, so the favorite flag is stored as 1 or 0. The
        // favorite queries later filter with tv_show_favorite = 1, which matches exactly the value
        // written here.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        // AgeRating is stored as text produced by Converters.fromAgeRating; if the converter
        // yields null, column 18 is bound as NULL.
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        // The seasons count is a primitive, so column 19 is always bound with a number and never
        // NULL.
        stmt.bindLong(19, value.getSeasonsCount());
        // LastWatchedEpisode is flattened into columns 20 to 22. When the object is absent all
        // three are NULL, which is the one state the readers map back to a null
        // LastWatchedEpisode.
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
        // Recent episode Coordinates occupy columns 23 and 24; an absent object stores NULL in
        // both, and the readers then return null coordinates.
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(23, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(24, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Default subtitles span columns 25 and 26. When the object exists its index is always
        // bound, while its name can still be NULL on its own, so a stored row may hold an index
        // with no name.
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
    // Uses the same 26 bindings as the insertion adapter, then binds the id once more at index 27
    // for the WHERE clause. OR ABORT makes a constraint violation abort this statement with an
    // error, which propagates out of update() and rolls back its transaction.
    this.__updateAdapterOfTvShow = new EntityDeletionOrUpdateAdapter<TvShow>(__db) {
      @Override
      public String createQuery() {
        // Because the id bound for the SET clause and the id bound for the WHERE clause both come
        // from getId, an update never changes a row's tv_show_id to a different value.
        return "UPDATE OR ABORT `tv_shows` SET `tv_show_id` = ?,`tv_show_title` = ?,`tv_show_image` = ?,`tv_show_banner` = ?,`tv_show_duration` = ?,`tv_show_description` = ?,`tv_show_year` = ?,`tv_show_rating` = ?,`tv_show_votes` = ?,`tv_show_creator` = ?,`tv_show_writer` = ?,`tv_show_cast` = ?,`tv_show_director` = ?,`tv_show_genres` = ?,`tv_show_trailer` = ?,`tv_show_favorite` = ?,`tv_show_user_rating` = ?,`tv_show_age_rating` = ?,`seasons_count` = ?,`last_episode_season` = ?,`last_episode_episodes` = ?,`last_episode` = ?,`season_coordinate` = ?,`episode_coordinate` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `tv_show_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShow value) {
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
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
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
        // Index 27 is the WHERE key. A null id binds NULL, and tv_show_id = NULL is never true in
        // SQL, so updating an entity without an id changes no row.
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getId());
        }
      }
    };
    // Changes only the two subtitle columns and leaves the rest of the row as stored; bind order
    // in updateDefaultSubtitles must follow the placeholder order here: index, name, then id.
    this.__preparedStmtOfUpdateDefaultSubtitles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tv_shows SET subtitlesIndex = ?, subtitlesName = ? WHERE tv_show_id = ?";
        return _query;
      }
    };
    // Changes only season_coordinate and episode_coordinate for one id; the other columns,
    // including the last-watched group, are left alone.
    this.__preparedStmtOfUpdateTvShowRecentEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tv_shows SET season_coordinate = ?, episode_coordinate = ? WHERE tv_show_id = ?";
        return _query;
      }
    };
    // Changes only the three last-episode columns, bound in the order season, episodes, last
    // episode, with the id last for the WHERE clause.
    this.__preparedStmtOfUpdateLastWatchedEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tv_shows SET last_episode_season = ?, last_episode_episodes = ?, last_episode = ? WHERE tv_show_id = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so every row of tv_shows is deleted; the statement itself names no
    // other table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tv_shows";
        return _query;
      }
    };
  }

  // Runs on Room's transaction executor (the true flag) and wraps the adapter call in an explicit
  // transaction. If the insert throws, setTransactionSuccessful is skipped and endTransaction in
  // the finally block rolls the write back.
  @Override
  public Object insert(final TvShow item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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

  // All items are written inside one transaction, so a failure on, for example, the third of five
  // shows also undoes the two already written. An empty collection writes nothing and commits an
  // empty transaction.
  @Override
  public Object insert(final Collection<TvShow> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShow.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle binds and runs the UPDATE for this one item; the affected-row count it produces is not
  // returned, so updating a show that is not stored completes without any signal to the caller.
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

  // Overwrites only the default-subtitle pair of one show. Passing null for both subtitlesIndex
  // and subtitlesName stores NULL in both columns, and every reader then returns the show with
  // null default subtitles, so the same call also clears the setting.
  @Override
  public Object updateDefaultSubtitles(final String id, final Integer subtitlesIndex, final String subtitlesName, final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts, and released
        // only after endTransaction, so it is never handed to another caller while still carrying
        // this call's bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultSubtitles.acquire();
        int _argIndex = 1;
        // The boxed index may be null; in that case column subtitlesIndex becomes NULL instead of
        // being unboxed.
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
        // The update runs inside its own transaction; the row count returned by
        // executeUpdateDelete is dropped here.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction in the same finally block, so the statement goes
          // back for reuse whether the update succeeded or threw.
          __preparedStmtOfUpdateDefaultSubtitles.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores the recent episode for one show. Both numbers are primitives, so after this call both
  // coordinate columns are non-NULL and every reader rebuilds a Coordinates for the row; for
  // example (id, 2, 5) is read back as season 2, episode 5.
  @Override
  public Object updateTvShowRecentEpisode(final String tvShowId, final int seasonNumber, final int episodeNumber, final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTvShowRecentEpisode.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seasonNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, episodeNumber);
        _argIndex = 3;
        // A null show id binds NULL for the WHERE clause, which matches no row, so the call then
        // changes nothing.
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

  // Stores the last watched episode for one show and, unlike the other single-purpose updates,
  // returns the number of rows whose tv_show_id matched. A result of 0 tells the caller no stored
  // show has that id, including when the id is null.
  @Override
  public Object updateLastWatchedEpisode(final String tvShowId, final int season, final int episodes, final int lastEpisode, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastWatchedEpisode.acquire();
        int _argIndex = 1;
        // Bind indexes 1 to 3 follow the SET order in the shared statement (season, episodes, last
        // episode); index 4 is the id in the WHERE clause.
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
          // executeUpdateDelete returns the count of changed rows; it is kept and boxed so it can
          // be returned after the transaction is marked successful.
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

  // Deletes every stored show inside a transaction, completing with Unit and without reporting how
  // many rows were removed.
  @Override
  public Object clear(final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No parameters are bound because the DELETE has no placeholders; the statement is still
        // acquired and released like the others.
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

  // Builds the IN list at call time because its length depends on ids: three ids produce IN
  // (?,?,?), bound at 1, 2 and 3 in the collection's iteration order. With an empty collection no
  // placeholder is appended, and SQLite evaluates an empty IN list as matching no row, so the
  // result is an empty list.
  @Override
  public Object get(final Collection<String> ids, final Continuation<List<TvShow>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows WHERE tv_show_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count sizes the pooled RoomSQLiteQuery so it has exactly one bind slot per
    // placeholder appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL, and tv_show_id IN (NULL) never matches, so null entries add nothing
      // to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The signal is passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled. The false flag means this read is not run on the transaction executor and opens
    // no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        // The result keeps whatever row order SQLite returns; nothing reorders it to follow ids,
        // and an id with no stored row simply produces no element.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * fixes no positions in this code;
          // getColumnIndexOrThrow throws if any of these 26 columns is missing from the table.
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfTvShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfTvShowBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfTvShowDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfTvShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfTvShowYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfTvShowRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfTvShowVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfTvShowCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfTvShowWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfTvShowCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfTvShowDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfTvShowGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTvShowTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfTvShowFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfTvShowUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfTvShowAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfLastEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfLastEpisodeEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeasonCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisodeCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          // The list is presized to the cursor's row count, so it holds exactly one TvShow per
          // returned row.
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShow _item;
            final String _tmpId;
            // Text columns map NULL to null and otherwise read the string; the same pattern
            // repeats for each nullable text field below.
            if (_cursor.isNull(_cursorIndexOfTvShowId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfTvShowId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTvShowTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfTvShowImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfTvShowBanner);
            }
            final long _tmpDuration;
            // Duration is read as a primitive long without a NULL check, so the TvShow always
            // receives a number here even though the adapters can store NULL.
            _tmpDuration = _cursor.getLong(_cursorIndexOfTvShowDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfTvShowDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfTvShowDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfTvShowYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfTvShowYear);
            }
            // The rating is read as a Float, keeping null when the column is NULL; the adapters
            // wrote it as a double.
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfTvShowRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfTvShowRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfTvShowVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfTvShowVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfTvShowCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfTvShowCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfTvShowWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfTvShowWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfTvShowCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfTvShowCast);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfTvShowDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfTvShowDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfTvShowGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfTvShowGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowTrailer)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTvShowTrailer);
            }
            // Any non-zero stored value counts as favorite; the adapters in this class only ever
            // write 1 or 0.
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTvShowFavorite);
            _tmpIsFavorite = _tmp != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfTvShowUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfTvShowUserRating);
            }
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTvShowAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTvShowAgeRating);
            }
            // toAgeRating is called even when the column is NULL, receiving null; what it returns
            // then is decided by Converters.
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            // LastWatchedEpisode is rebuilt when at least one of its three columns is non-NULL and
            // left null only when all three are NULL, mirroring the all-NULL binding the adapters
            // use for an absent object.
            if (!(_cursor.isNull(_cursorIndexOfLastEpisodeSeason) && _cursor.isNull(_cursorIndexOfLastEpisodeEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfLastEpisodeSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodeEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            // Coordinates follow the same rule: both columns NULL gives null, otherwise both
            // values are read with getInt.
            if (!(_cursor.isNull(_cursorIndexOfSeasonCoordinate) && _cursor.isNull(_cursorIndexOfEpisodeCoordinate))) {
              final int _tmpSeasonCoordinate;
              _tmpSeasonCoordinate = _cursor.getInt(_cursorIndexOfSeasonCoordinate);
              final int _tmpEpisodeCoordinate;
              _tmpEpisodeCoordinate = _cursor.getInt(_cursorIndexOfEpisodeCoordinate);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeasonCoordinate,_tmpEpisodeCoordinate);
            } else {
              _tmpRecentEpisodeCoordinates = null;
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            // Default subtitles exist when either the index or the name is non-NULL; the name
            // keeps its own NULL check inside, so an index without a name yields a
            // SubtitlesIdentity with a null name.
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
            // The TvShow constructor takes recent-episode coordinates before the last watched
            // episode, the reverse of the column order, and has no subtitles parameter, so default
            // subtitles are applied right after construction through the setter.
            _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even when mapping a row
          // throws, so a failed read leaves neither open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Matches titles containing keyword anywhere: with keyword ost the pattern becomes %ost% and a
  // title Lost matches. Percent signs or underscores inside keyword are not escaped, so they act
  // as wildcards. A null keyword makes the concatenation NULL and no row matches, while an empty
  // keyword yields %% and matches every non-NULL title.
  @Override
  public Object search(final String keyword, final Continuation<List<TvShow>> continuation) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_title LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The keyword is the single bind argument, placed between the two literal percent signs by the
    // || concatenation in the SQL.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read-only query with no transaction; the cancellation signal is tied to the calling
    // coroutine through CoroutinesRoom.execute.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same name-based column lookup and row mapping as get; a change to the
          // tv_shows columns has to be repeated in every reader in this class.
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfTvShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfTvShowBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfTvShowDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfTvShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfTvShowYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfTvShowRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfTvShowVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfTvShowCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfTvShowWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfTvShowCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfTvShowDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfTvShowGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTvShowTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfTvShowFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfTvShowUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfTvShowAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfLastEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfLastEpisodeEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeasonCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisodeCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShow _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfTvShowId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfTvShowId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTvShowTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfTvShowImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfTvShowBanner);
            }
            // As in get, duration is taken as a primitive long without a NULL check.
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfTvShowDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfTvShowDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfTvShowDescription);
            }
            // Release year and vote count stay boxed so that a NULL column reaches the TvShow as
            // null rather than 0.
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfTvShowYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfTvShowYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfTvShowRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfTvShowRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfTvShowVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfTvShowVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfTvShowCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfTvShowCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfTvShowWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfTvShowWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfTvShowCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfTvShowCast);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfTvShowDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfTvShowDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfTvShowGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfTvShowGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowTrailer)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTvShowTrailer);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTvShowFavorite);
            _tmpIsFavorite = _tmp != 0;
            // User rating keeps NULL as null, while seasons_count below is read as a primitive
            // with no NULL check.
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfTvShowUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfTvShowUserRating);
            }
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTvShowAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTvShowAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            // Same all-NULL test as in get decides whether a LastWatchedEpisode exists for this
            // row.
            if (!(_cursor.isNull(_cursorIndexOfLastEpisodeSeason) && _cursor.isNull(_cursorIndexOfLastEpisodeEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfLastEpisodeSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodeEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfSeasonCoordinate) && _cursor.isNull(_cursorIndexOfEpisodeCoordinate))) {
              final int _tmpSeasonCoordinate;
              _tmpSeasonCoordinate = _cursor.getInt(_cursorIndexOfSeasonCoordinate);
              final int _tmpEpisodeCoordinate;
              _tmpEpisodeCoordinate = _cursor.getInt(_cursorIndexOfEpisodeCoordinate);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeasonCoordinate,_tmpEpisodeCoordinate);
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
            // Same construction order as in get: the constructor, then the default-subtitles
            // setter.
            _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup matches get: the cursor is closed and the pooled statement released in
          // finally.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every stored favorite in one list, without paging. The filter tv_show_favorite = 1
  // matches the value the adapters write for a favorite show.
  @Override
  public Object getFavorite(final Continuation<List<TvShow>> continuation) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_favorite = 1";
    // The query has no placeholders, so the pooled statement is acquired with zero bind slots and
    // nothing is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and mapping mirror get; the favorite column is still read even though
          // every matched row holds 1 there.
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfTvShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfTvShowBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfTvShowDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfTvShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfTvShowYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfTvShowRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfTvShowVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfTvShowCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfTvShowWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfTvShowCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfTvShowDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfTvShowGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTvShowTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfTvShowFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfTvShowUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfTvShowAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfLastEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfLastEpisodeEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeasonCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisodeCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShow _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfTvShowId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfTvShowId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTvShowTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfTvShowImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfTvShowBanner);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfTvShowDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfTvShowDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfTvShowDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfTvShowYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfTvShowYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfTvShowRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfTvShowRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfTvShowVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfTvShowVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfTvShowCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfTvShowCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfTvShowWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfTvShowWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfTvShowCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfTvShowCast);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfTvShowDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfTvShowDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfTvShowGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfTvShowGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowTrailer)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTvShowTrailer);
            }
            // For rows selected by this query the favorite flag always comes back true, since the
            // filter admits only the value 1.
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTvShowFavorite);
            _tmpIsFavorite = _tmp != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfTvShowUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfTvShowUserRating);
            }
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTvShowAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTvShowAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            if (!(_cursor.isNull(_cursorIndexOfLastEpisodeSeason) && _cursor.isNull(_cursorIndexOfLastEpisodeEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfLastEpisodeSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodeEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfSeasonCoordinate) && _cursor.isNull(_cursorIndexOfEpisodeCoordinate))) {
              final int _tmpSeasonCoordinate;
              _tmpSeasonCoordinate = _cursor.getInt(_cursorIndexOfSeasonCoordinate);
              final int _tmpEpisodeCoordinate;
              _tmpEpisodeCoordinate = _cursor.getInt(_cursorIndexOfEpisodeCoordinate);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeasonCoordinate,_tmpEpisodeCoordinate);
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
            // Built the same way as in the other readers: constructor first, then
            // setDefaultSubtitles.
            _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released whether or not mapping succeeds.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Hands the unparameterized favorites query, the database and the table name tv_shows to
  // ObservedLimitOffsetPagingSource, and supplies only the row mapping. No coroutine, transaction
  // or cancellation signal is set up here.
  @Override
  public PagingSource<Integer, TvShow> getFavoritePagingItems() {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_favorite = 1";
    // The statement is acquired once and given to the paging source, which owns it from here on;
    // this method does not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ObservedLimitOffsetPagingSource<TvShow>(_statement, __db, "tv_shows") {
      @Override
      protected List<TvShow> convertRows(Cursor cursor) {
        final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_id");
        final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_title");
        final int _cursorIndexOfTvShowImage = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_image");
        final int _cursorIndexOfTvShowBanner = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_banner");
        final int _cursorIndexOfTvShowDuration = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_duration");
        final int _cursorIndexOfTvShowDescription = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_description");
        final int _cursorIndexOfTvShowYear = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_year");
        final int _cursorIndexOfTvShowRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_rating");
        final int _cursorIndexOfTvShowVotes = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_votes");
        final int _cursorIndexOfTvShowCreator = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_creator");
        final int _cursorIndexOfTvShowWriter = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_writer");
        final int _cursorIndexOfTvShowCast = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_cast");
        final int _cursorIndexOfTvShowDirector = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_director");
        final int _cursorIndexOfTvShowGenres = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_genres");
        final int _cursorIndexOfTvShowTrailer = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_trailer");
        final int _cursorIndexOfTvShowFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_favorite");
        final int _cursorIndexOfTvShowUserRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_user_rating");
        final int _cursorIndexOfTvShowAgeRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_age_rating");
        final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(cursor, "seasons_count");
        final int _cursorIndexOfLastEpisodeSeason = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_season");
        final int _cursorIndexOfLastEpisodeEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_episodes");
        final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode");
        final int _cursorIndexOfSeasonCoordinate = CursorUtil.getColumnIndexOrThrow(cursor, "season_coordinate");
        final int _cursorIndexOfEpisodeCoordinate = CursorUtil.getColumnIndexOrThrow(cursor, "episode_coordinate");
        final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesIndex");
        final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesName");
        // The page list is presized to the number of rows in the cursor it is given.
        final List<TvShow> _result = new ArrayList<TvShow>(cursor.getCount());
        // The loop starts from the cursor's current position, so it reads every row only when the
        // cursor is positioned before its first row on entry.
        while(cursor.moveToNext()) {
          final TvShow _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfTvShowId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfTvShowId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTvShowTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTvShowTitle);
          }
          final String _tmpImageUrl;
          if (cursor.isNull(_cursorIndexOfTvShowImage)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = cursor.getString(_cursorIndexOfTvShowImage);
          }
          final String _tmpBannerUrl;
          if (cursor.isNull(_cursorIndexOfTvShowBanner)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = cursor.getString(_cursorIndexOfTvShowBanner);
          }
          final long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfTvShowDuration);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfTvShowDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfTvShowDescription);
          }
          final Integer _tmpReleaseYear;
          if (cursor.isNull(_cursorIndexOfTvShowYear)) {
            _tmpReleaseYear = null;
          } else {
            _tmpReleaseYear = cursor.getInt(_cursorIndexOfTvShowYear);
          }
          final Float _tmpImdbRating;
          if (cursor.isNull(_cursorIndexOfTvShowRating)) {
            _tmpImdbRating = null;
          } else {
            _tmpImdbRating = cursor.getFloat(_cursorIndexOfTvShowRating);
          }
          final Integer _tmpImdbVotes;
          if (cursor.isNull(_cursorIndexOfTvShowVotes)) {
            _tmpImdbVotes = null;
          } else {
            _tmpImdbVotes = cursor.getInt(_cursorIndexOfTvShowVotes);
          }
          final String _tmpCreator;
          if (cursor.isNull(_cursorIndexOfTvShowCreator)) {
            _tmpCreator = null;
          } else {
            _tmpCreator = cursor.getString(_cursorIndexOfTvShowCreator);
          }
          final String _tmpWriter;
          if (cursor.isNull(_cursorIndexOfTvShowWriter)) {
            _tmpWriter = null;
          } else {
            _tmpWriter = cursor.getString(_cursorIndexOfTvShowWriter);
          }
          final String _tmpCast;
          if (cursor.isNull(_cursorIndexOfTvShowCast)) {
            _tmpCast = null;
          } else {
            _tmpCast = cursor.getString(_cursorIndexOfTvShowCast);
          }
          final String _tmpDirector;
          if (cursor.isNull(_cursorIndexOfTvShowDirector)) {
            _tmpDirector = null;
          } else {
            _tmpDirector = cursor.getString(_cursorIndexOfTvShowDirector);
          }
          final String _tmpGenres;
          if (cursor.isNull(_cursorIndexOfTvShowGenres)) {
            _tmpGenres = null;
          } else {
            _tmpGenres = cursor.getString(_cursorIndexOfTvShowGenres);
          }
          final String _tmpTrailerUrl;
          if (cursor.isNull(_cursorIndexOfTvShowTrailer)) {
            _tmpTrailerUrl = null;
          } else {
            _tmpTrailerUrl = cursor.getString(_cursorIndexOfTvShowTrailer);
          }
          final boolean _tmpIsFavorite;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfTvShowFavorite);
          _tmpIsFavorite = _tmp != 0;
          final Integer _tmpUserRating;
          if (cursor.isNull(_cursorIndexOfTvShowUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = cursor.getInt(_cursorIndexOfTvShowUserRating);
          }
          final AgeRating _tmpAgeRating;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfTvShowAgeRating)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfTvShowAgeRating);
          }
          _tmpAgeRating = __converters.toAgeRating(_tmp_1);
          final int _tmpSeasonsCount;
          _tmpSeasonsCount = cursor.getInt(_cursorIndexOfSeasonsCount);
          final LastWatchedEpisode _tmpLastWatchedEpisode;
          // Embedded groups use the same all-NULL rule as the other readers, so paged items and
          // listed items are built identically.
          if (!(cursor.isNull(_cursorIndexOfLastEpisodeSeason) && cursor.isNull(_cursorIndexOfLastEpisodeEpisodes) && cursor.isNull(_cursorIndexOfLastEpisode))) {
            final int _tmpSeason;
            _tmpSeason = cursor.getInt(_cursorIndexOfLastEpisodeSeason);
            final int _tmpEpisodes;
            _tmpEpisodes = cursor.getInt(_cursorIndexOfLastEpisodeEpisodes);
            final int _tmpLastEpisode;
            _tmpLastEpisode = cursor.getInt(_cursorIndexOfLastEpisode);
            _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
          } else {
            _tmpLastWatchedEpisode = null;
          }
          final Coordinates _tmpRecentEpisodeCoordinates;
          if (!(cursor.isNull(_cursorIndexOfSeasonCoordinate) && cursor.isNull(_cursorIndexOfEpisodeCoordinate))) {
            final int _tmpSeasonCoordinate;
            _tmpSeasonCoordinate = cursor.getInt(_cursorIndexOfSeasonCoordinate);
            final int _tmpEpisodeCoordinate;
            _tmpEpisodeCoordinate = cursor.getInt(_cursorIndexOfEpisodeCoordinate);
            _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeasonCoordinate,_tmpEpisodeCoordinate);
          } else {
            _tmpRecentEpisodeCoordinates = null;
          }
          final SubtitlesIdentity _tmpDefaultSubtitles;
          if (!(cursor.isNull(_cursorIndexOfSubtitlesIndex) && cursor.isNull(_cursorIndexOfSubtitlesName))) {
            final int _tmpSubtitlesIndex;
            _tmpSubtitlesIndex = cursor.getInt(_cursorIndexOfSubtitlesIndex);
            final String _tmpSubtitlesName;
            if (cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = cursor.getString(_cursorIndexOfSubtitlesName);
            }
            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          } else {
            _tmpDefaultSubtitles = null;
          }
          // Same construction order as the other readers: constructor, then setDefaultSubtitles.
          _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount);
          _item.setDefaultSubtitles(_tmpDefaultSubtitles);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Returns null when no row has the id, and a TvShowAndEpisodes with an empty episode list when
  // the show exists but no episode row refers to it.
  @Override
  public Object getWithEpisodes(final String id, final Continuation<? super TvShowAndEpisodes> continuation) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag runs this read on Room's transaction executor, and the explicit transaction
    // below makes the show row and the episode rows fetched by the helper come from the same
    // database state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TvShowAndEpisodes>() {
      @Override
      public TvShowAndEpisodes call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is walked twice: first to collect show ids for the episode fetch, then
          // again from its first row to build the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfTvShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfTvShowBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfTvShowDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfTvShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfTvShowYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfTvShowRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfTvShowVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfTvShowCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfTvShowWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfTvShowCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfTvShowDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfTvShowGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTvShowTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfTvShowFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfTvShowUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
            final int _cursorIndexOfTvShowAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfLastEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
            final int _cursorIndexOfLastEpisodeEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
            final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
            final int _cursorIndexOfSeasonCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfEpisodeCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            // Maps each show id to the list the helper will fill; creating an empty list per id
            // first is what lets the helper skip any episode whose key is not wanted.
            final ArrayMap<String, ArrayList<Episode>> _collection = new ArrayMap<String, ArrayList<Episode>>();
            while (_cursor.moveToNext()) {
              // The key is read without a NULL check; ArrayMap accepts a null key, and the helper
              // then binds NULL for it, which matches no episode.
              final String _tmpKey = _cursor.getString(_cursorIndexOfTvShowId);
              // Only the first occurrence of an id creates a list, so duplicate ids share one list
              // and each id is queried once.
              if (_collection.get(_tmpKey) == null) {
                _collection.put(_tmpKey, new ArrayList<Episode>());
              }
            }
            // Rewinds the cursor after the key pass so it can be read again for the parent row.
            _cursor.moveToPosition(-1);
            // Must run before the parent row is mapped, because the helper fills the lists in
            // _collection in place and those same list objects are then handed to
            // TvShowAndEpisodes.
            __fetchRelationshipepisodesAsioNorvazaDataEntityTvshowEpisode(_collection);
            final TvShowAndEpisodes _result;
            // Only the first row becomes a result; any further rows would contribute keys to the
            // episode fetch but no extra TvShowAndEpisodes.
            if (_cursor.moveToFirst()) {
              final TvShow _tmpParent;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfTvShowId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfTvShowId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTvShowTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfTvShowImage)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfTvShowImage);
              }
              final String _tmpBannerUrl;
              if (_cursor.isNull(_cursorIndexOfTvShowBanner)) {
                _tmpBannerUrl = null;
              } else {
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfTvShowBanner);
              }
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfTvShowDuration);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfTvShowDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfTvShowDescription);
              }
              final Integer _tmpReleaseYear;
              if (_cursor.isNull(_cursorIndexOfTvShowYear)) {
                _tmpReleaseYear = null;
              } else {
                _tmpReleaseYear = _cursor.getInt(_cursorIndexOfTvShowYear);
              }
              final Float _tmpImdbRating;
              if (_cursor.isNull(_cursorIndexOfTvShowRating)) {
                _tmpImdbRating = null;
              } else {
                _tmpImdbRating = _cursor.getFloat(_cursorIndexOfTvShowRating);
              }
              final Integer _tmpImdbVotes;
              if (_cursor.isNull(_cursorIndexOfTvShowVotes)) {
                _tmpImdbVotes = null;
              } else {
                _tmpImdbVotes = _cursor.getInt(_cursorIndexOfTvShowVotes);
              }
              final String _tmpCreator;
              if (_cursor.isNull(_cursorIndexOfTvShowCreator)) {
                _tmpCreator = null;
              } else {
                _tmpCreator = _cursor.getString(_cursorIndexOfTvShowCreator);
              }
              final String _tmpWriter;
              if (_cursor.isNull(_cursorIndexOfTvShowWriter)) {
                _tmpWriter = null;
              } else {
                _tmpWriter = _cursor.getString(_cursorIndexOfTvShowWriter);
              }
              final String _tmpCast;
              if (_cursor.isNull(_cursorIndexOfTvShowCast)) {
                _tmpCast = null;
              } else {
                _tmpCast = _cursor.getString(_cursorIndexOfTvShowCast);
              }
              final String _tmpDirector;
              if (_cursor.isNull(_cursorIndexOfTvShowDirector)) {
                _tmpDirector = null;
              } else {
                _tmpDirector = _cursor.getString(_cursorIndexOfTvShowDirector);
              }
              final String _tmpGenres;
              if (_cursor.isNull(_cursorIndexOfTvShowGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = _cursor.getString(_cursorIndexOfTvShowGenres);
              }
              final String _tmpTrailerUrl;
              if (_cursor.isNull(_cursorIndexOfTvShowTrailer)) {
                _tmpTrailerUrl = null;
              } else {
                _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTvShowTrailer);
              }
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfTvShowFavorite);
              _tmpIsFavorite = _tmp != 0;
              final Integer _tmpUserRating;
              if (_cursor.isNull(_cursorIndexOfTvShowUserRating)) {
                _tmpUserRating = null;
              } else {
                _tmpUserRating = _cursor.getInt(_cursorIndexOfTvShowUserRating);
              }
              final AgeRating _tmpAgeRating;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTvShowAgeRating)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTvShowAgeRating);
              }
              _tmpAgeRating = __converters.toAgeRating(_tmp_1);
              final int _tmpSeasonsCount;
              _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
              final LastWatchedEpisode _tmpLastWatchedEpisode;
              // Embedded groups are rebuilt with the same all-NULL rule as the list readers.
              if (!(_cursor.isNull(_cursorIndexOfLastEpisodeSeason) && _cursor.isNull(_cursorIndexOfLastEpisodeEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
                final int _tmpSeason;
                _tmpSeason = _cursor.getInt(_cursorIndexOfLastEpisodeSeason);
                final int _tmpEpisodes;
                _tmpEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodeEpisodes);
                final int _tmpLastEpisode;
                _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
                _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
              } else {
                _tmpLastWatchedEpisode = null;
              }
              final Coordinates _tmpRecentEpisodeCoordinates;
              if (!(_cursor.isNull(_cursorIndexOfSeasonCoordinate) && _cursor.isNull(_cursorIndexOfEpisodeCoordinate))) {
                final int _tmpSeasonCoordinate;
                _tmpSeasonCoordinate = _cursor.getInt(_cursorIndexOfSeasonCoordinate);
                final int _tmpEpisodeCoordinate;
                _tmpEpisodeCoordinate = _cursor.getInt(_cursorIndexOfEpisodeCoordinate);
                _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeasonCoordinate,_tmpEpisodeCoordinate);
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
              // Same construction order as the list readers: constructor, then
              // setDefaultSubtitles.
              _tmpParent = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount);
              _tmpParent.setDefaultSubtitles(_tmpDefaultSubtitles);
              // Looks the list up with the same id string that was used as the map key. The
              // empty-list fallback covers a missing entry, so the result never carries a null
              // episode list.
              final ArrayList<Episode> _tmpChildren = _collection.get(_cursor.getString(_cursorIndexOfTvShowId));
              final List<Episode> _tmpItems;
              if (_tmpChildren == null) {
                _tmpItems = new ArrayList<Episode>();
              } else {
                _tmpItems = _tmpChildren;
              }
              _result = new TvShowAndEpisodes(_tmpParent,_tmpItems);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after mapping finishes; an exception
            // during mapping skips this, and endTransaction then rolls back the read-only
            // transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction whatever happened inside, after the cursor has been closed and
          // the statement released by the inner finally.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list, so no converter instance has to be supplied for this DAO when the
  // database is built; Converters is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in _map with episodes whose episode_tv_show_id equals a key. When the map
  // holds more keys than RoomDatabase.MAX_BIND_PARAMETER_CNT it splits them into batches of that
  // size and recurses on each: with limit L and 2L+5 keys it runs three queries covering L, L and
  // 5 keys. Episodes are appended to the existing lists, so the caller must pass the same lists it
  // will later read.
  private void __fetchRelationshipepisodesAsioNorvazaDataEntityTvshowEpisode(final ArrayMap<String, ArrayList<Episode>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means there is nothing to fetch, so no query is run at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batch maps share the ArrayList values of _map, so filling a batch fills the caller's lists
      // directly.
      ArrayMap<String, ArrayList<Episode>> _tmpInnerMap = new ArrayMap<String, ArrayList<Episode>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each full batch is fetched immediately and replaced with a new empty map, keeping every
        // query within the bind-parameter limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipepisodesAsioNorvazaDataEntityTvshowEpisode(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Episode>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the final partial batch; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty batch is queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipepisodesAsioNorvazaDataEntityTvshowEpisode(_tmpInnerMap);
      }
      // Returning here keeps the unbatched query below from also running over the whole oversized
      // map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly, which is what makes the fixed positions 0 to 13 below valid;
    // reordering this list requires renumbering those constants.
    _stringBuilder.append("SELECT `episode_title`,`episode_tv_show_id`,`episode_season`,`episode_number`,`id`,`episode_description`,`episode_duration`,`episode_date`,`episode_image`,`episode_tv_show_title`,`episode_tv_show_image`,`tv_show_banner_url`,`episode_progress`,`looks_watched` FROM `episodes` WHERE `episode_tv_show_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order, one placeholder each, starting at index 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs on the calling thread and, when called from getWithEpisodes, inside that method's
    // transaction; no cancellation signal is passed to the query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up without throwing; if the key column is absent the method returns and leaves
      // every list as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "episode_tv_show_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT list above, index 0 being episode_title and 13 being
      // looks_watched.
      final int _cursorIndexOfEpisodeTitle = 0;
      final int _cursorIndexOfEpisodeTvShowId = 1;
      final int _cursorIndexOfEpisodeSeason = 2;
      final int _cursorIndexOfEpisodeNumber = 3;
      final int _cursorIndexOfId = 4;
      final int _cursorIndexOfEpisodeDescription = 5;
      final int _cursorIndexOfEpisodeDuration = 6;
      final int _cursorIndexOfEpisodeDate = 7;
      final int _cursorIndexOfEpisodeImage = 8;
      final int _cursorIndexOfEpisodeTvShowTitle = 9;
      final int _cursorIndexOfEpisodeTvShowImage = 10;
      final int _cursorIndexOfTvShowBannerUrl = 11;
      final int _cursorIndexOfEpisodeProgress = 12;
      final int _cursorIndexOfLooksWatched = 13;
      while (_cursor.moveToNext()) {
        // Rows whose show id is not a key in this batch's map find no list and are skipped;
        // otherwise the episode is added to that show's list.
        final ArrayList<Episode> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final Episode _item_1;
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
          }
          final String _tmpTvShowId;
          if (_cursor.isNull(_cursorIndexOfEpisodeTvShowId)) {
            _tmpTvShowId = null;
          } else {
            _tmpTvShowId = _cursor.getString(_cursorIndexOfEpisodeTvShowId);
          }
          final int _tmpSeasonNumber;
          // Season and episode numbers are primitives read without a NULL check.
          _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfEpisodeSeason);
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfEpisodeDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfEpisodeDescription);
          }
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfEpisodeDuration);
          // The date is stored as a long; NULL stays null and any other value goes through
          // Converters.toDate.
          final Date _tmpDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfEpisodeDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfEpisodeDate);
          }
          if (_tmp == null) {
            _tmpDate = null;
          } else {
            _tmpDate = __converters.toDate(_tmp);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfEpisodeImage);
          }
          final String _tmpTvShowTitle;
          if (_cursor.isNull(_cursorIndexOfEpisodeTvShowTitle)) {
            _tmpTvShowTitle = null;
          } else {
            _tmpTvShowTitle = _cursor.getString(_cursorIndexOfEpisodeTvShowTitle);
          }
          final String _tmpTvShowImageUrl;
          if (_cursor.isNull(_cursorIndexOfEpisodeTvShowImage)) {
            _tmpTvShowImageUrl = null;
          } else {
            _tmpTvShowImageUrl = _cursor.getString(_cursorIndexOfEpisodeTvShowImage);
          }
          final long _tmpProgress;
          // Progress is read as a primitive long without a NULL check.
          _tmpProgress = _cursor.getLong(_cursorIndexOfEpisodeProgress);
          // looks_watched is tri-state: NULL gives null, 0 gives false, and any other integer,
          // such as 1 or 2, gives true.
          final Boolean _tmpLooksWatched;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfLooksWatched);
          }
          if (_tmp_1 == null) {
            _tmpLooksWatched = null;
          } else {
            _tmpLooksWatched = _tmp_1 != 0;
          }
          // The Episode constructor takes the show id and episode id near the end, not in column
          // order; the banner URL has no constructor parameter and is set through its setter right
          // after.
          _item_1 = new Episode(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
          final String _tmpTvShowBannerUrl;
          if (_cursor.isNull(_cursorIndexOfTvShowBannerUrl)) {
            _tmpTvShowBannerUrl = null;
          } else {
            _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
          }
          _item_1.setTvShowBannerUrl(_tmpTvShowBannerUrl);
          // Appending to the shared list is how the episode reaches the caller; this method
          // returns nothing.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed whether the loop finishes, the early return is taken, or mapping an
      // episode throws.
      _cursor.close();
    }
  }
}
