/*
 * Registers a notification token with UserApi next to the auth token.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class UserNotificationTokenHelper(
    private val userApi: UserApi,
    private val token: String,
    private val notificationToken: String
) : ApiHelper<EmptyResponse> {

    /**
     * The named argument keeps the notification token from being swapped with the auth token,
     * since both are Strings.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        userApi.notificationToken(token, notification_token = notificationToken)
}
