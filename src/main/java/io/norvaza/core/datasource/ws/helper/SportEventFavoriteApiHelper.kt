/*
 * Binds a token and profile id to the favorite sport events request. Its result is a
 * StringMapResponse rather than an item list like the range helpers return.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.StringMapResponse

class SportEventFavoriteApiHelper(private val favoriteApi: FavoriteApi,
                                  private val token: String,
                                  private val profileId: Int)
    : ApiHelper<StringMapResponse> {

    /**
     * The response is passed on as is.
     */
    override suspend fun load(): NetworkResponse<StringMapResponse, ResponseError> =
        favoriteApi.getSportEvents(token, profileId)
}
