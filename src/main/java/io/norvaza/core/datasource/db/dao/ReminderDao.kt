/*
 * Declares the reminder queries. Each one selects or deletes rows in reminders, either by id or by
 * the pair of user_id and profile_number; inserts come from the two save interfaces it extends.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.data.entity.Reminder
import kotlinx.coroutines.flow.Flow

/**
 * A reminder can only be stored for a user and a profile that are stored.
 */
@Dao
interface ReminderDao : BaseSaveSingleItemDao<Reminder>, BaseSaveItemsDao<Reminder> {

    /**
     * Reads the matching reminders once; a pair with no reminders gives an empty list.
     */
    @Query("SELECT * FROM reminders WHERE user_id = :userId AND profile_number = :profileNumber")
    suspend fun getProfileReminders(userId: String, profileNumber: Int): List<Reminder>

    /**
     * Uses the same filter as getProfileReminders, but the flow emits again whenever the reminders
     * table changes.
     */
    @Query("SELECT * FROM reminders WHERE user_id = :userId AND profile_number = :profileNumber")
    fun getProfileRemindersFlow(userId: String, profileNumber: Int): Flow<List<Reminder>>

    @Query("DELETE FROM reminders WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM reminders WHERE user_id = :userId AND profile_number = :profileNumber")
    suspend fun deleteProfileReminders(userId: String, profileNumber: Int)
}
