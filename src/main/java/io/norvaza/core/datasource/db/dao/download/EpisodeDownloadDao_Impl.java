/*
 * Implements the episode download DAO on Room, one EpisodeDownload per row of episodes_downloads.
 * The constructor builds one insertion adapter, one deletion adapter, one update adapter and a
 * shared progress statement. Every write method reuses them inside a transaction it begins and
 * ends itself. Dates and statuses pass through a Converters instance, and the nullable watched
 * flag is stored as an integer. getAll reads the table once, while getAllEpisodesDownloads returns
 * a Flow that reads it again whenever it changes; both map each cursor row back to an
 * EpisodeDownload by the same column rules the adapters use for writing.
 */
package io.norvaza.core.datasource.db.dao.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.download.tvshow.EpisodeDownload;
import io.norvaza.data.interfaces.Downloadable;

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
public final class EpisodeDownloadDao_Impl implements EpisodeDownloadDao {
  // Every statement, transaction and cursor in this class runs against this database.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE, so inserting an episode whose key already exists
  // deletes the old row and stores the new one instead of failing.
  private final EntityInsertionAdapter<EpisodeDownload> __insertionAdapterOfEpisodeDownload;

  // Matches rows by episode_id alone; every other field of the passed object is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<EpisodeDownload> __deletionAdapterOfEpisodeDownload;

  // Rewrites every column of the row whose episode_id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<EpisodeDownload> __updateAdapterOfEpisodeDownload;

  // Converts Date to and from a stored Long, and Downloadable.Status to and from a stored String.
  // It is used both when binding writes and when reading cursors.
  private final Converters __converters = new Converters();

