/*
 * Keeps search history in the search_requests table and exposes it to coroutine callers.
 * SearchType values go through the shared converter as strings and timestamps as Longs, both on
 * write and on read. Single-item and batch inserts and deletes go through entity adapters.
 * Clearing and trimming use shared prepared statements that are acquired and released on every
 * call. Each write runs inside its own database transaction. updateHistory wraps the interface's
 * insert-then-trim body in one outer transaction. subscribeAll returns a Flow that re-runs its
 * query whenever search_requests changes.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.SearchRequest;
import io.norvaza.data.enumes.SearchType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  // Every adapter, prepared statement and query in this class is bound to this database, and all
  // calls run against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchRequest> __insertionAdapterOfSearchRequest;

  private final EntityDeletionOrUpdateAdapter<SearchRequest> __deletionAdapterOfSearchRequest;

  // A single instance serves all binds and reads: it turns SearchType into a string and Date into
  // a Long, and back.
  private final Converters __converters = new Converters();

  // Delete restricted to one type; the prepared statement is compiled once and reused across calls
  // through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Holds the trim delete, which needs three bind slots per call: the type twice and the limit
  // once.
  private final SharedSQLiteStatement __preparedStmtOfTrim;

  // Unfiltered delete of the whole table; it takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClear_1;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes with an existing one on a primary or unique key
    // is removed and the new row written, instead of the insert failing.
    this.__insertionAdapterOfSearchRequest = new EntityInsertionAdapter<SearchRequest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_requests` (`id`,`search_keyword`,`type`,`timestamp`) VALUES (?,?,?,?)";
      }

      // Slots 1 to 4 must follow the column order of the INSERT; each nullable field binds NULL
      // rather than a value.
      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRequest value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSearchKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchKeyword());
        }
        // The type is stored as the converter's string; a null result from the converter binds
        // NULL.
        final String _tmp = __converters.fromSearchType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The timestamp is stored as the converter's Long; trim and subscribeAll both order by
        // this column, so it decides which entries count as newest.
        final Long _tmp_1 = __converters.fromDate(value.getTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    // Matches rows by keyword and type, not by id, so deleting one request removes every row that
    // shares its keyword and type.
    this.__deletionAdapterOfSearchRequest = new EntityDeletionOrUpdateAdapter<SearchRequest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_requests` WHERE `search_keyword` = ? AND `type` = ?";
      }

      // A null keyword binds NULL, and `search_keyword = NULL` never matches in SQL, so such a
      // delete removes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRequest value) {
        if (value.getSearchKeyword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchKeyword());
        }
        final String _tmp = __converters.fromSearchType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_requests WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery keeps the newest limit keywords of the type; the outer delete drops every
        // other row of that type.
        final String _query = "DELETE FROM search_requests WHERE type = ? AND search_keyword NOT IN (SELECT search_keyword FROM search_requests WHERE type = ? ORDER BY timestamp DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfClear_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_requests";
        return _query;
      }
    };
  }

  // Passing true runs the callable through Room's transaction path; the call returns Unit once the
  // row is committed.
  @Override
  public Object insert(final SearchRequest item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction without setTransactionSuccessful rolls back, so if insert throws the
        // table is left as it was and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchRequest.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Collection<SearchRequest> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole collection goes in under one transaction: either every row is written or
          // none is.
          __insertionAdapterOfSearchRequest.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SearchRequest item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the keyed delete for this one item; if no row matches, nothing changes and
          // no error is raised.
          __deletionAdapterOfSearchRequest.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default body, insert then trim, inside withTransaction. Both steps commit
  // together, and a failure in trim also undoes the insert. The transactions opened inside insert
  // and trim nest into this outer one.
  @Override
  public Object updateHistory(final SearchRequest searchRequest, final int limit, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SearchHistoryDao.DefaultImpls.updateHistory(SearchHistoryDao_Impl.this, searchRequest, limit, __cont), continuation);
  }

  @Override
  public Object clear(final SearchType type, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        int _argIndex = 1;
        // If the converter returns null, `type = NULL` matches no row and nothing is deleted.
        final String _tmpType_1 = __converters.fromSearchType(type);
        if (_tmpType_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmpType_1);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release sits in finally, so the shared statement goes back for reuse even when the
          // delete throws.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object trim(final SearchType type, final int limit, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.acquire();
        // Slots 1 and 2 both take the type, once for the outer delete and once for the subquery.
        int _argIndex = 1;
        final String _tmpType_1 = __converters.fromSearchType(type);
        if (_tmpType_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmpType_1);
        }
        _argIndex = 2;
        final String _tmpType_2 = __converters.fromSearchType(type);
        if (_tmpType_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmpType_2);
        }
        _argIndex = 3;
        // Example: with limit 2 and same-type keywords a (timestamp 1), b (3) and c (2), the
        // subquery returns b and c, so only a is deleted. With limit 0 the subquery is empty and
        // every row of the type is deleted. SQLite treats a negative LIMIT as having no bound, so
        // then nothing is deleted. Rows are kept by keyword, so any row whose keyword is in the
        // top set survives.
        _stmt.bindLong(_argIndex, limit);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfTrim.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes every row whatever its type, unlike clear(type).
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear_1.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear_1.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SearchRequest>> subscribeAll(final SearchType type) {
    final String _sql = "SELECT * FROM search_requests WHERE type = ? ORDER BY timestamp DESC";
    // A pooled query object with one bind slot; the type is bound once here and reused for every
    // emission of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmpType_1 = __converters.fromSearchType(type);
    if (_tmpType_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpType_1);
    }
    // createFlow watches search_requests: each change to that table re-runs the callable and emits
    // a new list. Passing false means the read runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"search_requests"}, new Callable<List<SearchRequest>>() {
      @Override
      public List<SearchRequest> call() throws Exception {
        // Each emission opens a fresh cursor on the same bound statement and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "search_keyword");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is presized to the cursor's row count, so adding rows does not cause it to
          // grow.
          final List<SearchRequest> _result = new ArrayList<SearchRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchRequest _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSearchKeyword;
            if (_cursor.isNull(_cursorIndexOfSearchKeyword)) {
              _tmpSearchKeyword = null;
            } else {
              _tmpSearchKeyword = _cursor.getString(_cursorIndexOfSearchKeyword);
            }
            final SearchType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The converter receives null when the column is NULL; what it returns in that case is
            // up to Converters.
            _tmpType = __converters.toSearchType(_tmp);
            final Date _tmpTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            // A NULL timestamp stays null and is never passed to the converter.
            if (_tmp_1 == null) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = __converters.toDate(_tmp_1);
            }
            _item = new SearchRequest(_tmpId,_tmpSearchKeyword,_tmpType,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage collected, because every
        // re-run of the Flow reuses it.
        _statement.release();
      }
    });
  }

  // Returns an empty list because this class builds its own Converters in a field, so the database
  // does not have to supply a converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
