/*
 * Retrofit calls that fetch subtitle lists for movies and TV episodes. Both key the title by imdb
 * id in the path and return a NetworkResponse holding SubtitlesResponse or ResponseError.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.SubtitlesResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SubtitlesApi {
    /**
     * The movie call sends both the token and the profile id headers, unlike the TV show call
     * below.
     */
    @GET("subtitles/movie/{imdb_id}")
    suspend fun getMovieSubtitles(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("imdb_id") imdbId: String
    ): NetworkResponse<SubtitlesResponse, ResponseError>

    /**
     * Sends the token only, no profile header; season and episode are numbers.
     */
    @GET("subtitles/tvshow/{imdb_id}/{season}/{episode}")
    suspend fun getTvShowSubtitles(
        @Header(AUTHORIZATION) token: String,
        @Path("imdb_id") imdbId: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int
    ): NetworkResponse<SubtitlesResponse, ResponseError>
}
