/*
 * Implements the movie DAO with Room. Full inserts and updates go through two statement adapters,
 * while progress updates, default-subtitle updates and clear go through three shared statements,
 * all built once in the constructor. Each write runs in CoroutinesRoom.execute with a transaction
 * that commits only if its statement returns. Each read binds into a pooled RoomSQLiteQuery and
 * rebuilds every Movie from the cursor, decoding the age rating through Converters and folding the
 * two subtitles columns into an optional SubtitlesIdentity. The same column-to-field mapping is
 * written out in each read method and in the paging source, so a column change has to be made in
 * every copy.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import io.norvaza.data.entity.movie.Movie;
import io.norvaza.data.enumes.AgeRating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieDao_Impl implements MovieDao {
  // The database that every statement and query of this class runs against.
  private final RoomDatabase __db;

  // Backs both insert methods with INSERT OR REPLACE, so saving a movie whose id is already stored
  // replaces that whole row.
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  // Backs update, which rewrites every column of the row whose id matches the item.
  private final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  // Converts AgeRating to the text stored in movie_age_rating and back; the adapters and every
  // reader share this one instance.
  private final Converters __converters = new Converters();

  // Compiled once and reused by each updateProgress call; that method pairs every acquire with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Reused statement for updateDefaultSubtitles, with three arguments in SQL order: index, name,
  // id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultSubtitles;

  // Reused argument-free DELETE behind clear.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Every adapter and shared statement is created once here and lives as long as this DAO.
  public MovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // These twenty-one columns, in this order, define the bind positions below: 1 to 19 for
        // the movie fields, then 20 and 21 for the two subtitles columns.
        return "INSERT OR REPLACE INTO `movies` (`movie_id`,`movie_title`,`movie_image`,`movie_banner`,`movie_duration`,`movie_description`,`movie_year`,`movie_rating`,`movie_votes`,`movie_creator`,`movie_writer`,`movie_cast`,`movie_director`,`movie_genres`,`movie_trailer`,`movie_progress`,`movie_user_rating`,`movie_favorite`,`movie_age_rating`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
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
        // Absent nullable numbers are bound as NULL, so a missing duration or year is stored as
        // NULL rather than as 0.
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
        // The rating is written with bindDouble, but the readers fetch it back with getFloat, so
        // it returns at float precision.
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
        // Progress is a non-null long and is always bound, so this adapter never writes NULL to
        // movie_progress.
        stmt.bindLong(16, value.getProgress());
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        // Stored as 1 or 0, the exact values that the movie_favorite = 1 filters in getFavorite
        // and getFavoritePagingItems compare against.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // If the converter returns null, movie_age_rating is set to NULL.
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        // The embedded subtitles object spans two columns. When it is null, both columns are NULL.
        // Otherwise the index is always bound, and the name may still be NULL.
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(20, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint conflict throws and stops the statement. If no row
        // has the item's id, no row changes.
        return "UPDATE OR ABORT `movies` SET `movie_id` = ?,`movie_title` = ?,`movie_image` = ?,`movie_banner` = ?,`movie_duration` = ?,`movie_description` = ?,`movie_year` = ?,`movie_rating` = ?,`movie_votes` = ?,`movie_creator` = ?,`movie_writer` = ?,`movie_cast` = ?,`movie_director` = ?,`movie_genres` = ?,`movie_trailer` = ?,`movie_progress` = ?,`movie_user_rating` = ?,`movie_favorite` = ?,`movie_age_rating` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `movie_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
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
        // Progress is part of the full-row update, so update overwrites any value written earlier
        // by updateProgress with the item's own progress.
        stmt.bindLong(16, value.getProgress());
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        // Updating an item whose default subtitles are null clears both subtitles columns of the
        // stored row.
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(20, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Position 22 repeats the id as the WHERE key, after the 21 SET values. The row is found
        // by the item's current id.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
      }
    };
    // Arguments follow the SQL order: progress at position 1, id at position 2.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE movies SET movie_progress = ? WHERE movie_id = ?";
        return _query;
      }
    };
    // Both subtitles columns change in one statement, so a reader never sees a new index paired
    // with an old name.
    this.__preparedStmtOfUpdateDefaultSubtitles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE movies SET subtitlesIndex = ?, subtitlesName = ? WHERE movie_id = ?";
        return _query;
      }
    };
    // Shared by every clear call; it has nothing to bind.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM movies";
        return _query;
      }
    };
  }

  // A single insert also runs in its own transaction, so a failing statement leaves nothing
  // behind.
  @Override
  public Object insert(final Movie item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // INSERT OR REPLACE does not merge. For an existing id every column takes the new item's
          // value, including progress and default subtitles.
          __insertionAdapterOfMovie.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items share one transaction, so one failure rolls back the whole batch. An empty
  // collection writes nothing.
  @Override
  public Object insert(final Collection<Movie> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Items are written in iteration order, so when an id repeats in one call, the last item
          // with that id is kept.
          __insertionAdapterOfMovie.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Whole-row update by id. handle binds the item through the update adapter and runs the UPDATE
  // once.
  @Override
  public Object update(final Movie item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An item whose id is not stored changes no row and raises no error.
          __updateAdapterOfMovie.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Touches only movie_progress. For example, updateProgress("m1", 90000) runs UPDATE movies SET
  // movie_progress = 90000 WHERE movie_id = "m1", and every other column keeps its value.
  @Override
  public Object updateProgress(final String id, final long progress, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken before binding and handed back in the finally block after the transaction ends,
        // even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        // A null id binds NULL, which movie_id = ? never matches, so nothing is updated.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The arguments are bound before the transaction opens; only executeUpdateDelete runs
        // inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets or clears the default subtitles of one movie in a single statement, so the index and the
  // name change together.
  @Override
  public Object updateDefaultSubtitles(final String id, final Integer subtitlesIndex, final String subtitlesName, final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultSubtitles.acquire();
        int _argIndex = 1;
        // A null index or name is stored as NULL. For example, (id, null, null) empties both
        // columns, and the readers then return null default subtitles for that movie.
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
        // The id goes last, at position 3, to match WHERE movie_id = ?.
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

  // Removes every movie row inside one transaction.
  @Override
  public Object clear(final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released in the finally block after endTransaction, so the statement goes back even if
        // the delete fails.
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

  // The IN list is sized to the collection. Two ids give IN (?,?) with an argument count of 2,
  // bound to positions 1 and 2 in iteration order.
  @Override
  public Object get(final Collection<String> ids, final Continuation<List<Movie>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM movies WHERE movie_id IN (");
    final int _inputSize = ids.size();
    // An empty collection yields IN (), which matches no rows in SQLite, so an empty list comes
    // back.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element binds NULL. IN never matches NULL, so that element contributes no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        // The read runs outside a transaction; the cursor and the pooled query are released in the
        // finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name once, before the loop. An unknown name throws
          // instead of returning a wrong column.
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
          final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
          final int _cursorIndexOfMovieImage = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
          final int _cursorIndexOfMovieBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
          final int _cursorIndexOfMovieDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
          final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
          final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
          final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
          final int _cursorIndexOfMovieVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
          final int _cursorIndexOfMovieCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
          final int _cursorIndexOfMovieWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
          final int _cursorIndexOfMovieCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
          final int _cursorIndexOfMovieDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
          final int _cursorIndexOfMovieGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
          final int _cursorIndexOfMovieTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
          final int _cursorIndexOfMovieProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
          final int _cursorIndexOfMovieUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_user_rating");
          final int _cursorIndexOfMovieFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
          final int _cursorIndexOfMovieAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_age_rating");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          // Sized to the row count. Rows follow SQLite's order, and an id that appears twice still
          // yields its row once.
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfMovieId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfMovieId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfMovieTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfMovieTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfMovieImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfMovieImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfMovieBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfMovieBanner);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfMovieDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfMovieDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfMovieDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfMovieYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfMovieYear);
            }
            // Read with getFloat into a Float; a NULL column stays null.
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfMovieRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfMovieRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfMovieVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfMovieVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfMovieCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfMovieCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfMovieWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfMovieWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfMovieCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfMovieCast);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfMovieDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfMovieDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfMovieGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfMovieGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfMovieTrailer)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfMovieTrailer);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfMovieProgress);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfMovieUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfMovieUserRating);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMovieFavorite);
            _tmpIsFavorite = _tmp != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMovieAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMovieAgeRating);
            }
            // The converter receives null when movie_age_rating is NULL.
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final SubtitlesIdentity _tmpDefaultSubtitles;
            // A SubtitlesIdentity is built when at least one of the two subtitles columns is
            // non-null. Only when both are NULL is the default subtitles null.
            if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              // Within that case the name can still be NULL, and it is kept as null.
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            } else {
              _tmpDefaultSubtitles = null;
            }
            // The Movie constructor takes default subtitles before age rating, the reverse of the
            // column order, so these two arguments must not be swapped when the list is edited.
            _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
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

  // Substring title search. The keyword "night" becomes %night% and matches both "Night Falls" and
  // "Tonight". SQLite's LIKE ignores ASCII letter case by default, and % or _ in the keyword act
  // as wildcards.
  @Override
  public Object search(final String keyword, final Continuation<List<Movie>> continuation) {
    // The keyword is a bound parameter joined to the % signs inside the SQL, so its text is never
    // parsed as SQL.
    final String _sql = "SELECT * FROM movies WHERE movie_title LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
          final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
          final int _cursorIndexOfMovieImage = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
          final int _cursorIndexOfMovieBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
          final int _cursorIndexOfMovieDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
          final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
          final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
          final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
          final int _cursorIndexOfMovieVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
          final int _cursorIndexOfMovieCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
          final int _cursorIndexOfMovieWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
          final int _cursorIndexOfMovieCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
          final int _cursorIndexOfMovieDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
          final int _cursorIndexOfMovieGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
          final int _cursorIndexOfMovieTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
          final int _cursorIndexOfMovieProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
          final int _cursorIndexOfMovieUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_user_rating");
          final int _cursorIndexOfMovieFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
          final int _cursorIndexOfMovieAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_age_rating");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          // The list stays empty when no title matches.
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfMovieId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfMovieId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfMovieTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfMovieTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfMovieImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfMovieImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfMovieBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfMovieBanner);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfMovieDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfMovieDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfMovieDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfMovieYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfMovieYear);
            }
            // Stored as a double, read back as a Float; NULL stays null.
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfMovieRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfMovieRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfMovieVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfMovieVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfMovieCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfMovieCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfMovieWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfMovieWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfMovieCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfMovieCast);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfMovieDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfMovieDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfMovieGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfMovieGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfMovieTrailer)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfMovieTrailer);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfMovieProgress);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfMovieUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfMovieUserRating);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMovieFavorite);
            _tmpIsFavorite = _tmp != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMovieAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMovieAgeRating);
            }
            // The age rating is decoded by the same converter instance as in the lookup by ids.
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final SubtitlesIdentity _tmpDefaultSubtitles;
            // The same two-column rule applies: both subtitles columns NULL means no default
            // subtitles.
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
            // Built with the same constructor order as in the lookup by ids, with default
            // subtitles ahead of age rating.
            _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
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

  // Returns the movies whose movie_favorite column holds exactly 1, in table order.
  @Override
  public Object getFavorite(final Continuation<List<Movie>> continuation) {
    final String _sql = "SELECT * FROM movies WHERE movie_favorite = 1";
    // No bind slots, because the query has no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        // Outside a transaction; the finally block below closes the cursor and releases the query
        // even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
          final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
          final int _cursorIndexOfMovieImage = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
          final int _cursorIndexOfMovieBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
          final int _cursorIndexOfMovieDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
          final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
          final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
          final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
          final int _cursorIndexOfMovieVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
          final int _cursorIndexOfMovieCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
          final int _cursorIndexOfMovieWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
          final int _cursorIndexOfMovieCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
          final int _cursorIndexOfMovieDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
          final int _cursorIndexOfMovieGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
          final int _cursorIndexOfMovieTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
          final int _cursorIndexOfMovieProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
          final int _cursorIndexOfMovieUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_user_rating");
          final int _cursorIndexOfMovieFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
          final int _cursorIndexOfMovieAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_age_rating");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          // Pre-sized to the number of favorite rows the cursor reports.
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfMovieId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfMovieId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfMovieTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfMovieTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfMovieImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfMovieImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfMovieBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfMovieBanner);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfMovieDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfMovieDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfMovieDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfMovieYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfMovieYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfMovieRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfMovieRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfMovieVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfMovieVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfMovieCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfMovieCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfMovieWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfMovieWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfMovieCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfMovieCast);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfMovieDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfMovieDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfMovieGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfMovieGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfMovieTrailer)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfMovieTrailer);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfMovieProgress);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfMovieUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfMovieUserRating);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            // Every row passed movie_favorite = 1, so this nonzero check yields true for each.
            _tmp = _cursor.getInt(_cursorIndexOfMovieFavorite);
            _tmpIsFavorite = _tmp != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMovieAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMovieAgeRating);
            }
            // Decodes the age rating text exactly as the other readers do.
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final SubtitlesIdentity _tmpDefaultSubtitles;
            // Either subtitles column being non-null is enough to build a SubtitlesIdentity.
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
            // The constructor order here matches the other readers, with subtitles before age
            // rating.
            _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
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

  // The query is created once and passed, together with the table name movies, to
  // ObservedLimitOffsetPagingSource. This class adds only the row mapping in convertRows.
  @Override
  public PagingSource<Integer, Movie> getFavoritePagingItems() {
    final String _sql = "SELECT * FROM movies WHERE movie_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ObservedLimitOffsetPagingSource<Movie>(_statement, __db, "movies") {
      @Override
      protected List<Movie> convertRows(Cursor cursor) {
        final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "movie_id");
        final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(cursor, "movie_title");
        final int _cursorIndexOfMovieImage = CursorUtil.getColumnIndexOrThrow(cursor, "movie_image");
        final int _cursorIndexOfMovieBanner = CursorUtil.getColumnIndexOrThrow(cursor, "movie_banner");
        final int _cursorIndexOfMovieDuration = CursorUtil.getColumnIndexOrThrow(cursor, "movie_duration");
        final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndexOrThrow(cursor, "movie_description");
        final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(cursor, "movie_year");
        final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_rating");
        final int _cursorIndexOfMovieVotes = CursorUtil.getColumnIndexOrThrow(cursor, "movie_votes");
        final int _cursorIndexOfMovieCreator = CursorUtil.getColumnIndexOrThrow(cursor, "movie_creator");
        final int _cursorIndexOfMovieWriter = CursorUtil.getColumnIndexOrThrow(cursor, "movie_writer");
        final int _cursorIndexOfMovieCast = CursorUtil.getColumnIndexOrThrow(cursor, "movie_cast");
        final int _cursorIndexOfMovieDirector = CursorUtil.getColumnIndexOrThrow(cursor, "movie_director");
        final int _cursorIndexOfMovieGenres = CursorUtil.getColumnIndexOrThrow(cursor, "movie_genres");
        final int _cursorIndexOfMovieTrailer = CursorUtil.getColumnIndexOrThrow(cursor, "movie_trailer");
        final int _cursorIndexOfMovieProgress = CursorUtil.getColumnIndexOrThrow(cursor, "movie_progress");
        final int _cursorIndexOfMovieUserRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_user_rating");
        final int _cursorIndexOfMovieFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "movie_favorite");
        final int _cursorIndexOfMovieAgeRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_age_rating");
        final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesIndex");
        final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesName");
        // Sized to the rows of this page.
        final List<Movie> _result = new ArrayList<Movie>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Movie _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfMovieId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfMovieId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfMovieTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfMovieTitle);
          }
          final String _tmpImageUrl;
          if (cursor.isNull(_cursorIndexOfMovieImage)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = cursor.getString(_cursorIndexOfMovieImage);
          }
          final String _tmpBannerUrl;
          if (cursor.isNull(_cursorIndexOfMovieBanner)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = cursor.getString(_cursorIndexOfMovieBanner);
          }
          final long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfMovieDuration);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfMovieDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfMovieDescription);
          }
          final Integer _tmpReleaseYear;
          if (cursor.isNull(_cursorIndexOfMovieYear)) {
            _tmpReleaseYear = null;
          } else {
            _tmpReleaseYear = cursor.getInt(_cursorIndexOfMovieYear);
          }
          // The rating comes back at float precision, as in the other readers.
          final Float _tmpImdbRating;
          if (cursor.isNull(_cursorIndexOfMovieRating)) {
            _tmpImdbRating = null;
          } else {
            _tmpImdbRating = cursor.getFloat(_cursorIndexOfMovieRating);
          }
          final Integer _tmpImdbVotes;
          if (cursor.isNull(_cursorIndexOfMovieVotes)) {
            _tmpImdbVotes = null;
          } else {
            _tmpImdbVotes = cursor.getInt(_cursorIndexOfMovieVotes);
          }
          final String _tmpCreator;
          if (cursor.isNull(_cursorIndexOfMovieCreator)) {
            _tmpCreator = null;
          } else {
            _tmpCreator = cursor.getString(_cursorIndexOfMovieCreator);
          }
          final String _tmpWriter;
          if (cursor.isNull(_cursorIndexOfMovieWriter)) {
            _tmpWriter = null;
          } else {
            _tmpWriter = cursor.getString(_cursorIndexOfMovieWriter);
          }
          final String _tmpCast;
          if (cursor.isNull(_cursorIndexOfMovieCast)) {
            _tmpCast = null;
          } else {
            _tmpCast = cursor.getString(_cursorIndexOfMovieCast);
          }
          final String _tmpDirector;
          if (cursor.isNull(_cursorIndexOfMovieDirector)) {
            _tmpDirector = null;
          } else {
            _tmpDirector = cursor.getString(_cursorIndexOfMovieDirector);
          }
          final String _tmpGenres;
          if (cursor.isNull(_cursorIndexOfMovieGenres)) {
            _tmpGenres = null;
          } else {
            _tmpGenres = cursor.getString(_cursorIndexOfMovieGenres);
          }
          final String _tmpTrailerUrl;
          if (cursor.isNull(_cursorIndexOfMovieTrailer)) {
            _tmpTrailerUrl = null;
          } else {
            _tmpTrailerUrl = cursor.getString(_cursorIndexOfMovieTrailer);
          }
          final long _tmpProgress;
          _tmpProgress = cursor.getLong(_cursorIndexOfMovieProgress);
          final Integer _tmpUserRating;
          if (cursor.isNull(_cursorIndexOfMovieUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = cursor.getInt(_cursorIndexOfMovieUserRating);
          }
          final boolean _tmpIsFavorite;
          final int _tmp;
          // Each row here matched movie_favorite = 1, so this always reads true.
          _tmp = cursor.getInt(_cursorIndexOfMovieFavorite);
          _tmpIsFavorite = _tmp != 0;
          final AgeRating _tmpAgeRating;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfMovieAgeRating)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfMovieAgeRating);
          }
          // The converter receives null for a NULL age rating column.
          _tmpAgeRating = __converters.toAgeRating(_tmp_1);
          final SubtitlesIdentity _tmpDefaultSubtitles;
          // The same rule as in the other readers: only both columns NULL gives null default
          // subtitles.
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
          // Default subtitles again come before age rating in the constructor call.
          _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // The list is empty because Converters is created within this class instead of being provided
  // from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
