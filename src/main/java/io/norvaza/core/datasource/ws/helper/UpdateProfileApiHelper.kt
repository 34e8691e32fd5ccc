/*
 * Updates a profile on the server: its id goes as a separate argument and only its name and
 * avatarUrl are packed into the ProfileRequest body.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.user.Profile
import io.norvaza.data.request.ProfileRequest
import io.norvaza.data.response.base.EmptyResponse

class UpdateProfileApiHelper(
    private val profileApi: ProfileApi,
    private val token: String,
    private val profile: Profile
) : ApiHelper<EmptyResponse> {

    /**
     * Any other Profile fields are not sent by this call.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        profileApi.updateProfile(token, profile.id, ProfileRequest(profile.name, profile.avatarUrl))
}
