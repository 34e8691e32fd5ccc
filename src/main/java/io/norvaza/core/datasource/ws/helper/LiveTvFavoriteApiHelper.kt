/*
 * Fetches the profile's live TV favorites in one call. load() forwards the stored token and
 * profile id to FavoriteApi.getLiveTvs and returns its string-map response unchanged.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.StringMapResponse

class LiveTvFavoriteApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<StringMapResponse> {

    override suspend fun load(): NetworkResponse<StringMapResponse, ResponseError> =
        favoriteApi.getLiveTvs(token, profileId)
}
