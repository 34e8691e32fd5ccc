/*
 * Implements the live TV channel DAO on top of Room. The constructor builds three statement
 * adapters and one shared DELETE statement once, and every write reuses them. Each write runs
 * inside CoroutinesRoom.execute with a database transaction that is marked successful only after
 * the statement returns, so an exception rolls the write back. Each read binds its arguments into
 * a pooled RoomSQLiteQuery, maps every cursor row to a LiveTv, and in a finally block closes the
 * cursor and returns the query to the pool. The favorite paging source receives its query once and
 * adds only the row mapping.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.core.datasource.db.paging.ObservedLimitOffsetPagingSource;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.livetv.LiveTv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveTvDao_Impl implements LiveTvDao {
  // The database that every adapter, shared statement and query in this class runs against.
  private final RoomDatabase __db;

  // Backs the collection insert. Its statement is INSERT OR REPLACE, so a row with a clashing id
  // is replaced rather than rejected.
  private final EntityInsertionAdapter<LiveTv> __insertionAdapterOfLiveTv;

  // Used on its own by update, and also as the fallback half of the upsert adapter.
  private final EntityDeletionOrUpdateAdapter<LiveTv> __updateAdapterOfLiveTv;

  // Backs the single-item insert. It tries a plain INSERT first and, when that hits a unique
  // constraint, runs the update adapter for the same item instead.
  private final EntityUpsertionAdapter<LiveTv> __upsertionAdapterOfLiveTv;

  // Turns the programs list into the text stored in the programs column and back again. Every
  // adapter and every read path uses this one instance.
  private final Converters __converters = new Converters();

  // One DELETE statement reused by each clear call; every acquire is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // The update adapter is assigned before the upsert adapter is built, because the upsert adapter
  // takes it as its update half.
  public LiveTvDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveTv = new EntityInsertionAdapter<LiveTv>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions used below: id 1, title 2, image 3,
        // favorite 4, programs 5.
        return "INSERT OR REPLACE INTO `live_tvs` (`live_tv_id`,`live_tv_title`,`live_image`,`live_favorite`,`programs`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTv value) {
        // Each nullable field is bound as SQL NULL instead of passing null to bindString.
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
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        // The flag is stored as 1 or 0, the exact values that the live_favorite = 1 filters in
        // getFavorite and getFavoritePagingItems look for.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // If the converter returns null, the programs column is set to NULL.
        final String _tmp_1 = __converters.fromPrograms(value.getPrograms());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfLiveTv = new EntityDeletionOrUpdateAdapter<LiveTv>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint conflict fails the statement with an exception. If no
        // row has the item's id, nothing changes and nothing is inserted.
        return "UPDATE OR ABORT `live_tvs` SET `live_tv_id` = ?,`live_tv_title` = ?,`live_image` = ?,`live_favorite` = ?,`programs` = ? WHERE `live_tv_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTv value) {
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
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final String _tmp_1 = __converters.fromPrograms(value.getPrograms());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // The id is bound a second time, at position 6, as the WHERE key. For an item with id
        // "ch7", column 1 is set to "ch7" and the row matched is the one where live_tv_id = "ch7".
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    // EntityUpsertionAdapter pairs the plain insert below with __updateAdapterOfLiveTv. If the
    // insert fails on a unique constraint, the update runs instead, so the existing row keeps its
    // place.
    this.__upsertionAdapterOfLiveTv = new EntityUpsertionAdapter<LiveTv>(new EntityInsertionAdapter<LiveTv>(__db) {
        @Override
        public String createQuery() {
          // A plain INSERT with no conflict clause. An id that is already stored raises the
          // constraint error that makes the upsert adapter switch to the update.
          return "INSERT INTO `live_tvs` (`live_tv_id`,`live_tv_title`,`live_image`,`live_favorite`,`programs`) VALUES (?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, LiveTv value) {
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
          if (value.getImageUrl() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getImageUrl());
          }
          final int _tmp = value.isFavorite() ? 1 : 0;
          stmt.bindLong(4, _tmp);
          final String _tmp_1 = __converters.fromPrograms(value.getPrograms());
          if (_tmp_1 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_1);
          }
        }
      }, __updateAdapterOfLiveTv);
    // The shared statement behind clear; it has no arguments to bind.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_tvs";
        return _query;
      }
    };
  }

  // Runs on Room's transaction path (inTransaction is true). The explicit begin and end wrap the
  // insert attempt and any fallback update, so both commit or roll back together.
  @Override
  public Object insert(final LiveTv item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfLiveTv.upsert(item);
          // Reached only if upsert returned normally. If it threw, endTransaction in the finally
          // block rolls the transaction back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items are written in one transaction, so a failure part way through leaves none of them
  // stored. An empty collection executes no statement.
  @Override
  public Object insert(final Collection<LiveTv> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Items are written in iteration order through INSERT OR REPLACE, so when two items in
          // one call share an id, the later one is the one kept.
          __insertionAdapterOfLiveTv.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Changes only an existing row, found by the item's id. An unknown id changes nothing and raises
  // no error.
  @Override
  public Object update(final LiveTv item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the item through the update adapter's bind method and runs the UPDATE OR
          // ABORT statement once.
          __updateAdapterOfLiveTv.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every row of live_tvs inside one transaction.
  @Override
  public Object clear(final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the finally
        // block after it ends, so it goes back even if the delete throws.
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

  // Loads one channel by its id; the result is null when no row matches.
  @Override
  public Object get(final String id, final Continuation<? super LiveTv> continuation) {
    final String _sql = "SELECT * FROM live_tvs WHERE live_tv_id = ?";
    // A pooled query with one argument slot. It goes back to the pool through release in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because live_tv_id = NULL is never true in SQL, the lookup then
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs with inTransaction set to false.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LiveTv>() {
      @Override
      public LiveTv call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per query. A missing column throws here
          // instead of silently reading the wrong one.
          final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
          final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
          final int _cursorIndexOfLiveImage = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
          final int _cursorIndexOfLiveFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
          final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "programs");
          final LiveTv _result;
          // Only the first row is mapped; when there are no rows, the result is null.
          if(_cursor.moveToFirst()) {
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
            // Any nonzero stored value reads back as a favorite.
            _tmp = _cursor.getInt(_cursorIndexOfLiveFavorite);
            _tmpIsFavorite = _tmp != 0;
            final List<LiveTv.Program> _tmpPrograms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPrograms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPrograms);
            }
            // The converter receives null whenever the programs column is NULL.
            _tmpPrograms = __converters.toPrograms(_tmp_1);
            _result = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool on every path, including when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The IN list is built at call time because its length depends on the collection. For three ids
  // the SQL ends in IN (?,?,?), and the ids are bound to positions 1, 2 and 3 in iteration order.
  @Override
  public Object get(final Collection<String> ids, final Continuation<List<LiveTv>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM live_tvs WHERE live_tv_id IN (");
    final int _inputSize = ids.size();
    // With an empty collection no placeholders are appended, giving IN (). SQLite accepts this and
    // matches nothing, so an empty list is returned.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids; RoomSQLiteQuery uses it to size its bind slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveTv>>() {
      @Override
      public List<LiveTv> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
          final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
          final int _cursorIndexOfLiveImage = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
          final int _cursorIndexOfLiveFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
          final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "programs");
          // Rows come back in the order SQLite yields them, not in the order of the ids. An id
          // listed twice still yields its row once, and unknown ids are skipped. The list is
          // pre-sized to the cursor's row count.
          final List<LiveTv> _result = new ArrayList<LiveTv>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveTv _item;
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
            _tmpIsFavorite = _tmp != 0;
            final List<LiveTv.Program> _tmpPrograms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPrograms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPrograms);
            }
            _tmpPrograms = __converters.toPrograms(_tmp_1);
            // Each row becomes a new LiveTv, built with the constructor order id, title, image,
            // favorite, programs.
            _item = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms);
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

  // Loads the whole table, with no filter and no ordering.
  @Override
  public Object getAll(final Continuation<List<LiveTv>> continuation) {
    final String _sql = "SELECT * FROM live_tvs";
    // The query has no arguments, so it has zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveTv>>() {
      @Override
      public List<LiveTv> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
          final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
          final int _cursorIndexOfLiveImage = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
          final int _cursorIndexOfLiveFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
          final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "programs");
          // The list stays empty when the table has no rows.
          final List<LiveTv> _result = new ArrayList<LiveTv>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveTv _item;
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
            _tmpIsFavorite = _tmp != 0;
            final List<LiveTv.Program> _tmpPrograms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPrograms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPrograms);
            }
            // The programs text is decoded once per row, so the work grows with the size of the
            // table.
            _tmpPrograms = __converters.toPrograms(_tmp_1);
            _item = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms);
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

  // Substring search on the title. The keyword "news" becomes the pattern %news% and matches a
  // title such as "World News". SQLite's LIKE ignores ASCII letter case by default.
  @Override
  public Object search(final String keyword, final Continuation<List<LiveTv>> continuation) {
    // The keyword is bound as a parameter and joined to the % signs inside the SQL, so quotes in
    // the keyword are never parsed as SQL.
    final String _sql = "SELECT * FROM live_tvs WHERE live_tv_title LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveTv>>() {
      @Override
      public List<LiveTv> call() throws Exception {
        // The mapping is the same as in the lookup by id, repeated for every matching row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
          final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
          final int _cursorIndexOfLiveImage = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
          final int _cursorIndexOfLiveFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
          final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "programs");
          final List<LiveTv> _result = new ArrayList<LiveTv>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveTv _item;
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
            // The favorite flag is mapped as nonzero means true, whatever the keyword was.
            _tmp = _cursor.getInt(_cursorIndexOfLiveFavorite);
            _tmpIsFavorite = _tmp != 0;
            final List<LiveTv.Program> _tmpPrograms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPrograms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPrograms);
            }
            _tmpPrograms = __converters.toPrograms(_tmp_1);
            _item = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms);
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

  // Lists the channels whose live_favorite column holds exactly 1.
  @Override
  public Object getFavorite(final Continuation<List<LiveTv>> continuation) {
    final String _sql = "SELECT * FROM live_tvs WHERE live_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveTv>>() {
      @Override
      public List<LiveTv> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
          final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
          final int _cursorIndexOfLiveImage = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
          final int _cursorIndexOfLiveFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
          final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "programs");
          final List<LiveTv> _result = new ArrayList<LiveTv>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveTv _item;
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
            // Every row here passed the live_favorite = 1 filter, so each one reads as a favorite.
            _tmp = _cursor.getInt(_cursorIndexOfLiveFavorite);
            _tmpIsFavorite = _tmp != 0;
            final List<LiveTv.Program> _tmpPrograms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPrograms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPrograms);
            }
            _tmpPrograms = __converters.toPrograms(_tmp_1);
            _item = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms);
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

  // The query is built once and passed to ObservedLimitOffsetPagingSource, together with the table
  // name live_tvs. This class supplies only convertRows.
  @Override
  public PagingSource<Integer, LiveTv> getFavoritePagingItems() {
    final String _sql = "SELECT * FROM live_tvs WHERE live_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ObservedLimitOffsetPagingSource<LiveTv>(_statement, __db, "live_tvs") {
      @Override
      protected List<LiveTv> convertRows(Cursor cursor) {
        final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndexOrThrow(cursor, "live_tv_id");
        final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndexOrThrow(cursor, "live_tv_title");
        final int _cursorIndexOfLiveImage = CursorUtil.getColumnIndexOrThrow(cursor, "live_image");
        final int _cursorIndexOfLiveFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "live_favorite");
        final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(cursor, "programs");
        // Pre-sized to the number of rows in this page's cursor.
        final List<LiveTv> _result = new ArrayList<LiveTv>(cursor.getCount());
        while(cursor.moveToNext()) {
          final LiveTv _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfLiveTvId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfLiveTvId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfLiveTvTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfLiveTvTitle);
          }
          final String _tmpImageUrl;
          if (cursor.isNull(_cursorIndexOfLiveImage)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = cursor.getString(_cursorIndexOfLiveImage);
          }
          final boolean _tmpIsFavorite;
          final int _tmp;
          // Every row in a page matched live_favorite = 1, so this always yields true.
          _tmp = cursor.getInt(_cursorIndexOfLiveFavorite);
          _tmpIsFavorite = _tmp != 0;
          final List<LiveTv.Program> _tmpPrograms;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfPrograms)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfPrograms);
          }
          // Programs are decoded with the same converter instance that the other read paths use.
          _tmpPrograms = __converters.toPrograms(_tmp_1);
          _item = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // The list is empty because Converters is created inside this class rather than supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
