package io.norvaza.core.datasource.source.reminder

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ReminderRequest
import io.norvaza.data.response.ReminderAddedResponse
import io.norvaza.data.response.base.EmptyResponse

interface ReminderDataSource {

    interface Remote {
        suspend fun addReminder(
            token: String,
            profileId: Int,
            reminder: ReminderRequest
        ): NetworkResponse<ReminderAddedResponse, ResponseError>

        suspend fun deleteReminder(
            token: String,
            profileId: Int,
            reminderId: String
        ): NetworkResponse<EmptyResponse, ResponseError>
    }
}
