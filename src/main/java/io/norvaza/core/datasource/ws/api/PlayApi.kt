/*
 * Declares the Retrofit calls that fetch a MediaResponse for playing live TV, a movie, a TV show
 * episode or a sport event, each sent with the Authorization token and the X-API-PROFILE id.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.MediaResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PlayApi {
    /**
     * The id_extension value is one path segment after the fixed livetv.epg segment; Retrofit
     * encodes any slash in it.
     */
    @GET("play/livetv.epg/{id_extension}")
    suspend fun getLiveTvEpgPlay(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("id_extension") id_extension: String
    ): NetworkResponse<MediaResponse, ResponseError>

    @GET("play/movie/{imdb_id}")
    suspend fun getMoviePlay(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("imdb_id") imdb_id: String
    ): NetworkResponse<MediaResponse, ResponseError>

    /**
     * Season and episode are Ints written as decimal path segments after the imdb_id, in that
     * order.
     */
    @GET("play/tvshow/{imdb_id}/{season}/{episode}")
    suspend fun getTvShowsPlay(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("imdb_id") imdb_id: String,
            @Path("season") season: Int,
            @Path("episode") episode: Int
    ): NetworkResponse<MediaResponse, ResponseError>

    @GET("play/event/{id}")
    suspend fun getSportEventsPlay(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<MediaResponse, ResponseError>
}
