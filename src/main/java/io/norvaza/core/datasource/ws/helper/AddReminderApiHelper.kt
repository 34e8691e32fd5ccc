/*
 * Wraps one add-reminder request as a loadable helper. The reminder, token and profile id are
 * fixed at construction, and load() sends them through the remote reminder source.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ReminderRequest
import io.norvaza.data.response.ReminderAddedResponse
import timber.log.Timber

class AddReminderApiHelper(
    override val remoteDataSource: ReminderDataSource.Remote,
    override val token: String,
    override val profileId: Int,
    private val reminder: ReminderRequest
) : ReminderApiHelper<ReminderAddedResponse> {

    override suspend fun load(): NetworkResponse<ReminderAddedResponse, ResponseError> {
        val response = remoteDataSource.addReminder(token, profileId, reminder)
        // The response is logged whatever its variant, success or failure, and is then returned
        // unchanged.
        Timber.tag("ReminderApiHelper").d(response.toString())
        return response
    }
}
