package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.data.entity.Reminder
import kotlinx.coroutines.flow.Flow

/**
 * A reminder can only be stored for a user and a profile that are stored. The table holds the
 * signed-in user's reminders only, since it is emptied on logout.
 */
@Dao
interface ReminderDao : BaseSaveSingleItemDao<Reminder>, BaseSaveItemsDao<Reminder> {

    @Query("SELECT * FROM reminders WHERE profile_number = :profileNumber")
    suspend fun getProfileReminders(profileNumber: Int): List<Reminder>

    /**
     * Emits again on every change of the table.
     */
    @Query("SELECT * FROM reminders WHERE profile_number = :profileNumber")
    fun subscribeProfileReminders(profileNumber: Int): Flow<List<Reminder>>

    @Query("DELETE FROM reminders WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM reminders WHERE profile_number = :profileNumber")
    suspend fun deleteProfileReminders(profileNumber: Int)

    /**
     * Makes the given reminders the profile's only ones.
     */
    @Transaction
    suspend fun replaceProfileReminders(profileNumber: Int, reminders: List<Reminder>) {
        deleteProfileReminders(profileNumber)
        insert(reminders)
    }
}
