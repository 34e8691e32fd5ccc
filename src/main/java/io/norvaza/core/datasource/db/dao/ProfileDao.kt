package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.data.entity.user.Profile

@Dao
interface ProfileDao : BaseUpdateSingleItemDao<Profile>, BaseDeleteSingleItemDao<Profile> {

    @Query("SELECT * FROM profiles")
    suspend fun getAll(): List<BaseProfile>

    @Query("SELECT * FROM profiles WHERE id = :id")
    suspend fun get(id: Int): Profile?

    @Upsert
    suspend fun upsert(profiles: List<Profile>)

    @Query("DELETE FROM profiles WHERE id NOT IN (:ids)")
    suspend fun deleteAllExcept(ids: List<Int>)

    /**
     * Makes the stored profiles exactly the given ones. Kept profiles are updated in place, so
     * their reminders stay; the reminders of removed profiles go with them.
     */
    @Transaction
    suspend fun updateProfilesCache(profiles: List<Profile>) {
        deleteAllExcept(profiles.map { it.id })
        upsert(profiles)
    }
}
