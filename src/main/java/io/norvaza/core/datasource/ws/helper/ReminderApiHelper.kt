package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.source.reminder.ReminderDataSource

/**
 * Reminder calls go through the remote data source rather than an API interface.
 */
interface ReminderApiHelper<RequestType> : ApiHelper<RequestType> {
    val remoteDataSource: ReminderDataSource.Remote
    val token: String
    val profileId: Int
}
