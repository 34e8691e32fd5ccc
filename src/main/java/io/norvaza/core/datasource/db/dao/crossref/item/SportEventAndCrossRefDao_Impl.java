/*
 * Runs the sport-event DAO's SQL on a Room database. Four adapters bind SportEvent fields or link
 * rows to statement parameters, and one shared statement is reused for clearing events. Each
 * suspending method goes through CoroutinesRoom.execute and opens its own transaction around the
 * work. insertItemAndCrossReference opens an outer transaction and runs the interface's default
 * body, so the insert, update and link calls it makes nest inside that one.
 * getPagingItemsByCategory gives a paging source a bound query and a converter that rebuilds each
 * SportEvent, including its Category from seven flattened columns.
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
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference;
import io.norvaza.data.enumes.MediaType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportEventAndCrossRefDao_Impl implements SportEventAndCrossRefDao {
  // All statements are compiled on this database, and all transactions are opened on it.
  private final RoomDatabase __db;

  // REPLACE variant, used only by the single-item insert: inserting one SportEvent whose id is
  // already stored overwrites that row.
  private final EntityInsertionAdapter<SportEvent> __insertionAdapterOfSportEvent;

  // IGNORE variant, used by the collection insert to match the interface's IGNORE strategy. An id
  // that is already stored leaves its row untouched, and insertItemAndCrossReference then follows
  // with update.
  private final EntityInsertionAdapter<SportEvent> __insertionAdapterOfSportEvent_1;

  // Writes links with REPLACE, so a link that conflicts with a stored one overwrites it instead of
  // failing.
  private final EntityInsertionAdapter<SportEventAndSportEventCategoryCrossReference> __insertionAdapterOfSportEventAndSportEventCategoryCrossReference;

  // Matches rows by sport_event_id. ABORT stops the statement with an error on a constraint
  // conflict, while an id with no row simply changes nothing.
  private final EntityDeletionOrUpdateAdapter<SportEvent> __updateAdapterOfSportEvent;

  // Turns Date into Long when binding, and Long back into Date when reading.
  private final Converters __converters = new Converters();

  // Acquired and released on each clear call, so the compiled DELETE is reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Builds all adapters and the shared statement once for the given database.
  public SportEventAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEvent = new EntityInsertionAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // Six event columns come first, then seven flattened Category columns; bind must fill
        // placeholders 1 to 13 in exactly this order.
        return "INSERT OR REPLACE INTO `sport_events` (`sport_event_id`,`sport_event_title`,`sport_event_date`,`sport_event_duration`,`sport_event_progress`,`sport_event_favorite`,`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
        // Null strings are bound with bindNull, since bindString rejects null.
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
        // The converted Long decides the binding: null binds NULL, and any other value binds as an
        // integer.
        final Long _tmp = __converters.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Duration and progress are primitives, so they always bind as integers and never as NULL.
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getProgress());
        // Booleans are stored as 1 or 0, and convertRows treats any non-zero value as true.
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // The index and both flags are primitives, so when a category is present these three
        // columns are never NULL.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory.getTitle());
          }
          stmt.bindLong(9, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCategory.getBannerUrl());
          }
          final int _tmp_2 = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(12, _tmp_2);
          final int _tmp_3 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(13, _tmp_3);
        } else {
          // A missing category binds all seven columns as NULL, which is the only pattern
          // convertRows reads back as a null category.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfSportEvent_1 = new EntityInsertionAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the REPLACE adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `sport_events` (`sport_event_id`,`sport_event_title`,`sport_event_date`,`sport_event_duration`,`sport_event_progress`,`sport_event_favorite`,`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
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
        final Long _tmp = __converters.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getProgress());
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory.getTitle());
          }
          stmt.bindLong(9, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCategory.getBannerUrl());
          }
          final int _tmp_2 = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(12, _tmp_2);
          final int _tmp_3 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(13, _tmp_3);
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfSportEventAndSportEventCategoryCrossReference = new EntityInsertionAdapter<SportEventAndSportEventCategoryCrossReference>(__db) {
      @Override
      public String createQuery() {
        // nullif passes NULL for cross_ref_pk when getPrimaryKey is 0, and keeps any other key as
        // given.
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
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    this.__updateAdapterOfSportEvent = new EntityDeletionOrUpdateAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // sport_event_id is set by placeholder 1 and matched by placeholder 14, and both take
        // getId, so an update never moves a row to another id.
        return "UPDATE OR ABORT `sport_events` SET `sport_event_id` = ?,`sport_event_title` = ?,`sport_event_date` = ?,`sport_event_duration` = ?,`sport_event_progress` = ?,`sport_event_favorite` = ?,`category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ? WHERE `sport_event_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
        // Placeholders 1 to 13 are bound exactly as in the insert adapters, so an update writes
        // the same values an insert would.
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
        final Long _tmp = __converters.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getProgress());
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory.getTitle());
          }
          stmt.bindLong(9, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCategory.getBannerUrl());
          }
          final int _tmp_2 = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(12, _tmp_2);
          final int _tmp_3 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(13, _tmp_3);
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // A null id binds NULL here, and sport_event_id = NULL is never true in SQL, so such an
        // item updates no row.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sport_events";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SportEvent item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, setTransactionSuccessful and end wrap the write. An exception before
        // setTransactionSuccessful ends the transaction without committing, and the same pattern
        // holds in each suspending method below.
        __db.beginTransaction();
        try {
          // Uses the REPLACE adapter, unlike the collection insert below.
          __insertionAdapterOfSportEvent.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Collection<SportEvent> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item runs the IGNORE statement in turn: ids already present are skipped, the rest
          // are inserted, and all are committed together.
          __insertionAdapterOfSportEvent_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCrossReference(final Collection<? extends SportEventAndSportEventCategoryCrossReference> crossRefs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty collection writes nothing and still commits.
          __insertionAdapterOfSportEventAndSportEventCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SportEvent item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count that handle returns is dropped, so an item with no stored row
          // goes unreported.
          __updateAdapterOfSportEvent.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Collection<? extends SportEvent> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is updated in turn within this one transaction.
          __updateAdapterOfSportEvent.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertItemAndCrossReference(final List<SportEvent> items, final String categoryId) {
    // Opened before the default body runs, so the begin and end calls of its insert, update and
    // link writes nest inside this transaction. Nothing commits until this transaction ends
    // successfully. An exception from any step skips setTransactionSuccessful and rolls all three
    // steps back together.
    __db.beginTransaction();
    try {
      // Runs the interface's default body, which blocks this thread in runBlocking until its three
      // suspending calls finish.
      SportEventAndCrossRefDao.DefaultImpls.insertItemAndCrossReference(SportEventAndCrossRefDao_Impl.this, items, categoryId);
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
        // Compiled anew on each call, unlike clear's shared statement, and closed in finally after
        // the transaction ends.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM sport_event_cross_ref WHERE category_id = ?");
        // The Kotlin parameter is a non-null String, so it goes straight to bindString.
        _stmt.bindString(1, categoryId);
        __db.beginTransaction();
        try {
          // The deleted-row count is not used; a category with no links deletes nothing and still
          // commits.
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
        // release in finally returns the shared statement even when the delete throws, so the next
        // clear can acquire it again.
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
  public PagingSource<Integer, SportEvent> getPagingItemsByCategory(final String categoryId) {
    final String _sql = "\n"
            + "        SELECT sport_events.* FROM sport_event_cross_ref\n"
            + "        INNER JOIN sport_events ON sport_events.sport_event_id = sport_event_cross_ref.sport_event_id\n"
            + "        WHERE sport_event_cross_ref.category_id = ?\n"
            + "        ORDER BY sport_event_cross_ref.cross_ref_pk\n"
            + "        ";
    // The query has one argument slot, and the categoryId bound here fixes the filter for every
    // page this source loads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId binds NULL, and category_id = NULL matches no row, so that source yields
    // no events.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // The paging source gets the bound query, the database and both tables the join reads.
    return new ObservedLimitOffsetPagingSource<SportEvent>(_statement, __db, "sport_event_cross_ref","sport_events") {
      @Override
      protected List<SportEvent> convertRows(Cursor cursor) {
        // Positions are looked up by name once per call, before the row loop;
        // getColumnIndexOrThrow fails at once if the result lacks any of these columns.
        final int _cursorIndexOfSportEventId = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_id");
        final int _cursorIndexOfSportEventTitle = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_title");
        final int _cursorIndexOfSportEventDate = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_date");
        final int _cursorIndexOfSportEventDuration = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_duration");
        final int _cursorIndexOfSportEventProgress = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_progress");
        final int _cursorIndexOfSportEventFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_favorite");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
        final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(cursor, "category_title");
        final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_index");
        final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(cursor, "category_image");
        final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(cursor, "category_banner");
        final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(cursor, "category_is_genre");
        final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "category_enabled");
        // Sized to the cursor's row count, so filling a page needs no regrowth.
        final List<SportEvent> _result = new ArrayList<SportEvent>(cursor.getCount());
        // moveToNext walks from the cursor's current position to the end, so an empty page returns
        // an empty list.
        while(cursor.moveToNext()) {
          final SportEvent _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfSportEventId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfSportEventId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfSportEventTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfSportEventTitle);
          }
          final Date _tmpDate;
          final Long _tmp;
          // A NULL date stays null; otherwise the stored Long goes through Converters.toDate.
          if (cursor.isNull(_cursorIndexOfSportEventDate)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfSportEventDate);
          }
          if (_tmp == null) {
            _tmpDate = null;
          } else {
            _tmpDate = __converters.toDate(_tmp);
          }
          final long _tmpDuration;
          // Duration and progress are primitive longs and are read without a null check.
          _tmpDuration = cursor.getLong(_cursorIndexOfSportEventDuration);
          final long _tmpProgress;
          _tmpProgress = cursor.getLong(_cursorIndexOfSportEventProgress);
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfSportEventFavorite);
          _tmpIsFavorite = _tmp_1 != 0;
          final Category _tmpCategory;
          // The category is rebuilt unless all seven of its columns are NULL. Example: a category
          // saved with null id, title and URLs, index 0 and both flags false was bound with 0 in
          // the index and flag columns. It therefore comes back as a Category holding those
          // values, not as null.
          if (!(cursor.isNull(_cursorIndexOfCategoryId) && cursor.isNull(_cursorIndexOfCategoryTitle) && cursor.isNull(_cursorIndexOfCategoryIndex) && cursor.isNull(_cursorIndexOfCategoryImage) && cursor.isNull(_cursorIndexOfCategoryBanner) && cursor.isNull(_cursorIndexOfCategoryIsGenre) && cursor.isNull(_cursorIndexOfCategoryEnabled))) {
            final String _tmpId_1;
            if (cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle_1;
            if (cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final int _tmpIndex;
            // Stored through bindLong from an int, so getInt reads it back unchanged.
            _tmpIndex = cursor.getInt(_cursorIndexOfCategoryIndex);
            final String _tmpImageUrl;
            if (cursor.isNull(_cursorIndexOfCategoryImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = cursor.getString(_cursorIndexOfCategoryImage);
            }
            final String _tmpBannerUrl;
            if (cursor.isNull(_cursorIndexOfCategoryBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = cursor.getString(_cursorIndexOfCategoryBanner);
            }
            final boolean _tmpIsGenre;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpIsGenre = _tmp_2 != 0;
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfCategoryEnabled);
            _tmpEnabled = _tmp_3 != 0;
            _tmpCategory = new Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
          } else {
            _tmpCategory = null;
          }
          // The date is the fifth constructor argument but the third column. The last two
          // arguments have no column, so every loaded event gets null and MediaType.UNKNOWN there,
          // whatever it was saved with.
          _item = new SportEvent(_tmpId,_tmpTitle,_tmpDuration,_tmpProgress,_tmpDate,_tmpIsFavorite,_tmpCategory,null,MediaType.UNKNOWN);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Lists no converters to be supplied from outside; the Converters field is created here with
  // new.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
