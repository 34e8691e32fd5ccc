/*
 * Retrofit calls for a profile's recently viewed lists, one set per content type: movies, TV
 * shows, sport events and live TV. Each type has a GET that lists its items, a DELETE with an id
 * that drops one entry, and a DELETE without an id that empties the list, and clearAllRecent
 * covers the bare recent path. Every call sends token and profile id headers and returns a
 * NetworkResponse holding the body or a ResponseError.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvShowItem
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Recent lists per profile, newest first. Live TV is addressed by epg id, the others by their ids.
 */
interface RecentApi {
    /**
     * Items come back as MovieItem entries inside an ItemListResponse.
     */
    @GET("recent/movie")
    suspend fun getRecentMovies(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    /**
     * Same shape as the movie list, but the entries parse as TvShowItem.
     */
    @GET("recent/tvshow")
    suspend fun getRecentTvShows(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    /**
     * Sport events use the event path segment, and their entries parse as SportEventItem.
     */
    @GET("recent/event")
    suspend fun getRecentSportEvents(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    /**
     * Live TV entries parse as LiveTvItem.
     */
    @GET("recent/livetv")
    suspend fun getRecentLiveTvs(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * Removes one movie, and its id travels as a single path segment.
     */
    @DELETE("recent/movie/{id}")
    suspend fun removeRecentMovie(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Removes one TV show from the recent list.
     */
    @DELETE("recent/tvshow/{id}")
    suspend fun removeRecentTvShow(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Removes one sport event, under the event segment.
     */
    @DELETE("recent/event/{id}")
    suspend fun removeRecentSportEvent(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Removes one live TV entry, and this path differs from the list path only by the trailing id.
     */
    @DELETE("recent/livetv/{id}")
    suspend fun removeRecentLiveTv(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Uses the same path as getRecentMovies but with DELETE instead of GET, which empties the
     * movie list.
     */
    @DELETE("recent/movie")
    suspend fun clearRecentMovies(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Empties only the TV show list.
     */
    @DELETE("recent/tvshow")
    suspend fun clearRecentTvShows(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Empties only the sport event list.
     */
    @DELETE("recent/event")
    suspend fun clearRecentSportEvents(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Empties only the live TV list.
     */
    @DELETE("recent/livetv")
    suspend fun clearRecentLiveTvs(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * The bare recent path has no type segment, so one request covers every list instead of four
     * separate clears.
     */
    @DELETE("recent")
    suspend fun clearAllRecent(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>
}
