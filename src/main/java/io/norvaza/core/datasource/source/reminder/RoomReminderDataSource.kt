/*
 * Local reminder source that passes each call to ReminderDao, keyed by user id and profile id.
 */
package io.norvaza.core.datasource.source.reminder

import io.norvaza.core.datasource.db.dao.ReminderDao
import io.norvaza.data.entity.Reminder
import javax.inject.Inject

class RoomReminderDataSource @Inject constructor(
    private val reminderDao: ReminderDao
) : ReminderDataSource.Local {

    override suspend fun getReminders(userId: String, profileId: Int): List<Reminder> =
        reminderDao.getProfileReminders(userId, profileId)

    override fun getRemindersFlow(userId: String, profileId: Int) = reminderDao.getProfileRemindersFlow(userId, profileId)

    override suspend fun saveReminders(userId: String, profileId: Int, reminders: List<Reminder>) {
        // Delete runs first, then insert, as two DAO calls. Reminders absent from the new list are
        // dropped, and an empty list leaves the profile with no reminders.
        reminderDao.deleteProfileReminders(userId, profileId)
        reminderDao.insert(reminders)
    }

    override suspend fun saveReminder(reminder: Reminder) = reminderDao.insert(reminder)

    override suspend fun deleteReminder(id: String) = reminderDao.delete(id)
}
