/*
 * Implements SportEventCategoryAndCrossRefDao over a RoomDatabase. Writes go through three
 * statement adapters built once in the constructor, and reads walk cursors that turn rows back
 * into SportEventCategory and SportEvent objects. Each DAO method hands its work to
 * CoroutinesRoom.execute, and each write and getCategoryWithItems run inside a transaction that is
 * rolled back when a step throws. A Category is stored flattened into seven columns and rebuilt as
 * null only when all seven are null, for categories and for the category embedded in each
 * SportEvent alike. getCategoryWithItems reads the category row, uses its id as a key, and then
 * fills that key's event list through the private relation fetch.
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
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.category.SportEventCategory;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference;
import io.norvaza.data.enumes.MediaType;
import io.norvaza.data.relation.category.SportEventCategoryAndSportEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportEventCategoryAndCrossRefDao_Impl implements SportEventCategoryAndCrossRefDao {
  // Database shared by every adapter and query here, used for transactions and for running
  // statements.
  private final RoomDatabase __db;

  // Writes a whole SportEventCategory row with INSERT OR REPLACE. It is used by both insert
  // overloads.
  private final EntityInsertionAdapter<SportEventCategory> __insertionAdapterOfSportEventCategory;

  // Writes every column of an existing row, found by its current category_id. It is used by both
  // update overloads.
  private final EntityDeletionOrUpdateAdapter<SportEventCategory> __updateAdapterOfSportEventCategory;

  // Writes link rows between a category id and a sport event id into sport_event_cross_ref.
  private final EntityInsertionAdapter<SportEventAndSportEventCategoryCrossReference> __insertionAdapterOfSportEventAndSportEventCategoryCrossReference;

  // Turns the stored long of sport_event_date back into a Date while sport events are read in the
  // relation fetch.
  private final Converters __converters = new Converters();

  public SportEventCategoryAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the seven columns in the same order as the column list of its INSERT statement.
    // Placeholder 1 is the id and placeholder 7 is the enabled flag.
    this.__insertionAdapterOfSportEventCategory = new EntityInsertionAdapter<SportEventCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and the new
        // row written in its place. Saving a category again therefore overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `sport_event_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEventCategory value) {
        // A SportEventCategory with no Category binds NULL to all seven placeholders. A later read
        // turns such a row back into a SportEventCategory holding a null Category.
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
          // The index is an int, bound as a long because SQLite integers are 64-bit; reads turn it
          // back with getInt.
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
          // Booleans are stored as 1 and 0, and reads map any non-zero value back to true.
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
    // Binds the same seven values as the insertion adapter, then the current id again as
    // placeholder 8 for the WHERE clause.
    this.__updateAdapterOfSportEventCategory = new EntityDeletionOrUpdateAdapter<SportEventCategory>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take category_id from the same getId call, so the update finds the
        // row by its id and leaves the id unchanged. An item whose id has no row changes nothing
        // and raises no error. OR ABORT stops just this statement on a constraint clash, and the
        // surrounding transaction is then not marked successful.
        return "UPDATE OR ABORT `sport_event_category` SET `category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ? WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEventCategory value) {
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
        // Placeholder 8 is bound separately from placeholder 1 but from the same Category, so a
        // missing Category binds NULL here. WHERE category_id = NULL then matches no row.
        final Category _tmpCategory_1 = value.getCategory();
        if (_tmpCategory_1 != null) {
          if (_tmpCategory_1.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory_1.getId());
          }
        } else {
          stmt.bindNull(8);
        }
      }
    };
    // Writes one cross-reference row per item, binding category id, sport event id and primary key
    // in that order.
    this.__insertionAdapterOfSportEventAndSportEventCategoryCrossReference = new EntityInsertionAdapter<SportEventAndSportEventCategoryCrossReference>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a primary key of 0 as NULL and any other value as given. With key 0
        // the column takes whatever the table assigns for NULL, such as a fresh key when the
        // column is an integer primary key. With key 7 the row with key 7 is replaced.
        return "INSERT OR REPLACE INTO `sport_event_cross_ref` (`category_id`,`sport_event_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEventAndSportEventCategoryCrossReference value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getSportEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSportEventId());
        }
        // getPrimaryKey is bound as a long, so 0 is what the SQL turns into NULL.
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
  }

  // Returns Object because, seen from Java, a suspend function gives either its result or a
  // suspension marker. The true flag runs the work in Room's transaction context.
  @Override
  public Object insert(final SportEventCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls back the write.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventCategory.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items are written in one transaction, so a failure on any item rolls back the items
  // written before it. An empty collection runs no statement.
  @Override
  public Object insert(final Collection<SportEventCategory> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Links are inserted in one transaction with the same all-or-nothing result. Each link goes
  // through OR REPLACE, so a link carrying an existing primary key overwrites that row.
  @Override
  public Object insertCrossReference(final Collection<? extends SportEventAndSportEventCategoryCrossReference> crossRefs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventAndSportEventCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle returns how many rows were updated, and this method drops that count. An item with no
  // matching row completes without error.
  @Override
  public Object update(final SportEventCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportEventCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Each item is updated with its own statement inside one shared transaction, and a throw from
  // any of them rolls back all of them.
  @Override
  public Object update(final Collection<? extends SportEventCategory> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportEventCategory.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The false flag runs this read outside a transaction. The cancellation signal lets a cancelled
  // coroutine stop the query while it runs.
  @Override
  public Object getAll(final Continuation<List<SportEventCategory>> continuation) {
    final String _sql = "SELECT * FROM sport_event_category";
    // The statement is taken from Room's pool with zero arguments and handed back in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEventCategory>>() {
      @Override
      public List<SportEventCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a column renamed or dropped in the table makes this
          // throw instead of reading the wrong data.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // The list is sized from the cursor count, so an empty table yields an empty list.
          final List<SportEventCategory> _result = new ArrayList<SportEventCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEventCategory _item;
            final Category _tmpCategory;
            // The Category is null only when all seven category columns are NULL. A row with just
            // category_image NULL still builds a Category whose image URL is null.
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
              // Any non-zero stored value reads as true, so 1 and 2 both give true.
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            // A SportEventCategory is added for every row, even one whose Category came out null.
            _item = new SportEventCategory(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool even when reading throws.
          // The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final Collection<String> ids, final Continuation<List<SportEventCategory>> continuation) {
    // The SQL is built per call because the number of placeholders follows the number of ids.
    // Three ids give IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport_event_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound from index 1 in iteration order. A null id binds NULL, and a NULL never
    // matches inside IN.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens on the calling thread before CoroutinesRoom.execute runs the query, so ids
    // is read at call time and not during the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEventCategory>>() {
      @Override
      public List<SportEventCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // Rows are mapped with the same all-columns-NULL rule as getAll.
          final List<SportEventCategory> _result = new ArrayList<SportEventCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEventCategory _item;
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
            _item = new SportEventCategory(_tmpCategory);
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

  // Runs as a transaction so the category row and its sport events are read from the same state of
  // the database.
  @Override
  public Object getCategoryWithItems(final String categoryId, final Continuation<SportEventCategoryAndSportEvents> continuation) {
    final String _sql = "SELECT * FROM sport_event_category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId binds NULL, and category_id = NULL matches nothing, so the result is null.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<SportEventCategoryAndSportEvents>() {
      @Override
      public SportEventCategoryAndSportEvents call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is closed in the inner finally block before the outer finally ends the
          // transaction.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Maps each category id read from the cursor to the list its sport events will be
            // added to.
            final ArrayMap<String, ArrayList<SportEvent>> _collection = new ArrayMap<String, ArrayList<SportEvent>>();
            // A first pass collects one empty list per distinct id. A repeated id keeps the list
            // already stored and does not add a second one.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              if (_collection.get(_tmpKey) == null) {
                _collection.put(_tmpKey, new ArrayList<SportEvent>());
              }
            }
            // The cursor goes back before the first row; the later moveToFirst decides the result
            // independently of this position.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collection in place, so they hold the events by the time the
            // parent is built below.
            __fetchRelationshipsportEventsAsIoNorvazaDataEntitySportEvent(_collection);
            final SportEventCategoryAndSportEvents _result;
            // Only the first row is turned into a result. With no row the method returns null,
            // even though the Kotlin signature has no nullable type.
            if (_cursor.moveToFirst()) {
              final SportEventCategory _tmpParent;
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
              _tmpParent = new SportEventCategory(_tmpCategory);
              // The events are looked up by the id read again from the row. A missing list becomes
              // an empty list, so the items list is never null.
              final ArrayList<SportEvent> _tmpChildren = _collection.get(_cursor.getString(_cursorIndexOfCategoryId));
              final List<SportEvent> _tmpItems;
              if (_tmpChildren == null) {
                _tmpItems = new ArrayList<SportEvent>();
              } else {
                _tmpItems = _tmpChildren;
              }
              _result = new SportEventCategoryAndSportEvents(_tmpParent,_tmpItems);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the whole result is built. A throw
            // while mapping rows skips this, and the transaction is ended without committing.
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

  // Names no converter classes; __converters is created in this class directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds to each list in _map the sport events linked to that key's category id through
  // sport_event_cross_ref. It changes the lists and adds no keys.
  private void __fetchRelationshipsportEventsAsIoNorvazaDataEntitySportEvent(final ArrayMap<String, ArrayList<SportEvent>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to bind, and the IN list would be empty, so it returns early.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than the bind-parameter limit are split into chunks no larger than the limit, each
    // fetched by a recursive call. With limit N, 2N+2 keys give chunks of N, N and 2. The chunks
    // share the same list objects as _map, so filling a chunk fills _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<SportEvent>> _tmpInnerMap = new ArrayMap<String, ArrayList<SportEvent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsportEventsAsIoNorvazaDataEntitySportEvent(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<SportEvent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partial chunk. The count can be zero only when the keys were an exact
      // multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipsportEventsAsIoNorvazaDataEntitySportEvent(_tmpInnerMap);
      }
      // Returns so the oversized key set is never bound in a single query.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are aliased in a fixed order. sport_events carries its own embedded category columns
    // at positions 6 to 12, so the junction's category_id is added last, at position 13, to say
    // which category a row belongs to.
    _stringBuilder.append("SELECT `sport_events`.`sport_event_id` AS `sport_event_id`,`sport_events`.`sport_event_title` AS `sport_event_title`,`sport_events`.`sport_event_date` AS `sport_event_date`,`sport_events`.`sport_event_duration` AS `sport_event_duration`,`sport_events`.`sport_event_progress` AS `sport_event_progress`,`sport_events`.`sport_event_favorite` AS `sport_event_favorite`,`sport_events`.`category_id` AS `category_id`,`sport_events`.`category_title` AS `category_title`,`sport_events`.`category_index` AS `category_index`,`sport_events`.`category_image` AS `category_image`,`sport_events`.`category_banner` AS `category_banner`,`sport_events`.`category_is_genre` AS `category_is_genre`,`sport_events`.`category_enabled` AS `category_enabled`,_junction.`category_id` FROM `sport_event_cross_ref` AS _junction INNER JOIN `sport_events` ON (_junction.`sport_event_id` = `sport_events`.`sport_event_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order, from index 1, one per placeholder.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // These fixed positions must match the order of the SELECT list above. Changing one without
      // the other reads the wrong column.
      final int _itemKeyIndex = 13;
      final int _cursorIndexOfSportEventId = 0;
      final int _cursorIndexOfSportEventTitle = 1;
      final int _cursorIndexOfSportEventDate = 2;
      final int _cursorIndexOfSportEventDuration = 3;
      final int _cursorIndexOfSportEventProgress = 4;
      final int _cursorIndexOfSportEventFavorite = 5;
      final int _cursorIndexOfCategoryId = 6;
      final int _cursorIndexOfCategoryTitle = 7;
      final int _cursorIndexOfCategoryIndex = 8;
      final int _cursorIndexOfCategoryImage = 9;
      final int _cursorIndexOfCategoryBanner = 10;
      final int _cursorIndexOfCategoryIsGenre = 11;
      final int _cursorIndexOfCategoryEnabled = 12;
      while (_cursor.moveToNext()) {
        // The owning list is found by the junction's category_id, not the event's embedded one. A
        // row whose key has no list in this map is skipped.
        final ArrayList<SportEvent> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final SportEvent _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfSportEventId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfSportEventId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfSportEventTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfSportEventTitle);
          }
          // A NULL date stays null. Any other value is read as a long and turned into a Date by
          // Converters.toDate.
          final Date _tmpDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfSportEventDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfSportEventDate);
          }
          if (_tmp == null) {
            _tmpDate = null;
          } else {
            _tmpDate = __converters.toDate(_tmp);
          }
          final long _tmpDuration;
          // Duration and progress are read as plain longs, so a NULL in either column is not kept
          // as null.
          _tmpDuration = _cursor.getLong(_cursorIndexOfSportEventDuration);
          final long _tmpProgress;
          _tmpProgress = _cursor.getLong(_cursorIndexOfSportEventProgress);
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSportEventFavorite);
          _tmpIsFavorite = _tmp_1 != 0;
          final Category _tmpCategory;
          // The event's embedded Category uses the same rule as the parent: it is null only when
          // all seven of its columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle_1;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfCategoryTitle);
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpIsGenre = _tmp_2 != 0;
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
            _tmpEnabled = _tmp_3 != 0;
            _tmpCategory = new Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
          } else {
            _tmpCategory = null;
          }
          // The arguments put duration and progress before the date, which is not the column
          // order. The last two arguments are null and MediaType.UNKNOWN because the query has no
          // columns for them.
          _item_1 = new SportEvent(_tmpId,_tmpTitle,_tmpDuration,_tmpProgress,_tmpDate,_tmpIsFavorite,_tmpCategory,null,MediaType.UNKNOWN);
          // An event linked to the same category by more than one cross-reference row is added
          // once per row.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when mapping a row throws, and the filled lists stay in the
      // caller's map.
      _cursor.close();
    }
  }
}
