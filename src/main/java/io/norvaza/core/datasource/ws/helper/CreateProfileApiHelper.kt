/*
 * Holds the token, name and avatar for creating a profile. On load() it packs name and avatar into
 * a ProfileRequest body, sends it through ProfileApi, and gets an empty response on success.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ProfileRequest
import io.norvaza.data.response.base.EmptyResponse

class CreateProfileApiHelper(
    private val profileApi: ProfileApi,
    private val token: String,
    private val name: String,
    private val avatar: String
) : ApiHelper<EmptyResponse> {

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        profileApi.createProfile(token, ProfileRequest(name, avatar))

}
