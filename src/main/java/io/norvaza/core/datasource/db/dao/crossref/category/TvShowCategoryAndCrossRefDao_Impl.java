/*
 * Reads and writes TV show categories and their links to TV shows in a Room SQLite database, and
 * exposes each operation as a Kotlin suspend call through CoroutinesRoom. The constructor builds
 * three statement adapters: one binds a category's seven columns for INSERT OR REPLACE, one binds
 * the same seven plus the id for an UPDATE keyed on category_id, and one binds the three columns
 * of a category-to-show cross reference. Each write method wraps a single adapter call in its own
 * transaction. The read methods map tv_show_category rows back into Category objects wrapped in
 * TvShowCategory. getCategoryWithItems loads one category, collects its id into a map, and passes
 * that map to the private relationship fetcher; the fetcher joins tv_show_cross_ref to tv_shows
 * and appends each TvShow it builds to its category's list before the result is assembled.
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
import io.norvaza.data.entity.category.TvShowCategory;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference;
import io.norvaza.data.entity.tvshow.Coordinates;
import io.norvaza.data.entity.tvshow.LastWatchedEpisode;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.relation.category.TvShowCategoryAndTvShows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the DAO interface on top of a single RoomDatabase. All fields are final and set when
 * the object is built, so one instance can serve every call against that database; the per-call
 * cursors and statements are local to each method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowCategoryAndCrossRefDao_Impl implements TvShowCategoryAndCrossRefDao {
  // The database that every statement here runs against; it supplies the transactions and the
  // query execution for all the methods.
  private final RoomDatabase __db;

  // Shared by the single and the collection insert. Because the SQL says OR REPLACE, inserting a
  // category whose key clashes with an existing row replaces that row instead of failing.
  private final EntityInsertionAdapter<TvShowCategory> __insertionAdapterOfTvShowCategory;

  // Used by both update overloads; it binds the new column values and the id that selects the row
  // to change.
  private final EntityDeletionOrUpdateAdapter<TvShowCategory> __updateAdapterOfTvShowCategory;

  // Used only in the relationship fetcher, to turn the stored age-rating text of a TV show into an
  // AgeRating value.
  private final Converters __converters = new Converters();

  // Writes rows of tv_show_cross_ref, the junction that links a category id to a TV show id; the
  // relationship fetcher joins through this table.
  private final EntityInsertionAdapter<TvShowAndTvShowCategoryCrossReference> __insertionAdapterOfTvShowAndTvShowCategoryCrossReference;

  // Each adapter keeps the SQL returned by createQuery and calls its bind method once per entity,
  // filling the numbered placeholders in the order the columns are listed.
  public TvShowCategoryAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShowCategory = new EntityInsertionAdapter<TvShowCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tv_show_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowCategory value) {
        // The wrapped Category can be null. In that case the else branch binds NULL to all seven
        // placeholders, so the row written carries no id and no values.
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
          // The index is a primitive int, so it is always bound as a number and never as NULL
          // while a category is present.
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
          // Booleans are stored as the integers 1 and 0; the readers below treat any non-zero
          // value as true, so a stored 1 reads back as true.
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
      }
    };
    this.__updateAdapterOfTvShowCategory = new EntityDeletionOrUpdateAdapter<TvShowCategory>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders are the seven new values followed by the id in the WHERE clause.
        // Both ids come from the same getId call, so an update can never change a category's id:
        // for id "x" it sets category_id to "x" where category_id is "x". OR ABORT makes a
        // constraint failure throw.
        return "UPDATE OR ABORT `tv_show_category` SET `category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ? WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowCategory value) {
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
        // The category is read a second time to bind placeholder 8, the key in the WHERE clause.
        final Category _tmpCategory_1 = value.getCategory();
        if (_tmpCategory_1 != null) {
          if (_tmpCategory_1.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory_1.getId());
          }
        } else {
          // With a null category or a null id, the WHERE clause compares category_id to NULL,
          // which matches no row in SQL. The update then changes nothing and raises no error.
          stmt.bindNull(8);
        }
      }
    };
    this.__insertionAdapterOfTvShowAndTvShowCategoryCrossReference = new EntityInsertionAdapter<TvShowAndTvShowCategoryCrossReference>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound key of 0 into NULL, so the table's own key assignment applies to
        // new links. Any other value, for example 5, is written as is, and because of OR REPLACE
        // it overwrites the row that already holds key 5.
        return "INSERT OR REPLACE INTO `tv_show_cross_ref` (`category_id`,`tv_show_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowAndTvShowCategoryCrossReference value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getTvShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTvShowId());
        }
        // The primary key is bound as a long on every call; a value of 0 is what the nullif in the
        // SQL turns into NULL.
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
  }

  // Suspends until the category is written. The Object return type is the Kotlin suspend
  // convention, so the caller sees Unit.
  @Override
  public Object insert(final TvShowCategory item, final Continuation<? super Unit> continuation) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction executor rather
    // than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction begins before the write, is marked successful only after the write
        // returns, and is always ended in finally. If the insert throws, the success mark is
        // skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowCategory.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items are written inside one transaction. If any item fails, the items already inserted in
  // this call are rolled back as well, and the exception reaches the caller.
  @Override
  public Object insert(final Collection<TvShowCategory> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the links in one transaction, so either every link in the collection is stored or none
  // is. The wildcard type accepts collections of subclasses of the cross-reference type.
  @Override
  public Object insertCrossReference(
      final Collection<? extends TvShowAndTvShowCategoryCrossReference> crossRefs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowAndTvShowCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates the row whose category_id matches the item's id. The adapter's count of changed rows
  // is discarded, so an id with no matching row completes without an error.
  @Override
  public Object update(final TvShowCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShowCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple runs the same UPDATE once per item inside this single transaction; a failure on
  // any item rolls back the updates made earlier in this call.
  @Override
  public Object update(final Collection<? extends TvShowCategory> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShowCategory.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every row of tv_show_category. The list is empty when the table has no rows.
  @Override
  public Object getAll(final Continuation<List<TvShowCategory>> continuation) {
    final String _sql = "SELECT * FROM tv_show_category";
    // The query is acquired from Room's pool with zero arguments and must be released; the finally
    // block below does this after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read is not wrapped in a transaction. The cancellation signal lets a
    // cancelled coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query uses SELECT *, so the code does not
          // depend on column order; a missing column throws at this point.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // The list is sized up front from the cursor's row count, which avoids growing it while
          // the rows are read.
          final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShowCategory _item;
            final Category _tmpCategory;
            // A Category is built unless all seven columns are NULL. A row that is entirely NULL
            // still produces an item, namely a TvShowCategory wrapping null.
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
              // The index is read without a NULL check because the Category field is a primitive
              // int.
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
            // A TvShowCategory is added for every row, so the list has exactly as many entries as
            // the cursor has rows.
            _item = new TvShowCategory(_tmpCategory);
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

  // Returns the categories whose id is in ids. Results come in whatever order the database returns
  // them, not in the order of ids, and a duplicate id still yields its row only once, because IN
  // tests membership.
  @Override
  public Object get(final Collection<String> ids,
      final Continuation<List<TvShowCategory>> continuation) {
    // Builds the SQL with one placeholder per id. For example, three ids give "SELECT * FROM
    // tv_show_category WHERE category_id IN (?,?,?)", and the values are bound to positions 1 to
    // 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_show_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the collection's iteration order, which matches the placeholder positions. A
    // null id is bound as NULL, and NULL matches no row under IN.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The statement was built and bound on the calling thread; only the query itself and the
    // mapping of rows run inside the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // Row mapping is the same as in getAll: seven columns read by name, an all-NULL row
          // becomes a TvShowCategory wrapping null, and the statement is released in finally.
          final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShowCategory _item_1;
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
            _item_1 = new TvShowCategory(_tmpCategory);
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

  // Returns one category together with the TV shows linked to it through tv_show_cross_ref, or
  // null when no category has that id.
  @Override
  public Object getCategoryWithItems(final String categoryId,
      final Continuation<TvShowCategoryAndTvShows> continuation) {
    // Only category_id is bound. A null categoryId is bound as NULL, which matches nothing, so the
    // result is then null.
    final String _sql = "SELECT * FROM tv_show_category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This call runs in a transaction, so the category row and the joined show rows come from one
    // consistent state of the database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TvShowCategoryAndTvShows>() {
      @Override
      public TvShowCategoryAndTvShows call() throws Exception {
        __db.beginTransaction();
        try {
          final TvShowCategoryAndTvShows _result;
          // The category query and the fetcher's query below run inside this same transaction,
          // which is ended in the outer finally.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Maps each category id to the list that the fetcher fills with TvShow objects. Lists
            // are created here so that the fetcher only appends to them.
            final ArrayMap<String, ArrayList<TvShow>> _collectionTvShows = new ArrayMap<String, ArrayList<TvShow>>();
            while (_cursor.moveToNext()) {
              // The id is read without a NULL check, so a NULL id becomes a null key; ArrayMap
              // accepts a null key.
              final String _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<TvShow> _tmpTvShowsCollection = _collectionTvShows.get(_tmpKey);
              if (_tmpTvShowsCollection == null) {
                _tmpTvShowsCollection = new ArrayList<TvShow>();
                _collectionTvShows.put(_tmpKey, _tmpTvShowsCollection);
              }
            }
            // Rewinds the cursor after the key-gathering pass. The result is then read with
            // moveToFirst, so only the first matching row is used.
            _cursor.moveToPosition(-1);
            // Must run before the result is built, because it fills the lists that the code below
            // takes from the map.
            __fetchRelationshiptvShowsAsioNorvazaDataEntityTvshowTvShow(_collectionTvShows);
            // If the query returned no row, the result is null instead of a category with an empty
            // list.
            if (_cursor.moveToFirst()) {
              final TvShowCategory _tmpCategory;
              // The outer test decides whether a TvShowCategory exists, and the inner one whether
              // its Category exists. Both test the same seven columns, so they always agree: an
              // all-NULL row gives a null TvShowCategory.
              if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
                final Category _tmpCategory_1;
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
                  _tmpCategory_1 = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                } else {
                  _tmpCategory_1 = null;
                }
                _tmpCategory = new TvShowCategory(_tmpCategory_1);
              } else {
                _tmpCategory = null;
              }
              // The shows are looked up by the same id string used as the key in the first pass.
              // If no list is found, an empty list is used so that the result never carries a null
              // list.
              final ArrayList<TvShow> _tmpTvShowsCollection_1 = _collectionTvShows.get(_cursor.getString(_cursorIndexOfCategoryId));
              final List<TvShow> _tmpTvShows;
              if (_tmpTvShowsCollection_1 == null) {
                _tmpTvShows =  new ArrayList<TvShow>();
              } else {
                _tmpTvShows = _tmpTvShowsCollection_1;
              }
              _result = new TvShowCategoryAndTvShows(_tmpCategory,_tmpTvShows);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after both queries and the mapping have
            // finished. If an exception is thrown earlier, the transaction ends without that mark.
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

  // Reports to callers of this static method that no converter classes are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in _map with the TV shows linked to each key through tv_show_cross_ref. It
  // returns nothing; the results live in the lists that the caller already holds.
  private void __fetchRelationshiptvShowsAsioNorvazaDataEntityTvshowTvShow(
      final ArrayMap<String, ArrayList<TvShow>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means there are no categories to look up, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Room caps the number of bind parameters per statement, so larger maps are split into chunks
    // of at most that size. If the cap is 999, 2,100 keys are queried as 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<TvShow>> _tmpInnerMap = new ArrayMap<String, ArrayList<TvShow>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner maps hold the same list objects as _map, so shows appended during the
        // recursive calls appear in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each chunk holds exactly the cap number of entries, so the recursive call takes the
          // non-splitting path and runs one query.
          __fetchRelationshiptvShowsAsioNorvazaDataEntityTvshowTvShow(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TvShow>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. The check skips an empty call when the map size is an exact
      // multiple of the cap.
      if (_tmpIndex > 0) {
        __fetchRelationshiptvShowsAsioNorvazaDataEntityTvshowTvShow(_tmpInnerMap);
      }
      // Returns so that the full map is never queried in one statement after its chunks have been
      // processed.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every tv_shows column under its own name, plus the junction's category_id, and joins
    // through the cross-reference table. A show linked to several of the requested categories
    // appears once per link.
    _stringBuilder.append("SELECT `tv_shows`.`tv_show_id` AS `tv_show_id`,`tv_shows`.`tv_show_title` AS `tv_show_title`,`tv_shows`.`tv_show_image` AS `tv_show_image`,`tv_shows`.`tv_show_banner` AS `tv_show_banner`,`tv_shows`.`tv_show_duration` AS `tv_show_duration`,`tv_shows`.`tv_show_description` AS `tv_show_description`,`tv_shows`.`tv_show_year` AS `tv_show_year`,`tv_shows`.`tv_show_rating` AS `tv_show_rating`,`tv_shows`.`tv_show_votes` AS `tv_show_votes`,`tv_shows`.`tv_show_creator` AS `tv_show_creator`,`tv_shows`.`tv_show_writer` AS `tv_show_writer`,`tv_shows`.`tv_show_cast` AS `tv_show_cast`,`tv_shows`.`tv_show_director` AS `tv_show_director`,`tv_shows`.`tv_show_genres` AS `tv_show_genres`,`tv_shows`.`tv_show_trailer` AS `tv_show_trailer`,`tv_shows`.`tv_show_favorite` AS `tv_show_favorite`,`tv_shows`.`tv_show_user_rating` AS `tv_show_user_rating`,`tv_shows`.`tv_show_age_rating` AS `tv_show_age_rating`,`tv_shows`.`seasons_count` AS `seasons_count`,`tv_shows`.`last_episode_season` AS `last_episode_season`,`tv_shows`.`last_episode_episodes` AS `last_episode_episodes`,`tv_shows`.`last_episode` AS `last_episode`,`tv_shows`.`season_coordinate` AS `season_coordinate`,`tv_shows`.`episode_coordinate` AS `episode_coordinate`,`tv_shows`.`subtitlesIndex` AS `subtitlesIndex`,`tv_shows`.`subtitlesName` AS `subtitlesName`,_junction.`category_id` FROM `tv_show_cross_ref` AS _junction INNER JOIN `tv_shows` ON (_junction.`tv_show_id` = `tv_shows`.`tv_show_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order to positions 1 to N, where N is the number of placeholders
    // appended above.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The fetcher opens no transaction of its own; in getCategoryWithItems it runs inside the
    // transaction the caller already holds.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.category_id
      final int _itemKeyIndex = 26;
      // Column positions are fixed by the order of the select list above. Index 26 is the
      // junction's category_id, which comes after the 26 show columns; reordering the SELECT
      // requires changing these numbers.
      final int _cursorIndexOfTvShowId = 0;
      final int _cursorIndexOfTvShowTitle = 1;
      final int _cursorIndexOfTvShowImage = 2;
      final int _cursorIndexOfTvShowBanner = 3;
      final int _cursorIndexOfTvShowDuration = 4;
      final int _cursorIndexOfTvShowDescription = 5;
      final int _cursorIndexOfTvShowYear = 6;
      final int _cursorIndexOfTvShowRating = 7;
      final int _cursorIndexOfTvShowVotes = 8;
      final int _cursorIndexOfTvShowCreator = 9;
      final int _cursorIndexOfTvShowWriter = 10;
      final int _cursorIndexOfTvShowCast = 11;
      final int _cursorIndexOfTvShowDirector = 12;
      final int _cursorIndexOfTvShowGenres = 13;
      final int _cursorIndexOfTvShowTrailer = 14;
      final int _cursorIndexOfTvShowFavorite = 15;
      final int _cursorIndexOfTvShowUserRating = 16;
      final int _cursorIndexOfTvShowAgeRating = 17;
      final int _cursorIndexOfTvShowSeasonsCount = 18;
      final int _cursorIndexOfTvShowLastWatchedEpisodeLastEpisodeSeason = 19;
      final int _cursorIndexOfTvShowLastWatchedEpisodeLastEpisodeEpisodes = 20;
      final int _cursorIndexOfTvShowLastWatchedEpisodeLastEpisode = 21;
      final int _cursorIndexOfTvShowCoordinatesSeasonCoordinate = 22;
      final int _cursorIndexOfTvShowCoordinatesEpisodeCoordinate = 23;
      final int _cursorIndexOfSubtitlesIdentitySubtitlesIndex = 24;
      final int _cursorIndexOfSubtitlesIdentitySubtitlesName = 25;
      while (_cursor.moveToNext()) {
        // The junction key sends each row to the list of its category, so one query can serve many
        // categories at once.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<TvShow> _tvShowsCollection = _map.get(_tmpKey);
        // A row whose key has no list in this map is skipped instead of causing an error.
        if (_tvShowsCollection != null) {
          final TvShow _item_1;
          final String _tmpTvShowId;
          if (_cursor.isNull(_cursorIndexOfTvShowId)) {
            _tmpTvShowId = null;
          } else {
            _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
          }
          final String _tmpTvShowTitle;
          if (_cursor.isNull(_cursorIndexOfTvShowTitle)) {
            _tmpTvShowTitle = null;
          } else {
            _tmpTvShowTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
          }
          final String _tmpTvShowImageUrl;
          if (_cursor.isNull(_cursorIndexOfTvShowImage)) {
            _tmpTvShowImageUrl = null;
          } else {
            _tmpTvShowImageUrl = _cursor.getString(_cursorIndexOfTvShowImage);
          }
          final String _tmpTvShowBannerUrl;
          if (_cursor.isNull(_cursorIndexOfTvShowBanner)) {
            _tmpTvShowBannerUrl = null;
          } else {
            _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBanner);
          }
          final long _tmpTvShowDuration;
          // Duration is read without a NULL check because the TvShow field is a primitive long.
          // Year, rating and votes below are boxed, so a NULL in those columns stays null.
          _tmpTvShowDuration = _cursor.getLong(_cursorIndexOfTvShowDuration);
          final String _tmpTvShowDescription;
          if (_cursor.isNull(_cursorIndexOfTvShowDescription)) {
            _tmpTvShowDescription = null;
          } else {
            _tmpTvShowDescription = _cursor.getString(_cursorIndexOfTvShowDescription);
          }
          final Integer _tmpTvShowReleasedYear;
          if (_cursor.isNull(_cursorIndexOfTvShowYear)) {
            _tmpTvShowReleasedYear = null;
          } else {
            _tmpTvShowReleasedYear = _cursor.getInt(_cursorIndexOfTvShowYear);
          }
          final Float _tmpTvShowTmdbRating;
          if (_cursor.isNull(_cursorIndexOfTvShowRating)) {
            _tmpTvShowTmdbRating = null;
          } else {
            _tmpTvShowTmdbRating = _cursor.getFloat(_cursorIndexOfTvShowRating);
          }
          final Integer _tmpTvShowVotesCount;
          if (_cursor.isNull(_cursorIndexOfTvShowVotes)) {
            _tmpTvShowVotesCount = null;
          } else {
            _tmpTvShowVotesCount = _cursor.getInt(_cursorIndexOfTvShowVotes);
          }
          final String _tmpTvShowCreator;
          if (_cursor.isNull(_cursorIndexOfTvShowCreator)) {
            _tmpTvShowCreator = null;
          } else {
            _tmpTvShowCreator = _cursor.getString(_cursorIndexOfTvShowCreator);
          }
          final String _tmpTvShowWriter;
          if (_cursor.isNull(_cursorIndexOfTvShowWriter)) {
            _tmpTvShowWriter = null;
          } else {
            _tmpTvShowWriter = _cursor.getString(_cursorIndexOfTvShowWriter);
          }
          final String _tmpTvShowCast;
          if (_cursor.isNull(_cursorIndexOfTvShowCast)) {
            _tmpTvShowCast = null;
          } else {
            _tmpTvShowCast = _cursor.getString(_cursorIndexOfTvShowCast);
          }
          final String _tmpTvShowDirector;
          if (_cursor.isNull(_cursorIndexOfTvShowDirector)) {
            _tmpTvShowDirector = null;
          } else {
            _tmpTvShowDirector = _cursor.getString(_cursorIndexOfTvShowDirector);
          }
          final String _tmpTvShowGenres;
          if (_cursor.isNull(_cursorIndexOfTvShowGenres)) {
            _tmpTvShowGenres = null;
          } else {
            _tmpTvShowGenres = _cursor.getString(_cursorIndexOfTvShowGenres);
          }
          final String _tmpTvShowTrailerUrl;
          if (_cursor.isNull(_cursorIndexOfTvShowTrailer)) {
            _tmpTvShowTrailerUrl = null;
          } else {
            _tmpTvShowTrailerUrl = _cursor.getString(_cursorIndexOfTvShowTrailer);
          }
          // The favorite flag uses the same 1/0 encoding as the category flags; any non-zero value
          // means true.
          final boolean _tmpTvShowIsFavorite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfTvShowFavorite);
          _tmpTvShowIsFavorite = _tmp != 0;
          final Integer _tmpTvShowUserRating;
          if (_cursor.isNull(_cursorIndexOfTvShowUserRating)) {
            _tmpTvShowUserRating = null;
          } else {
            _tmpTvShowUserRating = _cursor.getInt(_cursorIndexOfTvShowUserRating);
          }
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTvShowAgeRating)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfTvShowAgeRating);
          }
          final AgeRating _tmpTvShowAgeRating;
          // The converter receives the raw text, or null when the column is NULL, and turns it
          // into an AgeRating.
          _tmpTvShowAgeRating = __converters.toAgeRating(_tmp_1);
          final int _tmpTvShowSeasonsCount;
          _tmpTvShowSeasonsCount = _cursor.getInt(_cursorIndexOfTvShowSeasonsCount);
          final LastWatchedEpisode _tmpTvShowLastWatchedEpisode;
          // A LastWatchedEpisode is built when at least one of its three columns is not NULL; only
          // when all three are NULL does the show get null.
          if (!(_cursor.isNull(_cursorIndexOfTvShowLastWatchedEpisodeLastEpisodeSeason) && _cursor.isNull(_cursorIndexOfTvShowLastWatchedEpisodeLastEpisodeEpisodes) && _cursor.isNull(_cursorIndexOfTvShowLastWatchedEpisodeLastEpisode))) {
            final int _tmpLastEpisodeSeason;
            _tmpLastEpisodeSeason = _cursor.getInt(_cursorIndexOfTvShowLastWatchedEpisodeLastEpisodeSeason);
            final int _tmpLastEpisodeEpisodes;
            _tmpLastEpisodeEpisodes = _cursor.getInt(_cursorIndexOfTvShowLastWatchedEpisodeLastEpisodeEpisodes);
            final int _tmpLastEpisode;
            _tmpLastEpisode = _cursor.getInt(_cursorIndexOfTvShowLastWatchedEpisodeLastEpisode);
            _tmpTvShowLastWatchedEpisode = new LastWatchedEpisode(_tmpLastEpisodeSeason,_tmpLastEpisodeEpisodes,_tmpLastEpisode);
          } else {
            _tmpTvShowLastWatchedEpisode = null;
          }
          final Coordinates _tmpTvShowCoordinates;
          // Coordinates follow the same rule, using two columns: the object is null only when both
          // season and episode are NULL.
          if (!(_cursor.isNull(_cursorIndexOfTvShowCoordinatesSeasonCoordinate) && _cursor.isNull(_cursorIndexOfTvShowCoordinatesEpisodeCoordinate))) {
            final int _tmpSeasonCoordinate;
            _tmpSeasonCoordinate = _cursor.getInt(_cursorIndexOfTvShowCoordinatesSeasonCoordinate);
            final int _tmpEpisodeCoordinate;
            _tmpEpisodeCoordinate = _cursor.getInt(_cursorIndexOfTvShowCoordinatesEpisodeCoordinate);
            _tmpTvShowCoordinates = new Coordinates(_tmpSeasonCoordinate,_tmpEpisodeCoordinate);
          } else {
            _tmpTvShowCoordinates = null;
          }
          final SubtitlesIdentity _tmpTvShowDefaultSubtitles;
          // The subtitles object exists unless both columns are NULL. Its name can still be null
          // inside it when only the index is stored.
          if (!(_cursor.isNull(_cursorIndexOfSubtitlesIdentitySubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesIdentitySubtitlesName))) {
            final int _tmpSubtitlesIndex;
            _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIdentitySubtitlesIndex);
            final String _tmpSubtitlesName;
            if (_cursor.isNull(_cursorIndexOfSubtitlesIdentitySubtitlesName)) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesIdentitySubtitlesName);
            }
            _tmpTvShowDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          } else {
            _tmpTvShowDefaultSubtitles = null;
          }
          // The constructor takes its arguments in a different order from the columns: coordinates
          // come before the last-watched episode, followed by age rating and season count.
          _item_1 = new TvShow(_tmpTvShowId,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpTvShowBannerUrl,_tmpTvShowDuration,_tmpTvShowDescription,_tmpTvShowReleasedYear,_tmpTvShowTmdbRating,_tmpTvShowVotesCount,_tmpTvShowCreator,_tmpTvShowWriter,_tmpTvShowCast,_tmpTvShowDirector,_tmpTvShowGenres,_tmpTvShowTrailerUrl,_tmpTvShowIsFavorite,_tmpTvShowUserRating,_tmpTvShowCoordinates,_tmpTvShowLastWatchedEpisode,_tmpTvShowAgeRating,_tmpTvShowSeasonsCount);
          // Default subtitles are not a constructor argument, so they are set afterwards, before
          // the show is added to its category's list.
          _item_1.setDefaultSubtitles(_tmpTvShowDefaultSubtitles);
          _tvShowsCollection.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, so it is released even when mapping a row throws.
      _cursor.close();
    }
  }
}
