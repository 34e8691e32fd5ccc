/*
 * Implements LiveTvCategoryAndCrossRefDao on top of Room for the live_tv_category and
 * live_tv_cross_ref tables. The constructor builds three statement adapters once: an INSERT OR
 * REPLACE for categories, an UPDATE OR ABORT keyed on category_id, and an INSERT OR REPLACE for
 * cross-reference rows. Every write then runs as a suspending call inside its own transaction, so
 * a failing batch leaves no partial rows behind. Reads map cursor columns by name back into
 * LiveTvCategory. getCategoryWithItems reads the category row, fills its LiveTv list through the
 * private relationship fetch that joins live_tv_cross_ref to live_tvs, and does both inside one
 * transaction.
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
import io.norvaza.data.entity.category.LiveTvCategory;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference;
import io.norvaza.data.entity.livetv.LiveTv;
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each instance is tied to one RoomDatabase and owns its adapters and Converters. These are
 * created once in the constructor and reused by every call, so the class keeps no per-call state
 * in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveTvCategoryAndCrossRefDao_Impl implements LiveTvCategoryAndCrossRefDao {
  // Every transaction, cursor and adapter in this class goes through this database. The adapters
  // built in the constructor capture the same instance.
  private final RoomDatabase __db;

  // Shared by both insert overloads, so single and batch saves bind columns the same way.
  private final EntityInsertionAdapter<LiveTvCategory> __insertionAdapterOfLiveTvCategory;

  // Shared by both update overloads: handle is called for one category and handleMultiple for a
  // collection.
  private final EntityDeletionOrUpdateAdapter<LiveTvCategory> __updateAdapterOfLiveTvCategory;

  // Used only by insertCrossReference, so link rows are always written with the nullif key rule of
  // its SQL.
  private final EntityInsertionAdapter<LiveTvAndLiveTvCategoryCrossReference> __insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference;

  // Used only by the relationship fetch, to turn the stored programs text of a LiveTv row back
  // into its program list.
  private final Converters __converters = new Converters();

  // No SQL runs here. The adapters only carry their SQL text and bind logic until a write method
  // calls them.
  public LiveTvCategoryAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, a category that clashes with a stored row on a unique or primary key
    // replaces that row instead of failing. Saving the same list twice therefore leaves one copy
    // of each category.
    this.__insertionAdapterOfLiveTvCategory = new EntityInsertionAdapter<LiveTvCategory>(__db) {
      @Override
      public String createQuery() {
        // The column order in this SQL fixes bind positions 1 to 7 in bind below. Adding or moving
        // a column means changing both together.
        return "INSERT OR REPLACE INTO `live_tv_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTvCategory value) {
        // The stored fields live in the nested Category object and are flattened into the seven
        // columns.
        final Category _tmpCategory = value.getCategory();
        // When the category is present, each nullable text field is bound as NULL or as its
        // string. The index and the two flags are primitives and are bound without a null check.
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
          // Booleans are stored as integers. For example, isGenre true binds 1 and false binds 0.
          // The readers below turn any nonzero value back into true.
          final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
        } else {
          // A LiveTvCategory without a Category still produces a row, with all seven columns bound
          // to NULL.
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
    // OR ABORT makes a constraint violation fail the statement with an exception. That exception
    // escapes the transaction in update and rolls it back. A category with no stored row changes
    // nothing and raises no error.
    this.__updateAdapterOfLiveTvCategory = new EntityDeletionOrUpdateAdapter<LiveTvCategory>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: the seven SET values, then the category_id that picks the row to
        // rewrite.
        return "UPDATE OR ABORT `live_tv_category` SET `category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ? WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTvCategory value) {
        // Positions 1 to 7 are bound exactly as in the insertion adapter, so both writes store a
        // category the same way.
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
        // Position 8 takes the category's current id, the same value bound at position 1, so the
        // row is found by the id it is being saved with. A null id matches no row, because
        // category_id = NULL is never true in SQL.
        final Category _tmpCategory_1 = value.getCategory();
        if (_tmpCategory_1 != null) {
          if (_tmpCategory_1.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory_1.getId());
          }
        } else {
          // A missing Category also binds NULL as the key, so the update then touches no row.
          stmt.bindNull(8);
        }
      }
    };
    // Writes one link row per cross reference, joining a category id to a LiveTv id under its own
    // primary key.
    this.__insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference = new EntityInsertionAdapter<LiveTvAndLiveTvCategoryCrossReference>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a primary key of 0 as NULL, so new references are not all written under key
        // 0 where OR REPLACE would keep only the last one. A nonzero key is written as given and
        // replaces any row already holding it.
        return "INSERT OR REPLACE INTO `live_tv_cross_ref` (`category_id`,`live_tv_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTvAndLiveTvCategoryCrossReference value) {
        // Both ids are bound as given, NULL when absent. Nothing in this method checks that the
        // category or the LiveTv exists.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getLiveTvId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLiveTvId());
        }
        // The key is bound as a long. The value 0 is turned into NULL by the SQL above, not here.
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
  }

  // Object is the Java form of a suspend function: the result reaches the caller through the
  // continuation. Passing true runs the callable as a transactional write for Room.
  @Override
  public Object insert(final LiveTvCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally rolls back before the exception reaches the coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveTvCategory.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The whole collection goes in under one transaction. For example, if the 30th of 50 categories
  // fails, none of the 50 stay stored.
  @Override
  public Object insert(final Collection<LiveTvCategory> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter reuses one prepared statement and rebinds it for each item in iteration
          // order.
          __insertionAdapterOfLiveTvCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The link rows are written as one all-or-nothing batch, following the same transaction pattern
  // as the category inserts.
  @Override
  public Object insertCrossReference(final Collection<? extends LiveTvAndLiveTvCategoryCrossReference> crossRefs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty collection runs no insert, and the transaction commits with nothing changed.
          __insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites one stored category matched by its id, inside its own transaction.
  @Override
  public Object update(final LiveTvCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows. That count is dropped here, so callers
          // cannot tell an update of a missing row from a real one.
          __updateAdapterOfLiveTvCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items are updated under one transaction, so an abort on any item rolls back the earlier
  // ones too.
  @Override
  public Object update(final Collection<? extends LiveTvCategory> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the same UPDATE once per item. Items whose id matches no row are
          // skipped without error.
          __updateAdapterOfLiveTvCategory.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A read-only query that returns every stored category in the order SQLite yields them, since
  // the SQL has no ORDER BY.
  @Override
  public Object getAll(final Continuation<List<LiveTvCategory>> continuation) {
    final String _sql = "SELECT * FROM live_tv_category";
    // The statement has no arguments. It is released back to Room in the finally below, after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets cancelling the calling coroutine cancel the running query as
    // well.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveTvCategory>>() {
      @Override
      public List<LiveTvCategory> call() throws Exception {
        // Passing false runs the read without a transaction and without copying the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a schema missing any of them throws
          // IllegalArgumentException here instead of reading the wrong column.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // The list is sized to the row count, and each row adds exactly one element.
          final List<LiveTvCategory> _result = new ArrayList<LiveTvCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveTvCategory _item;
            final Category _tmpCategory;
            // Only a row whose seven columns are all NULL gets a null Category. If any column has
            // a value, the Category is built with the other nullable text fields left null.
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
              // The index is read without a null check, unlike the text columns.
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
              // Any nonzero stored value counts as true. For example, 2 reads as true and 0 as
              // false.
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            // A LiveTvCategory is created even around a null Category, so callers may receive
            // wrappers with no category inside.
            _item = new LiveTvCategory(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement happen even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The SQL is built on every call, because the number of placeholders depends on how many ids are
  // passed.
  @Override
  public Object get(final Collection<String> ids, final Continuation<List<LiveTvCategory>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM live_tv_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    // One placeholder per id. For example, three ids give IN (?,?,?). With no ids the list stays
    // empty, SQLite matches no row, and the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the id count, so the pooled statement is acquired with exactly as
    // many slots as are bound below.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids are bound at positions 1 to n in the collection's iteration order. A null id is bound as
    // NULL and never matches. Duplicate ids still return each matching row only once.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The binding above happens on the calling thread before the query is queued. The mapping
    // below uses the same all-NULL rule as getAll.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveTvCategory>>() {
      @Override
      public List<LiveTvCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<LiveTvCategory> _result = new ArrayList<LiveTvCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveTvCategory _item;
            final Category _tmpCategory;
            // A row is turned into a null Category only when every one of the seven columns is
            // NULL.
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
            // Each selected row adds one wrapper, so the result never holds more entries than
            // distinct matching rows.
            _item = new LiveTvCategory(_tmpCategory);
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

  // Reads the category with this id and then its linked LiveTv rows, both inside one transaction.
  @Override
  public Object getCategoryWithItems(final String categoryId, final Continuation<LiveTvCategoryAndLiveTvs> continuation) {
    final String _sql = "SELECT * FROM live_tv_category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The single argument is bound before the work is handed to Room's executor. A null id is
    // bound as NULL and matches no category.
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true together with the explicit transaction below keeps the category read and the
    // relation read in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<LiveTvCategoryAndLiveTvs>() {
      @Override
      public LiveTvCategoryAndLiveTvs call() throws Exception {
        __db.beginTransaction();
        try {
          // The first argument true lets Room copy the cursor. The cursor is walked twice: once to
          // gather keys and once to build the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // The map is keyed by category id, and each value is the list the relationship fetch
            // appends LiveTv rows to.
            final ArrayMap<String, ArrayList<LiveTv>> _collection = new ArrayMap<String, ArrayList<LiveTv>>();
            // The first pass collects each distinct id once, so a repeated id does not reset the
            // list already in the map.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              if (_collection.get(_tmpKey) == null) {
                _collection.put(_tmpKey, new ArrayList<LiveTv>());
              }
            }
            // Rewinds the cursor so the second pass, which starts with moveToFirst, begins from
            // the first row.
            _cursor.moveToPosition(-1);
            // The fetch appends into the lists already stored in the map, which is how the
            // children reach the result below.
            __fetchRelationshipliveTvsAsIoNorvazaDataEntityLivetvLiveTv(_collection);
            final LiveTvCategoryAndLiveTvs _result;
            // Only the first row becomes the result.
            if (_cursor.moveToFirst()) {
              final LiveTvCategory _tmpParent;
              final Category _tmpCategory;
              // Same all-NULL rule as getAll: if every category column is NULL, the parent holds a
              // null Category.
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
              _tmpParent = new LiveTvCategory(_tmpCategory);
              // The first pass put an empty list under this id, so a category with no
              // cross-reference rows gets an empty list here. The null branch covers only an id
              // that is absent from the map.
              final ArrayList<LiveTv> _tmpChildren = _collection.get(_cursor.getString(_cursorIndexOfCategoryId));
              final List<LiveTv> _tmpItems;
              if (_tmpChildren == null) {
                _tmpItems = new ArrayList<LiveTv>();
              } else {
                _tmpItems = _tmpChildren;
              }
              _result = new LiveTvCategoryAndLiveTvs(_tmpParent,_tmpItems);
            } else {
              _result = null;
            }
            // Marked successful only after the result is built. Any exception above ends the
            // transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the statement released before the outer finally ends the
            // transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reports no converters that need to be supplied from outside. The Converters used here is the
  // instance created in the field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the LiveTv rows linked to its category id through
  // live_tv_cross_ref. It returns nothing: callers read the results from the same list objects
  // they passed in. It runs its query on the calling thread inside the caller's transaction.
  private void __fetchRelationshipliveTvsAsIoNorvazaDataEntityLivetvLiveTv(final ArrayMap<String, ArrayList<LiveTv>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys would exceed Room's bind-parameter limit of 999, so the map is split into
    // chunks of at most that size and each chunk is handled by a recursive call. For example, 2100
    // keys give chunks of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LiveTv>> _tmpInnerMap = new ArrayMap<String, ArrayList<LiveTv>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk holds the same list objects as the full map, so rows appended for a chunk
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once, then replaced by a fresh map for the next keys.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipliveTvsAsIoNorvazaDataEntityLivetvLiveTv(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LiveTv>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last, partly filled chunk. It is skipped when the key count is an exact
      // multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipliveTvsAsIoNorvazaDataEntityLivetvLiveTv(_tmpInnerMap);
      }
      // After chunking, this level runs no query of its own, because every key was handled by a
      // recursive call.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The select list fixes the column positions read below: the five LiveTv columns at 0 to 4,
    // then the junction's category_id at 5, which tells each row which list it belongs to.
    _stringBuilder.append("SELECT `live_tvs`.`live_tv_id` AS `live_tv_id`,`live_tvs`.`live_tv_title` AS `live_tv_title`,`live_tvs`.`live_image` AS `live_image`,`live_tvs`.`live_favorite` AS `live_favorite`,`live_tvs`.`programs` AS `programs`,_junction.`category_id` FROM `live_tv_cross_ref` AS _junction INNER JOIN `live_tvs` ON (_junction.`live_tv_id` = `live_tvs`.`live_tv_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order, matching the placeholders just appended. A null key is
    // bound as NULL and matches no link row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This read uses no cancellation signal and no cursor copy.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // These positions follow the select list above rather than a lookup by name, so reordering
      // that SQL means updating these numbers too.
      final int _itemKeyIndex = 5;
      final int _cursorIndexOfLiveTvId = 0;
      final int _cursorIndexOfLiveTvTitle = 1;
      final int _cursorIndexOfLiveImage = 2;
      final int _cursorIndexOfLiveFavorite = 3;
      final int _cursorIndexOfPrograms = 4;
      while (_cursor.moveToNext()) {
        // Each join row is routed by its category id. A row whose id is not a key of this map is
        // skipped.
        final ArrayList<LiveTv> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        // Each join row yields a new LiveTv. A LiveTv linked to two requested categories is added
        // to both lists, and two link rows with the same pair add it twice to one list.
        if (_tmpRelation != null) {
          final LiveTv _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfLiveTvId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfLiveTvId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfLiveTvTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfLiveTvTitle);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfLiveImage)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfLiveImage);
          }
          final boolean _tmpIsFavorite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfLiveFavorite);
          // Any nonzero stored favorite value reads as true.
          _tmpIsFavorite = _tmp != 0;
          final List<LiveTv.Program> _tmpPrograms;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPrograms)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPrograms);
          }
          // The stored programs text, possibly NULL, is handed to the converter, which builds the
          // program list.
          _tmpPrograms = __converters.toPrograms(_tmp_1);
          _item_1 = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms);
          // Rows are appended in cursor order. The query has no ORDER BY, so the order of the
          // LiveTv rows is not set by this SQL.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here.
      _cursor.close();
    }
  }
}