  // Prepared once and acquired on each updateProgress call, so the compiled UPDATE is reused
  // instead of being built again every time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public EpisodeDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeDownload = new EntityInsertionAdapter<EpisodeDownload>(__db) {
      @Override
      public String createQuery() {
        // Lists 19 columns whose placeholders bind fills by position, 1 to 19. A column added here
        // needs a matching bind in the same slot, and the update adapter and both readers must
        // follow the same change.
        return "INSERT OR REPLACE INTO `episodes_downloads` (`episode_title`,`episode_tv_show_id`,`episode_season`,`episode_number`,`episode_id`,`episode_description`,`episode_duration`,`episode_date`,`episode_image`,`episode_tv_show_title`,`episode_tv_show_image`,`tv_show_banner_url`,`episode_progress`,`looks_watched`,`download_id`,`path`,`size`,`total_size`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDownload value) {
        // Each nullable reference field is bound as SQL NULL when it is absent, and as its value
        // otherwise.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getTvShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTvShowId());
        }
        // Season, episode number, duration and progress are primitive values, so they are bound
        // directly with no null branch.
        stmt.bindLong(3, value.getSeasonNumber());
        stmt.bindLong(4, value.getEpisodeNumber());
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getDuration());
        // The date goes through the converter first; a null result, whether from a missing date or
        // from the converter, stores NULL.
        final Long _tmp = __converters.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getTvShowTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTvShowTitle());
        }
        if (value.getTvShowImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTvShowImageUrl());
        }
        if (value.getTvShowBannerUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTvShowBannerUrl());
        }
        stmt.bindLong(13, value.getProgress());
        // The nullable Boolean becomes three states: true stores 1, false stores 0, and null
        // stores NULL.
        final Integer _tmp_1 = value.getLooksWatched() == null ? null : (value.getLooksWatched() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        if (value.getDownloadId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDownloadId());
        }
        if (value.getPathToFile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPathToFile());
        }
        if (value.getByteSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getByteSize());
        }
        if (value.getTotalByteSize() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTotalByteSize());
        }
        // The status is stored as the converter's String, or as NULL when the converter returns
        // null.
        final String _tmp_2 = __converters.fromStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfEpisodeDownload = new EntityDeletionOrUpdateAdapter<EpisodeDownload>(__db) {
      @Override
      public String createQuery() {
        // With a null id the bound value is NULL, and since = NULL is never true in SQL, no row is
        // deleted.
        return "DELETE FROM `episodes_downloads` WHERE `episode_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDownload value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfEpisodeDownload = new EntityDeletionOrUpdateAdapter<EpisodeDownload>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail the statement with an error. A row
        // matching no episode_id is simply left unchanged, with no error. The 20th placeholder is
        // the WHERE key.
        return "UPDATE OR ABORT `episodes_downloads` SET `episode_title` = ?,`episode_tv_show_id` = ?,`episode_season` = ?,`episode_number` = ?,`episode_id` = ?,`episode_description` = ?,`episode_duration` = ?,`episode_date` = ?,`episode_image` = ?,`episode_tv_show_title` = ?,`episode_tv_show_image` = ?,`tv_show_banner_url` = ?,`episode_progress` = ?,`looks_watched` = ?,`download_id` = ?,`path` = ?,`size` = ?,`total_size` = ?,`status` = ? WHERE `episode_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDownload value) {
        // Slots 1 to 19 are bound exactly as in the insertion adapter, so both statements share
        // one column order.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getTvShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTvShowId());
        }
        stmt.bindLong(3, value.getSeasonNumber());
        stmt.bindLong(4, value.getEpisodeNumber());
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getDuration());
        final Long _tmp = __converters.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getTvShowTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTvShowTitle());
        }
        if (value.getTvShowImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTvShowImageUrl());
        }
        if (value.getTvShowBannerUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTvShowBannerUrl());
        }
        stmt.bindLong(13, value.getProgress());
        final Integer _tmp_1 = value.getLooksWatched() == null ? null : (value.getLooksWatched() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        if (value.getDownloadId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDownloadId());
        }
        if (value.getPathToFile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPathToFile());
        }
        if (value.getByteSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getByteSize());
        }
        if (value.getTotalByteSize() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTotalByteSize());
        }
        final String _tmp_2 = __converters.fromStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        // Slot 20 repeats the id for the WHERE clause, so episode_id is set to the value it
        // already has and an update can never move a row to a new id.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only episode_progress and leaves the rest of the row as stored.
        final String _query = "UPDATE episodes_downloads SET episode_progress = ? WHERE episode_id = ?";
        return _query;
      }
    };
  }

  // CoroutinesRoom.execute with inTransaction true suspends the caller while the Callable runs.
  // The explicit begin, setTransactionSuccessful and end calls mean that if any row fails, the
  // whole batch is rolled back. An empty collection inserts nothing and commits.
  @Override
  public Object insert(final Collection<EpisodeDownload> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisodeDownload.insert(items);
          // Reached only if insert returned normally. endTransaction in the finally then commits,
          // or rolls back when an exception skipped this call.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes one episode by its id within its own transaction; finding no matching row is not an
  // error.
  @Override
  public Object delete(final EpisodeDownload item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfEpisodeDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every item in one transaction, so either all matching rows go or, on an exception,
  // none do.
  @Override
  public Object delete(final Collection<? extends EpisodeDownload> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfEpisodeDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites one row by its id; an id with no stored row changes nothing.
  @Override
  public Object update(final EpisodeDownload item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEpisodeDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates all items in one transaction, and they are rolled back together if any of them fails.
  @Override
  public Object update(final Collection<? extends EpisodeDownload> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEpisodeDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Sets the progress for one episode id without reading or rewriting the other columns. For
  // example, updateProgress("e1", 1200) binds 1200 to slot 1 and "e1" to slot 2, so only the row
  // with episode_id e1 gets episode_progress 1200. A null id binds NULL and updates nothing.
  @Override
  public Object updateProgress(final String id, final long progress, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound before the transaction starts. acquire hands out the shared
        // statement, which must be given back with release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release comes after endTransaction inside the finally, so the statement returns to
          // the shared slot even when the update throws.
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs one SELECT over the whole table and returns the list once, without a transaction. The
  // cancellation signal is handed to execute so that cancelling the calling coroutine can cancel
  // the running query.
  @Override
  public Object getAll(final Continuation<List<EpisodeDownload>> continuation) {
    final String _sql = "SELECT * FROM episodes_downloads";
    // The query takes no arguments, hence zero bind slots. The acquired statement is released in
    // the finally below after this single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeDownload>>() {
      @Override
      public List<EpisodeDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, and a missing column
          // throws before any row is read.
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfEpisodeTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_id");
          final int _cursorIndexOfEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfEpisodeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_description");
          final int _cursorIndexOfEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_duration");
          final int _cursorIndexOfEpisodeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_date");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image");
          final int _cursorIndexOfEpisodeTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_title");
          final int _cursorIndexOfEpisodeTvShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_image");
          final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner_url");
          final int _cursorIndexOfEpisodeProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_progress");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looks_watched");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Sized to the row count so the list does not have to grow while it is filled.
          final List<EpisodeDownload> _result = new ArrayList<EpisodeDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeDownload _item;
            final String _tmpTitle;
            // Each nullable text column reads as null when the cell is NULL, and as its string
            // otherwise.
            if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            }
            final String _tmpTvShowId;
            if (_cursor.isNull(_cursorIndexOfEpisodeTvShowId)) {
              _tmpTvShowId = null;
            } else {
              _tmpTvShowId = _cursor.getString(_cursorIndexOfEpisodeTvShowId);
            }
            // Season, episode number, duration and progress are read as primitives with no NULL
            // check.
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfEpisodeSeason);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfEpisodeDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfEpisodeDescription);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfEpisodeDuration);
            // A NULL date stays null; otherwise the converter turns the stored Long back into a
            // Date.
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEpisodeDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEpisodeDate);
            }
            if (_tmp == null) {
              _tmpDate = null;
            } else {
              _tmpDate = __converters.toDate(_tmp);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpTvShowTitle;
            if (_cursor.isNull(_cursorIndexOfEpisodeTvShowTitle)) {
              _tmpTvShowTitle = null;
            } else {
              _tmpTvShowTitle = _cursor.getString(_cursorIndexOfEpisodeTvShowTitle);
            }
            final String _tmpTvShowImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpisodeTvShowImage)) {
              _tmpTvShowImageUrl = null;
            } else {
              _tmpTvShowImageUrl = _cursor.getString(_cursorIndexOfEpisodeTvShowImage);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfEpisodeProgress);
            // The inverse of the write rule: NULL gives null, 0 gives false, and any other number
            // gives true, so a stored 2 also reads as true.
            final Boolean _tmpLooksWatched;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLooksWatched);
            }
            if (_tmp_1 == null) {
              _tmpLooksWatched = null;
            } else {
              _tmpLooksWatched = _tmp_1 != 0;
            }
            // The constructor takes 13 values in its own order rather than column order, with
            // tvShowId and id near the end. Banner url, download id, path, both sizes and status
            // are set afterwards through setters.
            _item = new EpisodeDownload(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
            final String _tmpTvShowBannerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowBannerUrl)) {
              _tmpTvShowBannerUrl = null;
            } else {
              _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
            }
            _item.setTvShowBannerUrl(_tmpTvShowBannerUrl);
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            _item.setDownloadId(_tmpDownloadId);
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPathToFile(_tmpPathToFile);
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfSize);
            }
            _item.setByteSize(_tmpByteSize);
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalSize);
            }
            _item.setTotalByteSize(_tmpTotalByteSize);
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Unlike the date, status is passed to the converter even when the cell is NULL, so
            // toStatus alone decides what a missing status becomes.
            _tmpStatus = __converters.toStatus(_tmp_2);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the one-shot statement are both freed in the finally, whether the
          // mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow that runs the query when collected and again each time Room reports a change to
  // episodes_downloads, emitting a fresh list every time. No transaction wraps these reads.
  @Override
  public Flow<List<EpisodeDownload>> getAllEpisodesDownloads() {
    final String _sql = "SELECT * FROM episodes_downloads";
    // This statement is shared by every run of the Callable below, so it is not released after
    // each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"episodes_downloads"}, new Callable<List<EpisodeDownload>>() {
      @Override
      public List<EpisodeDownload> call() throws Exception {
        // The row mapping below follows the same rules as in getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfEpisodeTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_id");
          final int _cursorIndexOfEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfEpisodeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_description");
          final int _cursorIndexOfEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_duration");
          final int _cursorIndexOfEpisodeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_date");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image");
          final int _cursorIndexOfEpisodeTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_title");
          final int _cursorIndexOfEpisodeTvShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_image");
          final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner_url");
          final int _cursorIndexOfEpisodeProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_progress");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looks_watched");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<EpisodeDownload> _result = new ArrayList<EpisodeDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeDownload _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            }
            final String _tmpTvShowId;
            if (_cursor.isNull(_cursorIndexOfEpisodeTvShowId)) {
              _tmpTvShowId = null;
            } else {
              _tmpTvShowId = _cursor.getString(_cursorIndexOfEpisodeTvShowId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfEpisodeSeason);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfEpisodeDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfEpisodeDescription);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfEpisodeDuration);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEpisodeDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEpisodeDate);
            }
            if (_tmp == null) {
              _tmpDate = null;
            } else {
              _tmpDate = __converters.toDate(_tmp);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpTvShowTitle;
            if (_cursor.isNull(_cursorIndexOfEpisodeTvShowTitle)) {
              _tmpTvShowTitle = null;
            } else {
              _tmpTvShowTitle = _cursor.getString(_cursorIndexOfEpisodeTvShowTitle);
            }
            final String _tmpTvShowImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpisodeTvShowImage)) {
              _tmpTvShowImageUrl = null;
            } else {
              _tmpTvShowImageUrl = _cursor.getString(_cursorIndexOfEpisodeTvShowImage);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfEpisodeProgress);
            final Boolean _tmpLooksWatched;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLooksWatched);
            }
            if (_tmp_1 == null) {
              _tmpLooksWatched = null;
            } else {
              _tmpLooksWatched = _tmp_1 != 0;
            }
            _item = new EpisodeDownload(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
            final String _tmpTvShowBannerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowBannerUrl)) {
              _tmpTvShowBannerUrl = null;
            } else {
              _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
            }
            _item.setTvShowBannerUrl(_tmpTvShowBannerUrl);
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            _item.setDownloadId(_tmpDownloadId);
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPathToFile(_tmpPathToFile);
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfSize);
            }
            _item.setByteSize(_tmpByteSize);
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalSize);
            }
            _item.setTotalByteSize(_tmpTotalByteSize);
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.toStatus(_tmp_2);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement has to stay usable for the next
          // emission.
          _cursor.close();
        }
      }

      // The statement is released only when the garbage collector finalizes the Callable itself,
      // which ties the statement's lifetime to the Flow's.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Declares no required converter classes; the Converters instance this DAO uses is created in
  // its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
