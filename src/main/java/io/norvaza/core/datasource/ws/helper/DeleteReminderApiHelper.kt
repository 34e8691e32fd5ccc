/*
 * Wraps a single reminder deletion. load() asks the remote reminder source to delete the given
 * reminder id for the profile, logs the response under the same tag as the add helper, and returns
 * it unchanged.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse
import timber.log.Timber

class DeleteReminderApiHelper(
    override val remoteDataSource: ReminderDataSource.Remote,
    override val token: String,
    override val profileId: Int,
    private val reminderId: String
) : ReminderApiHelper<EmptyResponse> {

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        val response = remoteDataSource.deleteReminder(token, profileId, reminderId)
        Timber.tag("ReminderApiHelper").d(response.toString())
        return response
    }
}
