/*
 * Reads and writes paging keys in the sport_event_key table on behalf of SportEventRemoteKeyDao.
 * insert stores a collection of keys in one write transaction using an INSERT OR REPLACE adapter
 * built once in the constructor. get looks up a single key by id and gives back a
 * SportEventRemoteKey, or null when no row matches. Both methods run through
 * CoroutinesRoom.execute on the database passed in, so the suspending caller waits for SQLite
 * without blocking its own thread.
 */
package io.norvaza.core.datasource.db.dao.remotekey;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.entity.key.SportEventRemoteKey;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportEventRemoteKeyDao_Impl implements SportEventRemoteKeyDao {
  private final RoomDatabase __db;

  // Keeps the INSERT text and the field binding for sport event keys; insert feeds the whole
  // collection through it.
  private final EntityInsertionAdapter<SportEventRemoteKey> __insertionAdapterOfSportEventRemoteKey;

  public SportEventRemoteKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEventRemoteKey = new EntityInsertionAdapter<SportEventRemoteKey>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a key for an id that is already stored overwrite the old row rather than
        // raise a constraint error.
        return "INSERT OR REPLACE INTO `sport_event_key` (`id`,`prev_key`,`next_key`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEventRemoteKey value) {
        // The id binds as text and the two page keys bind as long, each as NULL when absent. For
        // example, prevKey 4 and nextKey null bind 4 and NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPrevKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNextKey());
        }
      }
    };
  }

  @Override
  public Object insert(final Collection<SportEventRemoteKey> items, final Continuation<? super Unit> continuation) {
    // The true flag marks a write transaction. All keys in the collection commit together; if the
    // adapter throws, the finally block ends the transaction without success and nothing is kept.
    // An empty collection commits an empty transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventRemoteKey.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String id, final Continuation<? super SportEventRemoteKey> continuation) {
    final String _sql = "SELECT * FROM sport_event_key WHERE id = ?";
    // Takes a pooled single-argument statement; it must be released after use, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Lets cancelling the suspended call abort the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportEventRemoteKey>() {
      @Override
      public SportEventRemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_key");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "next_key");
          final SportEventRemoteKey _result;
          // Only the first matching row is read; no row yields null. NULL columns map to null
          // Integers, so a row holding 4 and NULL reads back as prevKey 4 and nextKey null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpPrevKey;
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null;
            } else {
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new SportEventRemoteKey(_tmpId,_tmpPrevKey,_tmpNextKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The entity needs no type converters, because its columns are plain text and integers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
