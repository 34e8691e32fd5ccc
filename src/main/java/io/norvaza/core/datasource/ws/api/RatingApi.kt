/*
 * Retrofit calls that set or clear a profile's rating of a title. Both send the token and profile
 * id as headers, carry everything else in the path, and return EmptyResponse or ResponseError
 * inside a NetworkResponse.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Movies and TV shows share these calls, both addressed by imdb id; rating is -1, 0 or 1.
 */
interface RatingApi {
    /**
     * For example, imdb id tt01 with rating 1 gives rating/tt01/1.
     */
    @POST("rating/{imdb_id}/{rating}")
    suspend fun postRating(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("imdb_id") imdbId: String,
        @Path("rating") rating: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Clearing uses the same path without the rating segment.
     */
    @DELETE("rating/{imdb_id}")
    suspend fun deleteRating(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("imdb_id") imdbId: String
    ): NetworkResponse<EmptyResponse, ResponseError>
}
