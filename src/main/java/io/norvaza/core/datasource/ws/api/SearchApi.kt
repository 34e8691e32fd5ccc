/*
 * Declares the Retrofit keyword searches for movies, TV shows, live TV and sport events, each in
 * two forms: one with just the keyword and one with an added amount segment. Every call sends the
 * Authorization token and the X-API-PROFILE id, and returns an ItemListResponse of the matching
 * item type.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.API_VERSION_3_HEADER
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvShowItem
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface SearchApi {
    /**
     * The keyword fills a single path segment, so Retrofit percent-encodes spaces, slashes and
     * other reserved characters; a keyword of "." or ".." makes Retrofit throw instead of sending
     * the request.
     */
    @GET("info/movie/search/{keyword}")
    suspend fun movie(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("keyword") keyword: String
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    /**
     * The amount is an Int written after the keyword; nothing here bounds it, so zero or negative
     * values reach the server as given.
     */
    @GET("info/movie/search/{keyword}/{amount}")
    suspend fun movieRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("keyword") keyword: String,
            @Path("amount") amount: Int
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    /**
     * Both TV show searches carry X-API-Version: V3, while the movie, live TV and event searches
     * send no version header.
     */
    @GET("info/tvshow/search/{keyword}")
    @Headers(API_VERSION_3_HEADER)
    suspend fun tvshow(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("keyword") keyword: String
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    @GET("info/tvshow/search/{keyword}/{amount}")
    @Headers(API_VERSION_3_HEADER)
    suspend fun tvshowRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("keyword") keyword: String,
            @Path("amount") amount: Int
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    @GET("info/livetv/search/{keyword}")
    suspend fun livetv(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("keyword") keyword: String
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    @GET("info/livetv/search/{keyword}/{amount}")
    suspend fun livetvRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("keyword") keyword: String,
            @Path("amount") amount: Int
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * Event searches use the event/search prefix instead of the info/.../search form used by the
     * other types.
     */
    @GET("event/search/{keyword}")
    suspend fun sportevent(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("keyword") keyword: String
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    @GET("event/search/{keyword}/{amount}")
    suspend fun sporteventRange(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("keyword") keyword: String,
        @Path("amount") amount: Int
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>
}
