/*
 * Fetches a profile's movie favorites. load() passes the stored token and profile id to
 * FavoriteApi.getMovies and returns its string-map response or error as the API produced it.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.StringMapResponse

class MovieFavoriteApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<StringMapResponse> {

    override suspend fun load(): NetworkResponse<StringMapResponse, ResponseError> =
        favoriteApi.getMovies(token, profileId)
}
