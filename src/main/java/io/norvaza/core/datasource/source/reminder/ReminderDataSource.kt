/*
 * Declares the two sides of reminder storage. Remote calls the reminder service with a token and a
 * profile id and returns NetworkResponse values typed with ResponseError for failures. Local keeps
 * reminders per user id and profile id and offers a one-shot read, a Flow, a full replace and
 * single-item writes.
 */
package io.norvaza.core.datasource.source.reminder

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.Reminder
import io.norvaza.data.request.ReminderRequest
import io.norvaza.data.response.ReminderAddedResponse
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.ReminderItem
import kotlinx.coroutines.flow.Flow

interface ReminderDataSource {

    interface Remote {
        suspend fun getReminders(token: String, profileId: Int): NetworkResponse<ItemListResponse<ReminderItem>, ResponseError>

        suspend fun addReminder(
            token: String,
            profileId: Int,
            reminder: ReminderRequest
        ): NetworkResponse<ReminderAddedResponse, ResponseError>

        /**
         * The reminder to remove is named by its String id. The token and profile id identify the
         * caller.
         */
        suspend fun deleteReminder(
            token: String,
            profileId: Int,
            reminderId: String
        ): NetworkResponse<EmptyResponse, ResponseError>
    }

    interface Local {
        suspend fun getReminders(userId: String, profileId: Int): List<Reminder>

        fun getRemindersFlow(userId: String, profileId: Int): Flow<List<Reminder>>

        /**
         * Replaces every stored reminder of the user's profile with the given ones.
         */
        suspend fun saveReminders(userId: String, profileId: Int, reminders: List<Reminder>)

        suspend fun saveReminder(reminder: Reminder)

        /**
         * Deletes by reminder id alone. Unlike the other Local methods, it takes no user or
         * profile.
         */
        suspend fun deleteReminder(id: String)
    }
}
