/*
 * Implements the movie DAO on a RoomDatabase. The constructor builds four adapters: two inserts
 * that differ only in conflict handling, a link insert and an update by movie_id. Each adapter
 * binds the 21 movie columns, or the 3 link columns, to numbered placeholders. Every suspend
 * method runs through CoroutinesRoom.execute inside its own transaction, while
 * insertItemAndCrossReference wraps the interface's default body in a transaction on the calling
 * thread. The paging query joins links to movies, and convertRows rebuilds Movie objects with the
 * age rating from Converters and subtitles from two columns.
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
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference;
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
public final class MovieAndCrossRefDao_Impl implements MovieAndCrossRefDao {
  // The database that every transaction, compiled statement and paging source here uses.
  private final RoomDatabase __db;

  // Backs insert(item). INSERT OR REPLACE deletes a row that conflicts on a unique key and writes
  // the new one in its place.
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  // Backs insert(items). INSERT OR IGNORE skips a conflicting movie, leaving the stored row's
  // columns unchanged, and carries on with the rest.
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie_1;

  // Backs insertCrossReference; a conflicting link row is replaced.
  private final EntityInsertionAdapter<MovieAndMovieCategoryCrossReference> __insertionAdapterOfMovieAndMovieCategoryCrossReference;

  // Backs both update methods; every column is rewritten on the row whose movie_id matches.
  private final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  // Converts the age rating to a column string and back again; all three movie adapters and
  // convertRows share this instance.
  private final Converters __converters = new Converters();

  // One compiled DELETE for clear(), handed out and taken back on each call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MovieAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // The 21 columns here must stay in the same order as the placeholders bound below;
        // subtitlesIndex and subtitlesName hold the embedded default subtitles.
        return "INSERT OR REPLACE INTO `movies` (`movie_id`,`movie_title`,`movie_image`,`movie_banner`,`movie_duration`,`movie_description`,`movie_year`,`movie_rating`,`movie_votes`,`movie_creator`,`movie_writer`,`movie_cast`,`movie_director`,`movie_genres`,`movie_trailer`,`movie_progress`,`movie_user_rating`,`movie_favorite`,`movie_age_rating`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // Nullable fields bind SQL NULL when their getter returns null; otherwise they bind as
        // string, long or double to match the column.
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
        // Duration is a boxed number: null becomes NULL, and any other value binds as a long.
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
        // The rating is bound as a double, so a value such as 7.5 is stored as the real number
        // 7.5.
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
        // Progress has no null branch; it is always written as a number.
        stmt.bindLong(16, value.getProgress());
        if (value.getUserRating() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserRating());
        }
        // Favourite is stored as 1 or 0.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // The age rating goes through the converter; a null result from the converter leaves the
        // column NULL.
        final String _tmp_1 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        // Null subtitles write NULL to both columns. Otherwise the index is written as given and
        // the name may still be NULL, so SubtitlesIdentity(2, null) becomes 2 and NULL.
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
    this.__insertionAdapterOfMovie_1 = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // Same columns and placeholders as the replacing adapter, with only the conflict clause
        // changed.
        return "INSERT OR IGNORE INTO `movies` (`movie_id`,`movie_title`,`movie_image`,`movie_banner`,`movie_duration`,`movie_description`,`movie_year`,`movie_rating`,`movie_votes`,`movie_creator`,`movie_writer`,`movie_cast`,`movie_director`,`movie_genres`,`movie_trailer`,`movie_progress`,`movie_user_rating`,`movie_favorite`,`movie_age_rating`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The binding order has to match the REPLACE adapter field for field. A column change must
      // be made in all three movie adapters and in convertRows.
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
        // As in the replacing adapter, progress is always bound and never NULL.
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
        // A null subtitles object clears both subtitle columns in the new row.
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
    this.__insertionAdapterOfMovieAndMovieCategoryCrossReference = new EntityInsertionAdapter<MovieAndMovieCategoryCrossReference>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a key of 0 as NULL, so the database assigns the key for a new link. A
        // nonzero key is written as given and replaces the row with that key.
        return "INSERT OR REPLACE INTO `movie_cross_ref` (`category_id`,`movie_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieAndMovieCategoryCrossReference value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getMovieId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieId());
        }
        // The link's key is bound as a long; 0 here is what nullif turns into NULL.
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint violation, so update() never reaches
        // setTransactionSuccessful and its change rolls back. Placeholder 22 is the WHERE key.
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
        // Null subtitles clear both subtitle columns of the stored row, because update rewrites
        // every column.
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
        // The WHERE key: a null id binds NULL, and movie_id = NULL matches no row, so nothing is
        // changed.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
      }
    };
    // The statement text is compiled once and reused through acquire and release in clear().
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM movies";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Movie item, final Continuation<? super Unit> continuation) {
    // The true flag asks for a transaction context; the Object result is Unit or the coroutine
    // suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // begin, mark successful, end in finally: a throw from the insert skips the mark, so
        // endTransaction rolls back.
        __db.beginTransaction();
        try {
          // Uses the replacing adapter, so a stored movie with the same key is swapped for this
          // one.
          __insertionAdapterOfMovie.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Collection<Movie> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the ignoring adapter; stored movies keep their current values, and only new ids
          // are added.
          __insertionAdapterOfMovie_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCrossReference(final Collection<? extends MovieAndMovieCategoryCrossReference> crossRefs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All links are written in one transaction, so a failure part-way leaves none of them
          // stored.
          __insertionAdapterOfMovieAndMovieCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Movie item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A movie whose id matches no row changes nothing and raises no error.
          __updateAdapterOfMovie.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Collection<? extends Movie> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per movie inside this single transaction.
          __updateAdapterOfMovie.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertItemAndCrossReference(final List<Movie> items, final String categoryId) {
    // The transaction is opened on the calling thread before the interface body runs its
    // runBlocking block. If any of the three steps throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Runs the interface's default body with this instance, so its insert, update and
      // insertCrossReference calls come back to the methods above.
      MovieAndCrossRefDao.DefaultImpls.insertItemAndCrossReference(MovieAndCrossRefDao_Impl.this, items, categoryId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object clearCategory(final String categoryId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A new statement is compiled on every call and closed in finally, even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM movie_cross_ref WHERE category_id = ?");
        // The category id is bound before the transaction starts; only the delete runs inside it.
        _stmt.bindString(1, categoryId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and released in finally, so it goes
        // back to the pool even when the delete fails.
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

  @Override
  public PagingSource<Integer, Movie> getPagingItemsByCategory(final String categoryId) {
    // SELECT * over the join returns the link columns and the movie columns, so movie_id appears
    // twice. The join condition makes both copies equal, so whichever one convertRows finds holds
    // the same id.
    final String _sql = "\n"
            + "        SELECT * FROM movie_cross_ref\n"
            + "        INNER JOIN movies ON movies.movie_id = movie_cross_ref.movie_id\n"
            + "        WHERE movie_cross_ref.category_id = ?\n"
            + "        ORDER BY movie_cross_ref.cross_ref_pk\n"
            + "        ";
    // Takes a query object with one argument slot, which holds categoryId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and category_id = NULL matches no row, so the source is empty.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Hands over the bound statement, the database and both table names the join reads.
    // convertRows builds Movie objects from each cursor it receives.
    return new ObservedLimitOffsetPagingSource<Movie>(_statement, __db, "movie_cross_ref","movies") {
      @Override
      protected List<Movie> convertRows(Cursor cursor) {
        // Indexes are looked up once per cursor rather than once per row; getColumnIndexOrThrow
        // throws if any of the 21 names is missing.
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
        // Sized to the cursor's row count, so an empty cursor gives an empty list.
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
            // Nullable numbers check isNull first, so a NULL year becomes null and not 0.
            _tmpReleaseYear = cursor.getInt(_cursorIndexOfMovieYear);
          }
          final Float _tmpImdbRating;
          if (cursor.isNull(_cursorIndexOfMovieRating)) {
            _tmpImdbRating = null;
          } else {
            // The rating is read back as a float, the type the Movie constructor takes.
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
          // Progress is read as a plain long, matching the insert side, which always writes a
          // number.
          _tmpProgress = cursor.getLong(_cursorIndexOfMovieProgress);
          final Integer _tmpUserRating;
          if (cursor.isNull(_cursorIndexOfMovieUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = cursor.getInt(_cursorIndexOfMovieUserRating);
          }
          final boolean _tmpIsFavorite;
          final int _tmp;
          // Any nonzero favourite value reads back as true; 0 reads back as false.
          _tmp = cursor.getInt(_cursorIndexOfMovieFavorite);
          _tmpIsFavorite = _tmp != 0;
          final AgeRating _tmpAgeRating;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfMovieAgeRating)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfMovieAgeRating);
          }
          // toAgeRating also receives null when the column is NULL; what comes back then depends
          // on the converter.
          _tmpAgeRating = __converters.toAgeRating(_tmp_1);
          final SubtitlesIdentity _tmpDefaultSubtitles;
          // Subtitles become null only when both columns are NULL. For example, index 2 with a
          // NULL name gives SubtitlesIdentity(2, null).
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
          // The constructor takes the default subtitles before the age rating, the reverse of
          // their column order, so any reordering must follow the constructor.
          _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Lists no converter classes; this class creates and uses its own Converters field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
