/*
 * Turns stored credentials into a login call. load() copies the name and password into a
 * UserLoginBody, posts it through UserApi.login, and returns the login response or error
 * unchanged.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.UserLoginBody
import io.norvaza.data.entity.Credentials
import io.norvaza.data.response.UserLoginResponse

class LoginApiHelper(
    private val userApi: UserApi,
    private val credentials: Credentials
) : ApiHelper<UserLoginResponse> {

    override suspend fun load(): NetworkResponse<UserLoginResponse, ResponseError> {
        return userApi.login(UserLoginBody(credentials.name, credentials.password))
    }
}
