package io.norvaza.core.datasource.source.reminder

import io.norvaza.core.datasource.db.dao.ReminderDao
import io.norvaza.data.entity.Reminder
import javax.inject.Inject

class RoomReminderDataSource @Inject constructor(
    private val reminderDao: ReminderDao
) : ReminderDataSource.Local {

    override suspend fun getReminders(profileId: Int): List<Reminder> = reminderDao.getProfileReminders(profileId)

    override fun getRemindersFlow(profileId: Int) = reminderDao.subscribeProfileReminders(profileId)

    override suspend fun saveReminders(profileId: Int, reminders: List<Reminder>) =
        reminderDao.replaceProfileReminders(profileId, reminders)

    override suspend fun saveReminder(reminder: Reminder) = reminderDao.insert(reminder)

    override suspend fun deleteReminder(id: String) = reminderDao.delete(id)
}
