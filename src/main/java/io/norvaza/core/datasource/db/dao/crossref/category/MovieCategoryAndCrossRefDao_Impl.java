/*
 * Implements MovieCategoryAndCrossRefDao on top of Room for the movie_category and movie_cross_ref
 * tables. Category writes go through an INSERT OR REPLACE adapter and an UPDATE OR ABORT adapter
 * keyed on category_id. Link rows go through a third adapter that stores a primary key of 0 as
 * NULL. Each write suspends the caller and runs in its own transaction. getCategoryWithItems reads
 * the category row, gathers its ids, then fills the Movie lists through a private fetch that joins
 * movie_cross_ref to movies and rebuilds each Movie, including its embedded subtitles identity and
 * an age rating mapped by Converters, all inside one transaction.
 */
package io.norvaza.core.datasource.db.dao.crossref.category;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.category.MovieCategory;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference;
import io.norvaza.data.entity.movie.Movie;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.relation.category.MovieCategoryAndMovies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The adapters and the Converters instance are created once per instance and reused by every call,
 * so concurrent calls share them but no per-call state lives in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieCategoryAndCrossRefDao_Impl implements MovieCategoryAndCrossRefDao {
  // All statements, cursors and transactions run against this database, which the three adapters
  // also hold.
  private final RoomDatabase __db;

  // Backs both insert overloads, so one category and a batch of categories are bound identically.
  private final EntityInsertionAdapter<MovieCategory> __insertionAdapterOfMovieCategory;

  // Backs both update overloads, matching rows by category_id.
  private final EntityDeletionOrUpdateAdapter<MovieCategory> __updateAdapterOfMovieCategory;

  // Backs insertCrossReference only.
  private final EntityInsertionAdapter<MovieAndMovieCategoryCrossReference> __insertionAdapterOfMovieAndMovieCategoryCrossReference;

  // Used only when movie rows are rebuilt, to turn the stored age-rating text into AgeRating.
  private final Converters __converters = new Converters();

  // Nothing touches the database here. The adapters hold their SQL and bind logic until a write
  // uses them.
  public MovieCategoryAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE turns a clash with a stored row on a unique or primary key into a replacement.
    // Saving a category again with the same id rewrites it instead of failing.
    this.__insertionAdapterOfMovieCategory = new EntityInsertionAdapter<MovieCategory>(__db) {
      @Override
      public String createQuery() {
        // The seven columns listed here fix the positions 1 to 7 bound below, so the list and the
        // bind calls must change together.
        return "INSERT OR REPLACE INTO `movie_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCategory value) {
        // The stored fields come from the nested Category, flattened into the seven columns.
        final Category _tmpCategory = value.getCategory();
        // Nullable text fields are bound as NULL or as their string. Index and flags are
        // primitives and go in directly.
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpCategory.getTitle());
          }
          // The index is a primitive int and is bound without a null check.
          stmt.bindLong(3, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpCategory.getBannerUrl());
          }
          // Flags are stored as 1 or 0. For example, isEnabled false binds 0. Readers treat any
          // nonzero value as true.
          final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
        } else {
          // A MovieCategory with no Category inside still writes a row, with every column bound to
          // NULL.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    // OR ABORT fails the statement with an exception on a constraint violation. The exception
    // leaves the update transaction unmarked, so it rolls back. A category with no stored row
    // changes nothing and raises no error.
    this.__updateAdapterOfMovieCategory = new EntityDeletionOrUpdateAdapter<MovieCategory>(__db) {
      @Override
      public String createQuery() {
        // Seven SET values followed by the key of the row to rewrite: eight placeholders in all.
        return "UPDATE OR ABORT `movie_category` SET `category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ? WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCategory value) {
        // The SET part binds the same seven values, in the same positions, as the insertion
        // adapter.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpCategory.getTitle());
          }
          // The index is bound directly at position 3.
          stmt.bindLong(3, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpCategory.getBannerUrl());
          }
          // Flags at positions 6 and 7 are bound as 1 or 0.
          final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
        } else {
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Position 8 is read from the same category again, so the WHERE key is the id being saved.
        // Changing a category's stored id through this update is therefore not possible.
        final Category _tmpCategory_1 = value.getCategory();
        // A null id binds NULL at position 8. Since category_id = NULL is never true in SQL, no
        // row is updated.
        if (_tmpCategory_1 != null) {
          if (_tmpCategory_1.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory_1.getId());
          }
        } else {
          // A missing Category also leaves the key NULL, so the update matches nothing.
          stmt.bindNull(8);
        }
      }
    };
    // Writes link rows between a category id and a movie id, each under its own primary key.
    this.__insertionAdapterOfMovieAndMovieCategoryCrossReference = new EntityInsertionAdapter<MovieAndMovieCategoryCrossReference>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a key of 0 as NULL, so freshly built references do not all land on key 0,
        // where OR REPLACE would keep only the last. A nonzero key is stored as given and
        // overwrites any row holding it.
        return "INSERT OR REPLACE INTO `movie_cross_ref` (`category_id`,`movie_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieAndMovieCategoryCrossReference value) {
        // Both ids are bound as given, NULL when absent. This method does not check that the
        // category or movie exists.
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
        // The key goes in as a long, and the SQL turns 0 into NULL.
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
  }

  // The Object return and the continuation are the Java form of a suspend function. Passing true
  // runs the body as a transactional write for Room.
  @Override
  public Object insert(final MovieCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
          // finally rolls back before the error reaches the caller.
          __insertionAdapterOfMovieCategory.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The batch commits only as a whole. For example, if the 12th of 20 categories fails, none of
  // the 20 remain.
  @Override
  public Object insert(final Collection<MovieCategory> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One prepared statement is rebound for each item, in the collection's iteration order.
          __insertionAdapterOfMovieCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All link rows commit together, or none do.
  @Override
  public Object insertCrossReference(final Collection<? extends MovieAndMovieCategoryCrossReference> crossRefs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty collection commits a transaction with no rows written.
          __insertionAdapterOfMovieAndMovieCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites one category matched by its id, inside its own transaction.
  @Override
  public Object update(final MovieCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count returned by handle is dropped, so a missing row and a real
          // update look the same to the caller.
          __updateAdapterOfMovieCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items are updated in one transaction, so an abort on a later item undoes the earlier ones.
  @Override
  public Object update(final Collection<? extends MovieCategory> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per item. Items whose id matches no row are passed
          // over without error.
          __updateAdapterOfMovieCategory.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads every movie category, without a transaction, in the order SQLite returns them, since the
  // SQL has no ORDER BY.
  @Override
  public Object getAll(final Continuation<List<MovieCategory>> continuation) {
    final String _sql = "SELECT * FROM movie_category";
    // A pooled statement with no arguments, released in the finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal ties the query to the calling coroutine, so cancelling it can stop
    // the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MovieCategory>>() {
      @Override
      public List<MovieCategory> call() throws Exception {
        // false here means no cursor copy and no transaction for this read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A lookup by name throws IllegalArgumentException if a column is missing, instead of
          // reading the wrong data.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // Presized to the row count, and each row adds one element.
          final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieCategory _item;
            final Category _tmpCategory;
            // A null Category results only when all seven columns are NULL. With any value
            // present, the Category is built and its absent text fields stay null.
            if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              final int _tmpIndex;
              // The index is read with no null check, unlike the text fields around it.
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryImage)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              }
              final String _tmpBannerUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryBanner)) {
                _tmpBannerUrl = null;
              } else {
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              }
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              // Any nonzero stored value reads as true. For example, 1 or 5 give true and only 0
              // gives false.
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            // A wrapper is added for every row, even one holding a null Category.
            _item = new MovieCategory(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes and the statement returns to Room's pool even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The SQL is rebuilt per call because its placeholder count follows the size of ids.
  @Override
  public Object get(final Collection<String> ids, final Continuation<List<MovieCategory>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM movie_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    // Appends one placeholder per id. For example, two ids give IN (?,?). With none the list is
    // empty, SQLite matches no row, and the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids are bound at positions 1 to n in iteration order. A null id is bound as NULL and never
    // matches. A repeated id does not repeat rows in the result.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding finishes on the calling thread. The query and mapping then run where Room executes
    // the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MovieCategory>>() {
      @Override
      public List<MovieCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieCategory _item;
            final Category _tmpCategory;
            // As in getAll, the Category is null only when every one of its seven columns is NULL.
            if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryImage)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              }
              final String _tmpBannerUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryBanner)) {
                _tmpBannerUrl = null;
              } else {
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              }
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            // One wrapper per selected row.
            _item = new MovieCategory(_tmpCategory);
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

  // Loads one category and then the Movie rows linked to it, all inside a single transaction.
  @Override
  public Object getCategoryWithItems(final String categoryId, final Continuation<MovieCategoryAndMovies> continuation) {
    final String _sql = "SELECT * FROM movie_category WHERE category_id = ?";
    // One argument, bound before the work is queued. A null id binds NULL and selects no category.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true plus the explicit beginTransaction below keep the category read and the relation read
    // in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MovieCategoryAndMovies>() {
      @Override
      public MovieCategoryAndMovies call() throws Exception {
        // The transaction is ended in the outer finally whether or not the reads succeed.
        __db.beginTransaction();
        try {
          // true allows Room to copy the cursor. The cursor is read in two passes: keys first,
          // then the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Maps each category id to the list that the relationship fetch appends Movie rows to.
            final ArrayMap<String, ArrayList<Movie>> _collection = new ArrayMap<String, ArrayList<Movie>>();
            // Collects each distinct id once. A repeated id keeps its first list instead of
            // replacing it.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              if (_collection.get(_tmpKey) == null) {
                _collection.put(_tmpKey, new ArrayList<Movie>());
              }
            }
            // Rewinds the cursor before the second pass over the same rows.
            _cursor.moveToPosition(-1);
            // The fetch appends to the lists held in the map, so the result below picks up the
            // movies without another copy.
            __fetchRelationshipmoviesAsIoNorvazaDataEntityMovieMovie(_collection);
            final MovieCategoryAndMovies _result;
            // Only the first row is turned into the result.
            if (_cursor.moveToFirst()) {
              final MovieCategory _tmpParent;
              final Category _tmpCategory;
              if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                }
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfCategoryImage)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                }
                final String _tmpBannerUrl;
                if (_cursor.isNull(_cursorIndexOfCategoryBanner)) {
                  _tmpBannerUrl = null;
                } else {
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                }
                final boolean _tmpIsGenre;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                _tmpIsGenre = _tmp != 0;
                final boolean _tmpEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                _tmpEnabled = _tmp_1 != 0;
                _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
              } else {
                _tmpCategory = null;
              }
              _tmpParent = new MovieCategory(_tmpCategory);
              // The children list is looked up by the row's id, the same key the first pass
              // stored.
              final ArrayList<Movie> _tmpChildren = _collection.get(_cursor.getString(_cursorIndexOfCategoryId));
              final List<Movie> _tmpItems;
              // The first pass stored a list for this id, so a category with no links gets an
              // empty list. The fallback covers only an id that is absent from the map.
              if (_tmpChildren == null) {
                _tmpItems = new ArrayList<Movie>();
              } else {
                _tmpItems = _tmpChildren;
              }
              _result = new MovieCategoryAndMovies(_tmpParent,_tmpItems);
            } else {
              _result = null;
            }
            // Set only after the result is complete. An exception earlier ends the transaction
            // unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the statement released before the transaction ends in the
            // outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // No converters are requested from outside. The Converters used here is the field's own
  // instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Appends to each list in the map the movies linked to that category id through movie_cross_ref.
  // The caller reads the results from the list objects it passed in. The query runs on the calling
  // thread inside the caller's transaction.
  private void __fetchRelationshipmoviesAsIoNorvazaDataEntityMovieMovie(final ArrayMap<String, ArrayList<Movie>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no category ids, no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above Room's limit of 999 bind parameters, the keys are split into chunks of at most 999,
    // and each chunk is fetched by a recursive call. For example, 1500 keys run as one chunk of
    // 999 and one of 501.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Movie>> _tmpInnerMap = new ArrayMap<String, ArrayList<Movie>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunks hold the caller's own list objects, so rows added for a chunk are visible in the
        // full map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipmoviesAsIoNorvazaDataEntityMovieMovie(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Movie>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last partial chunk is queried here. Nothing runs when the keys divide evenly into full
      // chunks.
      if (_tmpIndex > 0) {
        __fetchRelationshipmoviesAsIoNorvazaDataEntityMovieMovie(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The select list fixes positions 0 to 20 for the movie columns and puts the junction's
    // category_id last, at 21, to tell each row which list it joins. Only one row per link row is
    // produced, through the INNER JOIN on movie_id.
    _stringBuilder.append("SELECT `movies`.`movie_id` AS `movie_id`,`movies`.`movie_title` AS `movie_title`,`movies`.`movie_image` AS `movie_image`,`movies`.`movie_banner` AS `movie_banner`,`movies`.`movie_duration` AS `movie_duration`,`movies`.`movie_description` AS `movie_description`,`movies`.`movie_year` AS `movie_year`,`movies`.`movie_rating` AS `movie_rating`,`movies`.`movie_votes` AS `movie_votes`,`movies`.`movie_creator` AS `movie_creator`,`movies`.`movie_writer` AS `movie_writer`,`movies`.`movie_cast` AS `movie_cast`,`movies`.`movie_director` AS `movie_director`,`movies`.`movie_genres` AS `movie_genres`,`movies`.`movie_trailer` AS `movie_trailer`,`movies`.`movie_progress` AS `movie_progress`,`movies`.`movie_user_rating` AS `movie_user_rating`,`movies`.`movie_favorite` AS `movie_favorite`,`movies`.`movie_age_rating` AS `movie_age_rating`,`movies`.`subtitlesIndex` AS `subtitlesIndex`,`movies`.`subtitlesName` AS `subtitlesName`,_junction.`category_id` FROM `movie_cross_ref` AS _junction INNER JOIN `movies` ON (_junction.`movie_id` = `movies`.`movie_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order to match the placeholders. A null key is bound as NULL and
    // links nothing.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This read has no cancellation signal and no cursor copy.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Fixed positions follow the select list above, not names. Adding or moving a selected
      // column means renumbering these.
      final int _itemKeyIndex = 21;
      final int _cursorIndexOfMovieId = 0;
      final int _cursorIndexOfMovieTitle = 1;
      final int _cursorIndexOfMovieImage = 2;
      final int _cursorIndexOfMovieBanner = 3;
      final int _cursorIndexOfMovieDuration = 4;
      final int _cursorIndexOfMovieDescription = 5;
      final int _cursorIndexOfMovieYear = 6;
      final int _cursorIndexOfMovieRating = 7;
      final int _cursorIndexOfMovieVotes = 8;
      final int _cursorIndexOfMovieCreator = 9;
      final int _cursorIndexOfMovieWriter = 10;
      final int _cursorIndexOfMovieCast = 11;
      final int _cursorIndexOfMovieDirector = 12;
      final int _cursorIndexOfMovieGenres = 13;
      final int _cursorIndexOfMovieTrailer = 14;
      final int _cursorIndexOfMovieProgress = 15;
      final int _cursorIndexOfMovieUserRating = 16;
      final int _cursorIndexOfMovieFavorite = 17;
      final int _cursorIndexOfMovieAgeRating = 18;
      final int _cursorIndexOfSubtitlesIndex = 19;
      final int _cursorIndexOfSubtitlesName = 20;
      while (_cursor.moveToNext()) {
        // Each row is routed by its category id at position 21. Rows for ids not in this map are
        // skipped.
        final ArrayList<Movie> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        // Each join row builds a new Movie. A movie linked to two requested categories lands in
        // both lists, and a repeated link row adds it twice to the same list.
        if (_tmpRelation != null) {
          final Movie _item_1;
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
          // Duration and progress are primitive longs read with no null check. The nullable fields
          // around them are checked first.
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfMovieDuration);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfMovieDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfMovieDescription);
          }
          // Year, rating, votes and user rating are boxed, so a NULL column stays null instead of
          // turning into a number.
          final Integer _tmpReleaseYear;
          if (_cursor.isNull(_cursorIndexOfMovieYear)) {
            _tmpReleaseYear = null;
          } else {
            _tmpReleaseYear = _cursor.getInt(_cursorIndexOfMovieYear);
          }
          // The stored rating is read as a float.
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
          // Progress comes straight from the column as a long.
          final long _tmpProgress;
          _tmpProgress = _cursor.getLong(_cursorIndexOfMovieProgress);
          final Integer _tmpUserRating;
          if (_cursor.isNull(_cursorIndexOfMovieUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = _cursor.getInt(_cursorIndexOfMovieUserRating);
          }
          // Any nonzero stored favorite value reads as true.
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
          // The age-rating text, possibly NULL, is passed to the converter, which yields the
          // AgeRating.
          _tmpAgeRating = __converters.toAgeRating(_tmp_1);
          final SubtitlesIdentity _tmpDefaultSubtitles;
          // The embedded subtitles identity is null only when both subtitlesIndex and
          // subtitlesName are NULL. If either has a value, it is built.
          if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
            final int _tmpSubtitlesIndex;
            // The subtitles index is read without a null check. It is the name that gets a null
            // check.
            _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
            final String _tmpSubtitlesName;
            if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
            }
            // Built from the index and name of this row.
            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          } else {
            // A row with neither subtitles column set leaves the default subtitles null.
            _tmpDefaultSubtitles = null;
          }
          // The constructor takes the subtitles identity before the age rating, the reverse of
          // their column order. Keep this order in mind when adding fields.
          _item_1 = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
          // Movies are appended in cursor order. With no ORDER BY, the SQL does not fix that
          // order.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here.
      _cursor.close();
    }
  }
}
