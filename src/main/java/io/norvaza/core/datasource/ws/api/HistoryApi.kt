/*
 * Retrofit calls that record viewing progress for movies, TV episodes and sport events, and that
 * read or delete a profile's search history. Every call sends the authorization token and profile
 * id as headers and puts all other arguments into the path, so none of them has a body. Each
 * returns a NetworkResponse holding the parsed body or a ResponseError. Every POST and every
 * search deletion answers with EmptyResponse, and only the search listing returns data.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.history.HistoryResponse
import io.norvaza.data.response.history.SearchHistoryItem
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Progress is sent in seconds and watched as 0 or 1; season and episode are numbers, not indexes.
 */
interface HistoryApi {
    /**
     * Movie progress needs only the imdb id and the position, so no watched flag is sent for
     * movies.
     */
    @POST("history/movie/{imdb_id}/{seconds}")
    suspend fun postMovieHistory(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("imdb_id") imdbId: String,
        @Path("seconds") seconds: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * The watched flag and the seconds always go together, so marking an episode also reports a
     * position; the segments run season, episode, watched, seconds.
     */
    @POST("history/tvshow/{imdb_id}/{season}/{episode}/{watched}/{seconds}")
    suspend fun postTvShowHistory(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("imdb_id") imdbId: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int,
        @Path("watched") watched: Int,
        @Path("seconds") seconds: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Marks a whole season in one request. The literal watched segment sits between season and
     * flag, so season 2 with flag 1 gives history/tvshow/{imdb_id}/2/watched/1.
     */
    @POST("history/tvshow/{imdb_id}/{season}/watched/{watched}")
    suspend fun postTvShowSeasonWatched(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("imdb_id") imdbId: String,
        @Path("season") season: Int,
        @Path("watched") watched: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Sport events are keyed by their own id string rather than an imdb id.
     */
    @POST("history/event/{id}/{seconds}")
    suspend fun postSportEventHistory(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("id") id: String,
        @Path("seconds") seconds: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * type is a SearchType data string: movie, tvshow, event or livetv.
     */
    @GET("history/search/{type}/{offset}/{limit}")
    suspend fun getSearchHistory(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("type") type: String,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): NetworkResponse<HistoryResponse<SearchHistoryItem>, ResponseError>

    /**
     * Removes one saved query, and the id travels as a single path segment.
     */
    @DELETE("history/search/{id}")
    suspend fun deleteSearchQuery(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * With no id or type in the path, this call targets the profile's whole search history, unlike
     * the two deletes beside it.
     */
    @DELETE("history/search")
    suspend fun deleteAllSearchHistory(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * The extra type segment keeps this path apart from deleteSearchQuery, which would otherwise
     * read history/search/type as a delete of id type. It takes the same type strings as
     * getSearchHistory.
     */
    @DELETE("history/search/type/{type}")
    suspend fun deleteSearchHistoryByType(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("type") type: String
    ): NetworkResponse<EmptyResponse, ResponseError>
}
