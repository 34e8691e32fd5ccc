/*
 * Remote reminder source that forwards each call, with the same arguments, to ReminderApi. The
 * return types are inferred from the API methods and must match the NetworkResponse types in
 * ReminderDataSource.Remote.
 */
package io.norvaza.core.datasource.source.reminder

import io.norvaza.core.datasource.ws.api.ReminderApi
import io.norvaza.data.request.ReminderRequest
import javax.inject.Inject

class RetrofitReminderDataSource @Inject constructor(
    private val reminderApi: ReminderApi
) : ReminderDataSource.Remote {

    override suspend fun getReminders(token: String, profileId: Int) =
        reminderApi.getReminders(token, profileId)

    override suspend fun addReminder(token: String, profileId: Int, reminder: ReminderRequest) =
        reminderApi.addReminder(token, profileId, reminder)

    override suspend fun deleteReminder(token: String, profileId: Int, reminderId: String) =
        reminderApi.deleteReminder(token, profileId, reminderId)
}
