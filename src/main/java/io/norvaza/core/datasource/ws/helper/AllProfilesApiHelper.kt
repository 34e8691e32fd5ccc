/*
 * ApiHelper that lists profiles using only the token it was built with. Each load makes a new
 * request through ProfileApi.getProfiles.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.profile.ProfileResponse

class AllProfilesApiHelper(
    private val profileApi: ProfileApi,
    private val token: String
) : ApiHelper<ProfileResponse> {

    override suspend fun load(): NetworkResponse<ProfileResponse, ResponseError> =
        profileApi.getProfiles(token)
}
