/*
 * ApiHelper that loads every avatar using a token fixed at construction. Only the token is sent,
 * and each load makes a new request.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.profile.AvatarResponse

class AllAvatarsApiHelper(
    private val profileApi: ProfileApi,
    private val token: String
) : ApiHelper<AvatarResponse> {

    override suspend fun load(): NetworkResponse<AvatarResponse, ResponseError> =
        profileApi.getAllAvatars(token)
}
