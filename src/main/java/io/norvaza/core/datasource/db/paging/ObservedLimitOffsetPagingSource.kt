package io.norvaza.core.datasource.db.paging

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource

/**
 * The DAOs' paging source. Room's own (room-paging 2.8.4) starts watching its tables from a coroutine some time
 * after it is built, so a write landing in between (a remote mediator's first page, saved as soon as the server
 * answers) never invalidates it and its list stays empty. This one watches them from the moment it is built.
 */
abstract class ObservedLimitOffsetPagingSource<T : Any>(
    query: RoomSQLiteQuery,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<T>(query, db, *tables) {
    init {
        val observer = object : InvalidationTracker.Observer(tables) {
            override fun onInvalidated(tables: Set<String>) = invalidate()
        }
        db.invalidationTracker.addObserver(observer)
        // removed off the tracker's own notifying thread
        registerInvalidatedCallback { db.queryExecutor.execute { db.invalidationTracker.removeObserver(observer) } }
    }
}
