/*
 * Implements the live TV DAO on a RoomDatabase. Each suspend method runs its SQL through
 * CoroutinesRoom.execute inside a transaction, using adapters built once in the constructor that
 * bind a LiveTv or a link to numbered placeholders. The two LiveTv insert adapters differ only in
 * conflict handling: insert(item) replaces a conflicting row, while insert(items) skips it. The
 * update adapter rewrites rows matched by id, and insertItemAndCrossReference wraps the
 * interface's default body in a transaction on the calling thread. The paging source maps joined
 * cursor rows back into LiveTv objects, with Converters handling the programs list in both
 * directions.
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
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference;
import io.norvaza.data.entity.livetv.LiveTv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveTvAndCrossRefDao_Impl implements LiveTvAndCrossRefDao {
  // Every method opens its transaction and compiles its statements on this database.
  private final RoomDatabase __db;

  // Backs insert(item). On a conflict with an existing row's unique key, INSERT OR REPLACE deletes
  // that row and writes the new one.
  private final EntityInsertionAdapter<LiveTv> __insertionAdapterOfLiveTv;

  // Backs insert(items). INSERT OR IGNORE leaves a conflicting row as it is and moves on to the
  // next item without throwing.
  private final EntityInsertionAdapter<LiveTv> __insertionAdapterOfLiveTv_1;

  // Backs insertCrossReference; each link replaces any stored row it conflicts with.
  private final EntityInsertionAdapter<LiveTvAndLiveTvCategoryCrossReference> __insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference;

  // Backs both update methods, matching rows on live_tv_id.
  private final EntityDeletionOrUpdateAdapter<LiveTv> __updateAdapterOfLiveTv;

  // Turns the programs list into a column string and back again; this one instance serves every
  // adapter and the paging source.
  private final Converters __converters = new Converters();

  // Shared DELETE for clear(): acquire and release hand out one compiled statement instead of
  // compiling a new one on every call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LiveTvAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveTv = new EntityInsertionAdapter<LiveTv>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `live_tvs` (`live_tv_id`,`live_tv_title`,`live_image`,`live_favorite`,`programs`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTv value) {
        // Each nullable string column binds SQL NULL when the getter returns null; for example, a
        // null title is stored as NULL rather than as text.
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
        // Favourite is stored as 1 or 0, and convertRows reads any nonzero value back as true.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // The programs list goes through the converter; if the converter returns null, the column
        // gets NULL.
        final String _tmp_1 = __converters.fromPrograms(value.getPrograms());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    // Binds the same five placeholders in the same order as the replacing adapter. A change to a
    // column has to be made in all three LiveTv adapters and in convertRows.
    this.__insertionAdapterOfLiveTv_1 = new EntityInsertionAdapter<LiveTv>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `live_tvs` (`live_tv_id`,`live_tv_title`,`live_image`,`live_favorite`,`programs`) VALUES (?,?,?,?,?)";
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
    };
    this.__insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference = new EntityInsertionAdapter<LiveTvAndLiveTvCategoryCrossReference>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a key of 0 as NULL, so the database picks the key for a new link instead of
        // every new link writing 0. Any other key is written as given and replaces the row that
        // holds it.
        return "INSERT OR REPLACE INTO `live_tv_cross_ref` (`category_id`,`live_tv_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTvAndLiveTvCategoryCrossReference value) {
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
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    this.__updateAdapterOfLiveTv = new EntityDeletionOrUpdateAdapter<LiveTv>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement and throws on a constraint violation, which skips
        // setTransactionSuccessful in update() and rolls the change back. The id column is set to
        // the same value the WHERE clause matches.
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
        // Placeholder 6 is the WHERE key. A null id binds NULL, and live_tv_id = NULL matches no
        // row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_tvs";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LiveTv item, final Continuation<? super Unit> continuation) {
    // The true flag asks for the callable to run in a transaction context. The Object result is
    // either Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveTv.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Collection<LiveTv> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the ignoring adapter, so stored channels keep their old column values until
          // update runs.
          __insertionAdapterOfLiveTv_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCrossReference(final Collection<? extends LiveTvAndLiveTvCategoryCrossReference> crossRefs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All links in the collection are written inside this one transaction, so a failure
          // part-way leaves none of them.
          __insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final LiveTv item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLiveTv.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Collection<? extends LiveTv> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per item. An item whose id matches no row changes
          // nothing and raises no error.
          __updateAdapterOfLiveTv.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertItemAndCrossReference(final List<LiveTv> items, final String categoryId) {
    // The transaction is opened on the calling thread before the interface body starts its
    // runBlocking block. If any step throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Runs the interface's default body with this instance, so its insert, update and
      // insertCrossReference calls reach the methods above.
      LiveTvAndCrossRefDao.DefaultImpls.insertItemAndCrossReference(LiveTvAndCrossRefDao_Impl.this, items, categoryId);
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
        // A new statement is compiled on every call and closed in finally, even when the delete
        // fails.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM live_tv_cross_ref WHERE category_id = ?");
        __db.beginTransaction();
        try {
          _stmt.bindString(1, categoryId);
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
        // The shared statement is taken before the transaction and released in finally, so it goes
        // back to the pool even if the delete throws.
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
  public PagingSource<Integer, LiveTv> getPagingItemsByCategory(final String categoryId) {
    // SELECT * over the join returns the columns of both tables, so live_tv_id appears twice. The
    // join condition makes the two values equal, so convertRows gets the same id whichever column
    // its lookup finds.
    final String _sql = "\n"
            + "        SELECT * FROM live_tv_cross_ref\n"
            + "        INNER JOIN live_tvs ON live_tvs.live_tv_id = live_tv_cross_ref.live_tv_id\n"
            + "        WHERE live_tv_cross_ref.category_id = ?\n"
            + "        ORDER BY live_tv_cross_ref.cross_ref_pk\n"
            + "        ";
    // Takes a query object with one argument slot, which holds categoryId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and category_id = NULL matches no row, so the source yields no items.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Hands over the bound statement, the database and both table names the join reads.
    // convertRows turns each cursor it receives into LiveTv objects.
    return new ObservedLimitOffsetPagingSource<LiveTv>(_statement, __db, "live_tv_cross_ref","live_tvs") {
      @Override
      protected List<LiveTv> convertRows(Cursor cursor) {
        // Column indexes are looked up once per cursor rather than once per row;
        // getColumnIndexOrThrow throws if a name is missing from the result.
        final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndexOrThrow(cursor, "live_tv_id");
        final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndexOrThrow(cursor, "live_tv_title");
        final int _cursorIndexOfLiveImage = CursorUtil.getColumnIndexOrThrow(cursor, "live_image");
        final int _cursorIndexOfLiveFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "live_favorite");
        final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(cursor, "programs");
        // Sized to the cursor's row count, so an empty cursor gives an empty list.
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
          // Favourite is read without a NULL check; a stored 1 becomes true and 0 becomes false.
          _tmp = cursor.getInt(_cursorIndexOfLiveFavorite);
          _tmpIsFavorite = _tmp != 0;
          final List<LiveTv.Program> _tmpPrograms;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfPrograms)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfPrograms);
          }
          // toPrograms also receives null when the column is NULL; what comes back then depends on
          // the converter.
          _tmpPrograms = __converters.toPrograms(_tmp_1);
          _item = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Lists no converter classes; this class uses its own Converters field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
