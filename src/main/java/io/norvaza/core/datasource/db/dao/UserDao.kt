package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.data.entity.user.User

@Dao
interface UserDao : BaseSaveSingleItemDao<User> {

    /**
     * The signed-in user; the table is emptied on logout.
     */
    @Query("SELECT * FROM user LIMIT 1")
    suspend fun get(): User?
}
