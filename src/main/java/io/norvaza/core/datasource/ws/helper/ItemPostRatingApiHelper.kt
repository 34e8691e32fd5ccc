package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RatingApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

/**
 * Movies and TV shows alike, by imdb id; the profile id comes last here.
 */
class ItemPostRatingApiHelper(
    private val ratingApi: RatingApi,
    private val token: String,
    private val itemId: String,
    private val userRating: Int,
    private val profileId: Int
) : ApiHelper<EmptyResponse> {

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        ratingApi.postRating(token, profileId, itemId, userRating)
}
