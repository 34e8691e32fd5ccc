/*
 * Fetches the current user's data from UserApi using only the auth token.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.UserResponse

class UserApiHelper(
    private val userApi: UserApi,
    private val token: String
) : ApiHelper<UserResponse> {

    /**
     * The token is the sole argument, so a new token needs a new instance.
     */
    override suspend fun load(): NetworkResponse<UserResponse, ResponseError> =
        userApi.user(token)
}
