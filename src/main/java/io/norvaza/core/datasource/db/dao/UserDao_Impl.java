/*
 * Implements UserDao with Room: a User is written with a prepared INSERT OR REPLACE into the user
 * table and read back with SELECT * ... LIMIT 1. The constructor builds an insertion adapter that
 * holds the SQL and binds twelve User fields to its placeholders. insert runs that adapter inside
 * a write transaction, and get maps the first cursor row back into a User field by field. Both
 * methods suspend by passing a Callable to CoroutinesRoom.execute, which completes through the
 * given continuation. The column names in the SQL, the bind positions and the cursor lookups must
 * stay in step.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.entity.user.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that both methods run on; insert opens and ends its transaction through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insert call.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a save whose row conflicts with a stored one overwrite that row instead
        // of failing. Placeholder n takes the nth listed column, and bind fills the placeholders
        // in the same order.
        return "INSERT OR REPLACE INTO `user` (`id`,`username`,`registered_date`,`expiration_date`,`expiration_timestamp`,`reseller`,`reseller_website`,`account_type`,`ip`,`country`,`on_vip_servers`,`allow_download`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A nullable field is bound as SQL NULL when absent, because unboxing a null Long for
        // bindLong would throw. Position 1 is id, the first column in the INSERT list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getRegisteredDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegisteredDate());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpirationDate());
        }
        if (value.getExpirationTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getExpirationTimestamp());
        }
        if (value.getReseller() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReseller());
        }
        if (value.getResellerWebsite() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResellerWebsite());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAccountType());
        }
        if (value.getIp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIp());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry());
        }
        // SQLite has no boolean type, so true binds as 1 and false as 0; get turns any nonzero
        // value back into true.
        final int _tmp = value.getOnVipServers() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1 = value.getAllowDownload() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
      }
    };
  }

  // Suspends until the write finishes; an exception from the insert reaches the caller after the
  // transaction is rolled back.
  @Override
  public Object insert(final User item, final Continuation<? super Unit> continuation) {
    // true marks the work as a transaction, so Room runs it on its transaction path.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(item);
          // Reached only after insert returns; if insert throws, this line is skipped and
          // endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, committing when the transaction was marked successful
          // and rolling back otherwise.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns null when the table has no rows.
  @Override
  public Object get(final Continuation<? super User> continuation) {
    final String _sql = "SELECT * FROM user LIMIT 1";
    // 0 because the query has no bound arguments. The statement comes from Room's pool and must be
    // released once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column positions, so each position is looked up by name before
          // any row is read. If the table lacks one of these columns, the lookup throws instead of
          // reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfRegisteredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_date");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_timestamp");
          final int _cursorIndexOfReseller = CursorUtil.getColumnIndexOrThrow(_cursor, "reseller");
          final int _cursorIndexOfResellerWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "reseller_website");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfOnVipServers = CursorUtil.getColumnIndexOrThrow(_cursor, "on_vip_servers");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_download");
          final User _result;
          // moveToFirst returns false for an empty result, which leads to the null branch.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            // getLong never yields null, so each nullable column is tested with isNull first. A
            // NULL id therefore becomes a null Long instead of a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpRegisteredDate;
            if (_cursor.isNull(_cursorIndexOfRegisteredDate)) {
              _tmpRegisteredDate = null;
            } else {
              _tmpRegisteredDate = _cursor.getString(_cursorIndexOfRegisteredDate);
            }
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final Long _tmpExpirationTimestamp;
            if (_cursor.isNull(_cursorIndexOfExpirationTimestamp)) {
              _tmpExpirationTimestamp = null;
            } else {
              _tmpExpirationTimestamp = _cursor.getLong(_cursorIndexOfExpirationTimestamp);
            }
            final String _tmpReseller;
            if (_cursor.isNull(_cursorIndexOfReseller)) {
              _tmpReseller = null;
            } else {
              _tmpReseller = _cursor.getString(_cursorIndexOfReseller);
            }
            final String _tmpResellerWebsite;
            if (_cursor.isNull(_cursorIndexOfResellerWebsite)) {
              _tmpResellerWebsite = null;
            } else {
              _tmpResellerWebsite = _cursor.getString(_cursorIndexOfResellerWebsite);
            }
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final boolean _tmpOnVipServers;
            final int _tmp;
            // The boolean columns are read without a null check: 1 gives true, 0 gives false, and
            // any other nonzero value also gives true.
            _tmp = _cursor.getInt(_cursorIndexOfOnVipServers);
            _tmpOnVipServers = _tmp != 0;
            final boolean _tmpAllowDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDownload);
            _tmpAllowDownload = _tmp_1 != 0;
            // The arguments follow the User constructor's order, which matches the INSERT column
            // order here. Swapping two String arguments would still compile but would mix up the
            // fields.
            _result = new User(_tmpId,_tmpUsername,_tmpRegisteredDate,_tmpExpirationDate,_tmpExpirationTimestamp,_tmpReseller,_tmpResellerWebsite,_tmpAccountType,_tmpIp,_tmpCountry,_tmpOnVipServers,_tmpAllowDownload);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even when a column lookup or a
          // read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The list is empty because each field is bound and read with the statement's and cursor's own
  // string, long and int methods, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
