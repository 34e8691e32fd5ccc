/*
 * Stores movie download records in the movies_downloads table through Room and rebuilds
 * MovieDownload objects from its rows. The constructor prepares five statement holders on one
 * shared RoomDatabase: an insert-or-replace adapter, a delete-by-id adapter, a full-row update
 * adapter, and two narrow UPDATE statements for progress and default subtitles. Every write goes
 * through CoroutinesRoom.execute as a suspending call and runs inside an explicit transaction that
 * commits only when the statement returns without throwing. getAll and get run their query once
 * and can be cancelled. getMovieFlow re-runs its query each time Room reports a change to the
 * table. All three readers use the same column-by-column mapping, and one Converters instance
 * turns age rating and status into text and back.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.Subtitles;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.download.movie.MovieDownload;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.enumes.MediaType;
import io.norvaza.data.interfaces.Downloadable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements MovieDownloadDao against the movies_downloads table. The SQL text, the bind positions
 * and the cursor column names below must all agree with that table's columns, because nothing here
 * checks the schema except getColumnIndexOrThrow when a row is read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieDownloadDao_Impl implements MovieDownloadDao {
  // Database that every adapter, shared statement and query in this class is bound to, and whose
  // transactions wrap each write.
  private final RoomDatabase __db;

  // Writes a whole MovieDownload into all 26 columns. Used by insert, which passes it a
  // collection, so a single transaction covers the whole batch.
  private final EntityInsertionAdapter<MovieDownload> __insertionAdapterOfMovieDownload;

  // Deletes rows matched only by movie_id. No other field of the passed object affects which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<MovieDownload> __deletionAdapterOfMovieDownload;

  // Rewrites all 26 columns of the row whose movie_id equals the object's id. It reuses the same
  // binding order as the insertion adapter and adds the id once more for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<MovieDownload> __updateAdapterOfMovieDownload;

  // One Converters instance shared by the write adapters and all three readers. Age rating and
  // status are stored as the text it produces and are read back through its matching to methods,
  // so both directions must stay in step.
  private final Converters __converters = new Converters();

  // Reusable compiled statement that changes only movie_progress. It is acquired and released
  // around each updateProgress call so the SQL is not prepared again every time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Reusable compiled statement that changes only the two subtitle columns of one row, taken and
  // returned in the same way as the progress statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultSubtitles;

  // Builds every adapter and shared statement up front against the given database. Each holder
  // returns its SQL from createQuery, and the binding methods depend on that SQL's placeholder
  // order.
  public MovieDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieDownload = new EntityInsertionAdapter<MovieDownload>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a new row that conflicts on a unique constraint of the table replaces
        // the existing row instead of failing. The 26 placeholders map, in order, to the bind
        // positions used in bind below.
        return "INSERT OR REPLACE INTO `movies_downloads` (`movie_id`,`movie_title`,`movie_image`,`movie_banner`,`movie_duration`,`movie_description`,`movie_year`,`movie_rating`,`movie_votes`,`movie_creator`,`movie_writer`,`movie_cast`,`movie_director`,`movie_genres`,`movie_trailer`,`movie_progress`,`movie_user_rating`,`movie_favorite`,`movie_age_rating`,`download_id`,`path`,`size`,`total_size`,`status`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieDownload value) {
        // Each nullable field is checked first, so a null reaches SQLite as NULL rather than
        // throwing during binding. Positions 1 to 26 follow the column order of the INSERT text
        // exactly.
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
        // Duration is bound as NULL when absent. The readers, however, take movie_duration with
        // getLong and never check isNull, so they treat the column as always holding a number.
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
        // The rating is written with bindDouble, but the readers fetch it with getFloat, so a
        // stored value passes back through float precision.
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
        // Progress is bound as a plain long with no null check, which matches the readers taking
        // movie_progress with getLong and no isNull test.
        stmt.bindLong(16, value.getProgress());
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        // The favourite flag is stored as 1 or 0. The readers treat any nonzero value as true, so
        // a stored 2 would also come back as favourite.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // The age rating is stored as whatever text __converters.fromAgeRating returns. A null
        // result is bound as NULL, and toAgeRating in the readers must be able to parse every
        // value written here.
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        if (value.getDownloadId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDownloadId());
        }
        if (value.getPathToFile() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPathToFile());
        }
        if (value.getByteSize() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getByteSize());
        }
        if (value.getTotalByteSize() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getTotalByteSize());
        }
        // The status is stored as text from __converters.fromStatus. It is read back through
        // toStatus, so the two must stay symmetric.
        final String _tmp_2 = __converters.fromStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        // The default subtitles object is split across two columns. When the object is present,
        // the index is always bound as a number and only the name may be NULL. When the object is
        // absent, both columns are NULL. The readers rely on that pair to decide whether to
        // rebuild the object.
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(25, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          // Both subtitle columns are set to NULL together. This is the one shape the readers map
          // back to a null default subtitles object.
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    this.__deletionAdapterOfMovieDownload = new EntityDeletionOrUpdateAdapter<MovieDownload>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on movie_id only. A null id binds NULL, and movie_id = NULL matches no
        // row in SQL, so nothing is deleted.
        return "DELETE FROM `movies_downloads` WHERE `movie_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieDownload value) {
        // Only position 1 is bound, because the DELETE has a single placeholder.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMovieDownload = new EntityDeletionOrUpdateAdapter<MovieDownload>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if the change would break a constraint, the statement is aborted and
        // the error goes to the caller. The id fills both the first SET slot and the WHERE slot.
        // For id "m1", position 1 and position 27 are both "m1", so this adapter can never move a
        // row to a new movie_id.
        return "UPDATE OR ABORT `movies_downloads` SET `movie_id` = ?,`movie_title` = ?,`movie_image` = ?,`movie_banner` = ?,`movie_duration` = ?,`movie_description` = ?,`movie_year` = ?,`movie_rating` = ?,`movie_votes` = ?,`movie_creator` = ?,`movie_writer` = ?,`movie_cast` = ?,`movie_director` = ?,`movie_genres` = ?,`movie_trailer` = ?,`movie_progress` = ?,`movie_user_rating` = ?,`movie_favorite` = ?,`movie_age_rating` = ?,`download_id` = ?,`path` = ?,`size` = ?,`total_size` = ?,`status` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `movie_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieDownload value) {
        // Positions 1 to 26 are bound exactly as in the insertion adapter, field for field. Any
        // column added to the table must be added to both adapters and to all three readers.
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
        if (value.getDownloadId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDownloadId());
        }
        if (value.getPathToFile() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPathToFile());
        }
        if (value.getByteSize() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getByteSize());
        }
        if (value.getTotalByteSize() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getTotalByteSize());
        }
        final String _tmp_2 = __converters.fromStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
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
        // Position 27 feeds the WHERE clause. A null id binds NULL, which matches no row, so that
        // update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE movies_downloads SET movie_progress = ? WHERE movie_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDefaultSubtitles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE movies_downloads SET subtitlesIndex = ?, subtitlesName = ? WHERE movie_id = ?";
        return _query;
      }
    };
  }

  // Inserts all items in one transaction, so either every row is written or, if any bind or
  // statement throws, none is committed. An empty collection commits a transaction that writes
  // nothing.
  @Override
  public Object insert(final Collection<MovieDownload> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction groups the per-item inserts. Without it each insert would
        // commit on its own, and a failure partway would leave only some items stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMovieDownload.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs even on failure. Because setTransactionSuccessful was never
          // reached in that case, the changes are rolled back, and the exception then passes to
          // the caller through the continuation.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the one row whose movie_id equals item's id, inside a transaction, and returns Unit. A
  // missing row is not an error.
  @Override
  public Object delete(final MovieDownload item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMovieDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the rows of several items in one transaction, matching each by movie_id, so a failure
  // on any item rolls back the deletions of the others.
  @Override
  public Object delete(final Collection<? extends MovieDownload> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the delete statement once for each item in the
          // collection.
          __deletionAdapterOfMovieDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites every column of the row matching item's id. If no row has that id, nothing changes
  // and no exception is raised here.
  @Override
  public Object update(final MovieDownload item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMovieDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Applies the full-row update for each item in a single transaction, so a constraint abort on
  // any item rolls back the whole batch.
  @Override
  public Object update(final Collection<? extends MovieDownload> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is matched on its own id, so an item whose row does not exist is skipped
          // without affecting the rest.
          __updateAdapterOfMovieDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Sets movie_progress for one movie without rewriting the other columns. Binding happens before
  // the transaction starts, and the shared statement is returned in finally whether or not the
  // update throws.
  @Override
  public Object updateProgress(final String id, final long progress, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, and it must be matched by the release
        // in finally. Without that release, later calls could not take the statement back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        // Position 1 is the new progress and position 2 the id, in the order the UPDATE text lists
        // its placeholders.
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        // A null id binds NULL. Since movie_id = NULL is never true in SQL, that call updates no
        // row.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The transaction is opened after binding, so a binding failure cannot leave a transaction
        // open.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of changed rows, but the count is dropped, so a
          // missing movie and a successful update look the same to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The shared statement is released only after the transaction has ended, so the
          // statement is never handed out again while still in use here.
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces only the two subtitle columns of one row. Unlike the full-row adapter, it accepts a
  // null index, so it can store NULL index with a non-null name. The readers then build a
  // SubtitlesIdentity and take the index with getInt from a NULL column.
  @Override
  public Object updateDefaultSubtitles(final String id, final Integer subtitlesIndex, final String subtitlesName, final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared statement for this call, matched by the release in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultSubtitles.acquire();
        int _argIndex = 1;
        // Positions 1, 2 and 3 are the index, the name and the id, in the order the UPDATE text
        // lists them. Passing both index and name as null clears the default, which the readers
        // then map back to a null SubtitlesIdentity.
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
        // Runs the update in a transaction opened after all three values are bound, and commits it
        // only if the statement returns normally.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returns the shared statement for the next caller, including when the update threw.
          __preparedStmtOfUpdateDefaultSubtitles.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads every row of the table into a new list. The read goes through CoroutinesRoom.execute
  // without a transaction, and the cancellation signal lets a cancelled coroutine stop the query.
  @Override
  public Object getAll(final Continuation<List<MovieDownload>> continuation) {
    final String _sql = "SELECT * FROM movies_downloads";
    // A one-shot query with no arguments. The RoomSQLiteQuery is taken from Room's pool and must
    // be released in finally once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Links the query to coroutine cancellation. The same signal is passed to execute, so a
    // cancelled caller can interrupt the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MovieDownload>>() {
      @Override
      public List<MovieDownload> call() throws Exception {
        // The query is run without a cancellation signal of its own. Cancellation is handled by
        // CoroutinesRoom through the signal passed to execute.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name before the loop. getColumnIndexOrThrow fails
          // at once if a column is missing, instead of returning wrong data for every row.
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
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          // The list is sized from the cursor's row count, so an empty table returns an empty list
          // rather than null.
          final List<MovieDownload> _result = new ArrayList<MovieDownload>(_cursor.getCount());
          // Each row becomes one MovieDownload, and the rows are added in the order the cursor
          // returns them. The query has no ORDER BY, so that order is not fixed.
          while(_cursor.moveToNext()) {
            final MovieDownload _item;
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
            // Duration is read with getLong and no isNull check, unlike the nullable columns
            // around it, so the constructor always gets a primitive long here.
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
            // A stored rating is fetched as float, although the adapters write it with bindDouble.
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
            // The flag is rebuilt from its 0 or 1 form: any nonzero stored value becomes true and
            // 0 becomes false.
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
            // The stored text, or null when the column is NULL, is handed to toAgeRating. Whatever
            // that method returns for null becomes the object's age rating.
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPath);
            }
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.toStatus(_tmp_2);
            final SubtitlesIdentity _tmpDefaultSubtitles;
            // Default subtitles are rebuilt unless both columns are NULL. For index 2 with name
            // "en", the result is SubtitlesIdentity(2, "en"). With both NULL, the result is null.
            // With only the name set, the index is read through getInt on a NULL column.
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
            // Three constructor arguments are constants rather than columns: an empty Subtitles
            // list, a null and MediaType.UNKNOWN. No adapter binds any of these, so whatever they
            // held on a saved object is not restored.
            _item = new MovieDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,Collections.<Subtitles>emptyList(),_tmpDefaultSubtitles,_tmpAgeRating,null,MediaType.UNKNOWN,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so both are freed even
          // when the mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one download by id and returns null when no row matches. Passing a null id binds
  // NULL, which matches nothing in SQL, so that call also returns null.
  @Override
  public Object get(final String id, final Continuation<? super MovieDownload> continuation) {
    final String _sql = "SELECT * FROM movies_downloads WHERE movie_id = ?";
    // The argument is bound here, before the coroutine runs, so the Callable only has to execute
    // the ready query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction, with the same kind of cancellation signal as getAll.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MovieDownload>() {
      @Override
      public MovieDownload call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same name-based column lookup as getAll. It throws if the table lacks any expected
          // column.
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
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final MovieDownload _result;
          // Only the first row is mapped. Any further rows with the same movie_id would be
          // ignored, and an empty cursor skips to the null result.
          if(_cursor.moveToFirst()) {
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
            _tmp = _cursor.getInt(_cursorIndexOfMovieFavorite);
            _tmpIsFavorite = _tmp != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMovieAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMovieAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPath);
            }
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.toStatus(_tmp_2);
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
            // Built with the same constant empty subtitles list, null and MediaType.UNKNOWN as
            // getAll, so those fields never come from storage.
            _result = new MovieDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,Collections.<Subtitles>emptyList(),_tmpDefaultSubtitles,_tmpAgeRating,null,MediaType.UNKNOWN,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
          } else {
            // No matching row gives a null result rather than an exception, and callers must
            // handle that.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and releases the pooled query once the single lookup is done,
          // whatever the outcome.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow of the row with the given id. The query runs again each time Room reports a
  // write to movies_downloads, including writes to other rows. The Flow emits null while no row
  // with that id exists.
  @Override
  public Flow<MovieDownload> getMovieFlow(final String id) {
    final String _sql = "SELECT * FROM movies_downloads WHERE movie_id = ?";
    // The statement and its bound id are created once and reused for every emission of the Flow,
    // which is why they are not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watches only the movies_downloads table, so writes to other tables never trigger a new
    // query. The false flag runs each query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"movies_downloads"}, new Callable<MovieDownload>() {
      @Override
      public MovieDownload call() throws Exception {
        // Each emission opens a fresh cursor on the same bound statement.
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
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final MovieDownload _result;
          // As in get, only the first matching row is mapped, and no row produces a null emission.
          if(_cursor.moveToFirst()) {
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
            _tmp = _cursor.getInt(_cursorIndexOfMovieFavorite);
            _tmpIsFavorite = _tmp != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMovieAgeRating)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMovieAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_1);
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPath);
            }
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.toStatus(_tmp_2);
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
            // Uses the same constants for the fields that have no column, so every emitted object
            // carries an empty subtitles list and MediaType.UNKNOWN.
            _result = new MovieDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,Collections.<Subtitles>emptyList(),_tmpDefaultSubtitles,_tmpAgeRating,null,MediaType.UNKNOWN,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays alive so the next table change
          // can run it again.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the Callable object is finalized, which lasts
      // as long as the Flow's query may still be run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no converter types that must be supplied from outside. Converters is created directly
  // in the field above instead of being provided through the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
