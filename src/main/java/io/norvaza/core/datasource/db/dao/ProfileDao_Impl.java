/*
 * Implements the profile DAO on a Room database. Each write wraps one SQLite statement in a
 * transaction run through CoroutinesRoom, and each read builds Profile objects from a cursor over
 * the profiles table. The constructor builds three statement sources once, and every call shares
 * them: an upsert pair of insert and update, a delete by id, and an update by id. deleteAllExcept
 * instead compiles its statement on each call, because its placeholder count depends on the list.
 * updateProfilesCache runs the interface's own two-step body inside withTransaction, so the delete
 * and the upsert it calls join one outer transaction and commit or roll back together.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.entity.user.BaseProfile;
import io.norvaza.data.entity.user.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // The database that every statement, cursor and transaction in this class runs against.
  private final RoomDatabase __db;

  // Holds an insert statement and an update statement for the same entity. upsert tries the insert
  // first; when that hits a uniqueness conflict, it runs the update for that item instead. An
  // existing row is therefore changed in place rather than deleted and reinserted.
  private final EntityUpsertionAdapter<Profile> __upsertionAdapterOfProfile;

  // Matches on id alone; the other fields of the passed Profile are ignored.
  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  // Used by update(). It binds the same values as the update half of the upsert, but states OR
  // ABORT in its SQL.
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfProfile = new EntityUpsertionAdapter<Profile>(new EntityInsertionAdapter<Profile>(__db) {
        @Override
        public String createQuery() {
          // The column order is the bind order: id at 1, name at 2, avatarUrl at 3.
          return "INSERT INTO `profiles` (`id`,`name`,`avatarUrl`) VALUES (?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Profile value) {
          stmt.bindLong(1, value.getId());
          // A null name or avatarUrl goes in as SQL NULL rather than reaching bindString, and
          // getAll and get turn NULL back into null.
          if (value.getName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getName());
          }
          if (value.getAvatarUrl() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getAvatarUrl());
          }
        }
      }, new EntityDeletionOrUpdateAdapter<Profile>(__db) {
        @Override
        public String createQuery() {
          // The update half of the upsert; it runs only after the insert was rejected for a
          // conflicting row.
          return "UPDATE `profiles` SET `id` = ?,`name` = ?,`avatarUrl` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Profile value) {
          stmt.bindLong(1, value.getId());
          if (value.getName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getName());
          }
          if (value.getAvatarUrl() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getAvatarUrl());
          }
          // The id is bound twice. At 1 it rewrites the id column with its own value, and at 4 it
          // selects the row, so a Profile with id 5 changes only the row whose id is 5.
          stmt.bindLong(4, value.getId());
        }
      });
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and undoes its changes. An id
        // with no stored row matches nothing and raises no error.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`avatarUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarUrl());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public Object upsert(final List<Profile> profiles, final Continuation<? super Unit> continuation) {
    // Passing true dispatches the block to Room's transaction executor, or runs it in place when
    // the caller is already inside a Room transaction. That is how this call joins the transaction
    // opened by updateProfilesCache.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes through one transaction, so if any item throws, none of the list is
        // kept.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfProfile.upsert(profiles);
          // Reached only when every item was written. endTransaction in the finally commits when
          // this flag is set and rolls back otherwise, including when an exception skips this
          // line.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Profile item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, and that number is dropped, so deleting a
          // profile that is not stored changes nothing and reports nothing.
          __deletionAdapterOfProfile.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Profile item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count is ignored here too, so updating an unknown id leaves the table
          // as it was without any signal to the caller.
          __updateAdapterOfProfile.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateProfilesCache(final List<Profile> profiles, final Continuation<? super Unit> continuation) {
    // withTransaction opens one outer transaction and calls the interface's default body, which
    // runs deleteAllExcept and then upsert. Their own begin and end calls nest inside it, so a
    // failure in upsert also undoes the delete.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProfileDao.DefaultImpls.updateProfilesCache(ProfileDao_Impl.this, profiles, __cont), continuation);
  }

  @Override
  public Object deleteAllExcept(final List<Integer> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on every call because it needs one ? per id. For example, ids [3, 7]
        // give DELETE FROM profiles WHERE id NOT IN (?,?), with 3 bound at position 1 and 7 at
        // position 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM profiles WHERE id NOT IN (");
        final int _inputSize = ids.size();
        // An empty list yields NOT IN (), which SQLite accepts and treats as true for every row,
        // so all profiles are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null element binds NULL. Under SQL rules, id NOT IN a list that holds NULL is never
          // true, so such a call deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction starts; only its execution
        // runs inside the transaction.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Closed after the transaction ends, and placed in the finally so that a failed delete
          // still frees the compiled statement.
          _stmt.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<? extends BaseProfile>> continuation) {
    final String _sql = "SELECT * FROM profiles";
    // acquire takes a pooled query holder with zero argument slots. The release in the finally
    // returns it to the pool once the read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read without opening a transaction. The Callable yields Profile
    // objects, which fill the BaseProfile list that the interface declares.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, and a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          // getCount sizes the list in advance. An empty table gives an empty list, never null.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Profile _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _item = new Profile(_tmpId,_tmpName,_tmpAvatarUrl);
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

  @Override
  public Object get(final int id, final Continuation<? super Profile> continuation) {
    final String _sql = "SELECT * FROM profiles WHERE id = ?";
    // One argument slot. The id is bound here, before the Callable runs, so each call carries its
    // own bound holder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final Profile _result;
          // Only the first row is read; when nothing matches, the result is null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result = new Profile(_tmpId,_tmpName,_tmpAvatarUrl);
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

  // This DAO reads and writes only int and String columns, and it lists no converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
