/*
 * ApiHelper that binds the token and a profile id once, so a caller holding only the ApiHelper can
 * start the wipe by calling load. Each load sends the request again.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

/**
 * Wipes the profile's data on the server but keeps the profile.
 */
class DeleteAllProfileInfoApiHelper(
    private val profileApi: ProfileApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<EmptyResponse> {

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        profileApi.deleteProfileInfo(token, profileId)
}
