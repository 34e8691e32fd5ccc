/*
 * Implements the reminder DAO on a Room database, mapping each Reminder to the ten columns of the
 * reminders table and back. Writes use either an insertion adapter, for single items and
 * collections, or one of two shared delete statements, and each write runs in its own transaction
 * through CoroutinesRoom. Reads bind user_id and profile_number into a pooled query and rebuild
 * Reminder objects row by row. They convert the two time columns between Date and Long through a
 * Converters instance owned by this class. getProfileRemindersFlow wraps that same read in a Flow
 * that re-runs whenever the reminders table is written.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.Reminder;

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
public final class ReminderDao_Impl implements ReminderDao {
  // The database that every statement, cursor and transaction in this class runs against.
  private final RoomDatabase __db;

  // Shared by both insert overloads, so single and bulk inserts write rows the same way.
  private final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminder;

  // Converts start_time and stop_time between Date and Long in both directions; one instance
  // serves every call.
  private final Converters __converters = new Converters();

  // Compiled once and reused across calls. acquire hands out the shared statement when it is free
  // and a fresh one when another call holds it, and every acquire must be followed by release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Follows the same sharing rule as the delete-by-id statement, with two arguments instead of
  // one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfileReminders;

  public ReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a stored row that clashes with this one on a uniqueness constraint is
        // deleted, and this row is inserted in its place. Saving such a reminder therefore
        // replaces all ten columns rather than merging old and new values.
        return "INSERT OR REPLACE INTO `reminders` (`id`,`user_id`,`profile_number`,`epg_id`,`epg_title`,`epg_image_url`,`program_description`,`program_title`,`start_time`,`stop_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        // Each null string goes in as SQL NULL, and the readers below turn NULL back into null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // profile_number is a plain int and is always bound as a number.
        stmt.bindLong(3, value.getProfileNumber());
        if (value.getEpgId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEpgId());
        }
        if (value.getEpgTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpgTitle());
        }
        if (value.getEpgImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpgImageUrl());
        }
        if (value.getProgramDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProgramDescription());
        }
        if (value.getProgramTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramTitle());
        }
        // fromDate turns the Date into a Long that is stored as is; a null result binds NULL.
        final Long _tmp = __converters.fromDate(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(value.getStopTime());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
      }
    };
    // Deletes by id alone; the SQL stays fixed, so the compiled statement can be reused.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminders WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfileReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every reminder for one user id and profile number pair; user id binds at 1 and
        // profile number at 2.
        final String _query = "DELETE FROM reminders WHERE user_id = ? AND profile_number = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Reminder item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Even a single insert opens its own transaction, so a failed insert leaves the table as
          // it was.
          __insertionAdapterOfReminder.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Collection<Reminder> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items in the collection share one transaction. A failing row rolls back the rows
          // written before it, and an empty collection commits without writing anything.
          __insertionAdapterOfReminder.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before binding, and the finally returns it with release even when the delete
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL matches no row, so such a call deletes nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // Only the execution runs inside the transaction; the binding happens first, on the
        // acquired statement.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the shared statement becomes free for the next call
          // only once this delete has committed or rolled back.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteProfileReminders(final String userId, final int profileNumber, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileReminders.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // Arguments are bound by position, in the same order as the ? marks in the SQL: user id at
        // 1, profile number at 2.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileNumber);
        __db.beginTransaction();
        try {
          // When no rows match, nothing is removed and no error is raised.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProfileReminders.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getProfileReminders(final String userId, final int profileNumber, final Continuation<? super List<Reminder>> continuation) {
    final String _sql = "SELECT * FROM reminders WHERE user_id = ? AND profile_number = ?";
    // A pooled query with two argument slots. It is bound here, before the Callable runs, and the
    // release in the finally returns it to the pool after the single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Kotlin callers cannot pass null here. If null does arrive, it binds NULL, and user_id = NULL
    // matches no row, so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileNumber);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read on Room's query executor, without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, and a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_number");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_id");
          final int _cursorIndexOfEpgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_title");
          final int _cursorIndexOfEpgImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_image_url");
          final int _cursorIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time");
          // getCount sizes the list in advance. No match gives an empty list, never null.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reminder _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpProfileNumber;
            // profile_number is read with getInt without a null check; every other column is
            // checked with isNull first.
            _tmpProfileNumber = _cursor.getInt(_cursorIndexOfProfileNumber);
            final String _tmpEpgId;
            if (_cursor.isNull(_cursorIndexOfEpgId)) {
              _tmpEpgId = null;
            } else {
              _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            }
            final String _tmpEpgTitle;
            if (_cursor.isNull(_cursorIndexOfEpgTitle)) {
              _tmpEpgTitle = null;
            } else {
              _tmpEpgTitle = _cursor.getString(_cursorIndexOfEpgTitle);
            }
            final String _tmpEpgImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpgImageUrl)) {
              _tmpEpgImageUrl = null;
            } else {
              _tmpEpgImageUrl = _cursor.getString(_cursorIndexOfEpgImageUrl);
            }
            final String _tmpProgramDescription;
            if (_cursor.isNull(_cursorIndexOfProgramDescription)) {
              _tmpProgramDescription = null;
            } else {
              _tmpProgramDescription = _cursor.getString(_cursorIndexOfProgramDescription);
            }
            final String _tmpProgramTitle;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _tmpProgramTitle = null;
            } else {
              _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            // start_time goes through toDate only when the column holds a value; a NULL column
            // stays a null Date without calling the converter.
            if (_tmp == null) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = __converters.toDate(_tmp);
            }
            final Date _tmpStopTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStopTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStopTime);
            }
            if (_tmp_1 == null) {
              _tmpStopTime = null;
            } else {
              _tmpStopTime = __converters.toDate(_tmp_1);
            }
            // The constructor argument order matches the column order of the insert statement: id,
            // user id, profile number, the three epg fields, description, title, start and stop.
            _item = new Reminder(_tmpId,_tmpUserId,_tmpProfileNumber,_tmpEpgId,_tmpEpgTitle,_tmpEpgImageUrl,_tmpProgramDescription,_tmpProgramTitle,_tmpStartTime,_tmpStopTime);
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

  // The query is bound once, when the flow is created rather than when it is collected, so every
  // emission uses this userId and profileNumber.
  @Override
  public Flow<List<Reminder>> getProfileRemindersFlow(final String userId, final int profileNumber) {
    final String _sql = "SELECT * FROM reminders WHERE user_id = ? AND profile_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileNumber);
    // The Callable runs when the flow is collected and again after each write that invalidates the
    // reminders table, emitting the full matching list every time. Writes to other tables do not
    // trigger it. The false argument means no transaction is opened.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reminders"}, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_number");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_id");
          final int _cursorIndexOfEpgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_title");
          final int _cursorIndexOfEpgImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_image_url");
          final int _cursorIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time");
          // getCount sizes the list in advance, and a pair with no reminders emits an empty list.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reminder _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpProfileNumber;
            _tmpProfileNumber = _cursor.getInt(_cursorIndexOfProfileNumber);
            final String _tmpEpgId;
            if (_cursor.isNull(_cursorIndexOfEpgId)) {
              _tmpEpgId = null;
            } else {
              _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            }
            final String _tmpEpgTitle;
            if (_cursor.isNull(_cursorIndexOfEpgTitle)) {
              _tmpEpgTitle = null;
            } else {
              _tmpEpgTitle = _cursor.getString(_cursorIndexOfEpgTitle);
            }
            final String _tmpEpgImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpgImageUrl)) {
              _tmpEpgImageUrl = null;
            } else {
              _tmpEpgImageUrl = _cursor.getString(_cursorIndexOfEpgImageUrl);
            }
            final String _tmpProgramDescription;
            if (_cursor.isNull(_cursorIndexOfProgramDescription)) {
              _tmpProgramDescription = null;
            } else {
              _tmpProgramDescription = _cursor.getString(_cursorIndexOfProgramDescription);
            }
            final String _tmpProgramTitle;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _tmpProgramTitle = null;
            } else {
              _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            if (_tmp == null) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = __converters.toDate(_tmp);
            }
            final Date _tmpStopTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStopTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStopTime);
            }
            if (_tmp_1 == null) {
              _tmpStopTime = null;
            } else {
              _tmpStopTime = __converters.toDate(_tmp_1);
            }
            // The rows are rebuilt the same way as in getProfileReminders, so both methods return
            // equal lists for the same table state.
            _item = new Reminder(_tmpId,_tmpUserId,_tmpProfileNumber,_tmpEpgId,_tmpEpgTitle,_tmpEpgImageUrl,_tmpProgramDescription,_tmpProgramTitle,_tmpStartTime,_tmpStopTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the bound query stays alive for the next
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when this Callable is finalized, because every
        // re-run of the flow needs it still bound.
        _statement.release();
      }
    });
  }

  // Returns an empty list; the Converters used above is created directly in a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
