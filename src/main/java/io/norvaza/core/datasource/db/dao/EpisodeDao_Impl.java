package io.norvaza.core.datasource.db.dao;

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
import io.norvaza.data.entity.tvshow.Episode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodeDao_Impl implements EpisodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Episode> __insertionAdapterOfEpisode;

  private final EntityDeletionOrUpdateAdapter<Episode> __updateAdapterOfEpisode;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public EpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisode = new EntityInsertionAdapter<Episode>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `episodes` (`episode_title`,`episode_tv_show_id`,`episode_season`,`episode_number`,`id`,`episode_description`,`episode_duration`,`episode_date`,`episode_image`,`episode_tv_show_title`,`episode_tv_show_image`,`tv_show_banner_url`,`episode_progress`,`looks_watched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Episode value) {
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
      }
    };
    this.__updateAdapterOfEpisode = new EntityDeletionOrUpdateAdapter<Episode>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `episodes` SET `episode_title` = ?,`episode_tv_show_id` = ?,`episode_season` = ?,`episode_number` = ?,`id` = ?,`episode_description` = ?,`episode_duration` = ?,`episode_date` = ?,`episode_image` = ?,`episode_tv_show_title` = ?,`episode_tv_show_image` = ?,`tv_show_banner_url` = ?,`episode_progress` = ?,`looks_watched` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Episode value) {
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
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE episodes SET episode_progress = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episodes";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Collection<Episode> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisode.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Episode item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEpisode.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Collection<? extends Episode> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEpisode.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateProgress(final String id, final long progress, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
  public PagingSource<Integer, Episode> getFavoritePagingItems() {
    final String _sql = "SELECT episodes.* FROM episodes INNER JOIN episode_key ON episode_key.id = episodes.id ORDER BY episode_key.rowid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ObservedLimitOffsetPagingSource<Episode>(_statement, __db, "episodes","episode_key") {
      @Override
      protected List<Episode> convertRows(Cursor cursor) {
        final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(cursor, "episode_title");
        final int _cursorIndexOfEpisodeTvShowId = CursorUtil.getColumnIndexOrThrow(cursor, "episode_tv_show_id");
        final int _cursorIndexOfEpisodeSeason = CursorUtil.getColumnIndexOrThrow(cursor, "episode_season");
        final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "episode_number");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfEpisodeDescription = CursorUtil.getColumnIndexOrThrow(cursor, "episode_description");
        final int _cursorIndexOfEpisodeDuration = CursorUtil.getColumnIndexOrThrow(cursor, "episode_duration");
        final int _cursorIndexOfEpisodeDate = CursorUtil.getColumnIndexOrThrow(cursor, "episode_date");
        final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(cursor, "episode_image");
        final int _cursorIndexOfEpisodeTvShowTitle = CursorUtil.getColumnIndexOrThrow(cursor, "episode_tv_show_title");
        final int _cursorIndexOfEpisodeTvShowImage = CursorUtil.getColumnIndexOrThrow(cursor, "episode_tv_show_image");
        final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_banner_url");
        final int _cursorIndexOfEpisodeProgress = CursorUtil.getColumnIndexOrThrow(cursor, "episode_progress");
        final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(cursor, "looks_watched");
        final List<Episode> _result = new ArrayList<Episode>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Episode _item;
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfEpisodeTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfEpisodeTitle);
          }
          final String _tmpTvShowId;
          if (cursor.isNull(_cursorIndexOfEpisodeTvShowId)) {
            _tmpTvShowId = null;
          } else {
            _tmpTvShowId = cursor.getString(_cursorIndexOfEpisodeTvShowId);
          }
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = cursor.getInt(_cursorIndexOfEpisodeSeason);
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = cursor.getInt(_cursorIndexOfEpisodeNumber);
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfEpisodeDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfEpisodeDescription);
          }
          final long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfEpisodeDuration);
          final Date _tmpDate;
          final Long _tmp;
          if (cursor.isNull(_cursorIndexOfEpisodeDate)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfEpisodeDate);
          }
          if (_tmp == null) {
            _tmpDate = null;
          } else {
            _tmpDate = __converters.toDate(_tmp);
          }
          final String _tmpImageUrl;
          if (cursor.isNull(_cursorIndexOfEpisodeImage)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = cursor.getString(_cursorIndexOfEpisodeImage);
          }
          final String _tmpTvShowTitle;
          if (cursor.isNull(_cursorIndexOfEpisodeTvShowTitle)) {
            _tmpTvShowTitle = null;
          } else {
            _tmpTvShowTitle = cursor.getString(_cursorIndexOfEpisodeTvShowTitle);
          }
          final String _tmpTvShowImageUrl;
          if (cursor.isNull(_cursorIndexOfEpisodeTvShowImage)) {
            _tmpTvShowImageUrl = null;
          } else {
            _tmpTvShowImageUrl = cursor.getString(_cursorIndexOfEpisodeTvShowImage);
          }
          final long _tmpProgress;
          _tmpProgress = cursor.getLong(_cursorIndexOfEpisodeProgress);
          final Boolean _tmpLooksWatched;
          final Integer _tmp_1;
          if (cursor.isNull(_cursorIndexOfLooksWatched)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfLooksWatched);
          }
          if (_tmp_1 == null) {
            _tmpLooksWatched = null;
          } else {
            _tmpLooksWatched = _tmp_1 != 0;
          }
          _item = new Episode(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
          final String _tmpTvShowBannerUrl;
          if (cursor.isNull(_cursorIndexOfTvShowBannerUrl)) {
            _tmpTvShowBannerUrl = null;
          } else {
            _tmpTvShowBannerUrl = cursor.getString(_cursorIndexOfTvShowBannerUrl);
          }
          _item.setTvShowBannerUrl(_tmpTvShowBannerUrl);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
