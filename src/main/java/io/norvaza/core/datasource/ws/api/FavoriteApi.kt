/*
 * Declares the Retrofit calls that read, add and remove a profile's favorites for TV shows,
 * movies, live TV and sport events. Every call sends the Authorization token and the X-API-PROFILE
 * id, which Retrofit writes as the Int's decimal string. Plain GETs return a StringMapResponse,
 * range GETs page through full items by offset and limit in the path, most with an order segment,
 * and POST and DELETE take one item id and return an EmptyResponse. Results come back wrapped in
 * NetworkResponse, whose error branch is parsed as ResponseError.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.API_VERSION_2_HEADER
import io.norvaza.core.datasource.ws.ApiHeaders.API_VERSION_3_HEADER
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.base.StringMapResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvGuideItem
import io.norvaza.data.response.item.TvShowEpisodeItem
import io.norvaza.data.response.item.TvShowItem
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoriteApi {
    /**
     * Returns only a StringMapResponse rather than full items; the paged list calls below return
     * the items themselves.
     */
    @GET("favorite/tvshow")
    suspend fun getTvShow(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<StringMapResponse, ResponseError>

    @GET("favorite/movie")
    suspend fun getMovies(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<StringMapResponse, ResponseError>

    @GET("favorite/livetv")
    suspend fun getLiveTvs(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<StringMapResponse, ResponseError>

    @GET("favorite/tvshow/list/{offset}/{limit}/{order}")
    @Headers(API_VERSION_3_HEADER)
    suspend fun getTvShowsRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("offset") offset: Int,
            @Path("limit") limit: Int,
            @Path("order") order: String
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    @GET("favorite/movie/list/{offset}/{limit}/{order}")
    suspend fun getMoviesRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("offset") offset: Int,
            @Path("limit") limit: Int,
            @Path("order") order: String
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    /**
     * Both order and sort_type are plain strings inserted in that path order; nothing here checks
     * them, so passing them swapped still builds a URL.
     */
    @GET("favorite/livetv/list/{offset}/{limit}/{order}/{sort_type}")
    suspend fun getLiveTvsRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("offset") offset: Int,
            @Path("limit") limit: Int,
            @Path("order") order: String,
            @Path("sort_type") sort_type: String
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * Hits the same path as getLiveTvsRange but adds the include_full_tv_guide query and parses
     * each item as TvGuideItem; callers that omit the argument send QueryApiToggle.TRUE.value,
     * because Kotlin fills the default before Retrofit sees the call.
     */
    @GET("favorite/livetv/list/{offset}/{limit}/{order}/{sort_type}")
    suspend fun getTvGuideRange(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String,
        @Path("sort_type") sort_type: String,
        @Query("include_full_tv_guide") includeFullTvGuide: String = QueryApiToggle.TRUE.value
    ): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError>

    /**
     * Paged by offset and limit only, with no order segment, and sent with X-API-Version: V2
     * rather than the V3 used for the TV show range.
     */
    @GET("favorite/episodes/{offset}/{limit}")
    @Headers(API_VERSION_2_HEADER)
    suspend fun getTvShowEpisodesRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("offset") offset: Int,
            @Path("limit") limit: Int
    ): NetworkResponse<ItemListResponse<TvShowEpisodeItem>, ResponseError>

    /**
     * The id fills one path segment; Retrofit percent-encodes characters such as slashes, so the
     * id cannot add extra segments to the URL.
     */
    @POST("favorite/tvshow/{imdb_id}")
    suspend fun postTvShow(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @POST("favorite/movie/{imdb_id}")
    suspend fun postMovie(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Live TV favorites are added by epg_id, where shows and movies use imdb_id; deleteLiveTv
     * takes the same key.
     */
    @POST("favorite/livetv/{epg_id}")
    suspend fun postLiveTv(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("epg_id") epg_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("favorite/tvshow/{imdb_id}")
    suspend fun deleteTvShow(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("favorite/movie/{imdb_id}")
    suspend fun deleteMovie(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("favorite/livetv/{epg_id}")
    suspend fun deleteLiveTv(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("epg_id") epg_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Sport event ids are read from favorite/event, while the range, add and remove calls below
     * use the event/favorite prefix instead.
     */
    @GET("favorite/event")
    suspend fun getSportEvents(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<StringMapResponse, ResponseError>

    @GET("event/favorite/list/{offset}/{limit}/{order}")
    suspend fun getSportEventsRange(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    /**
     * Like the other add calls this returns EmptyResponse, so success is judged from the
     * NetworkResponse branch, not from body content.
     */
    @POST("event/favorite/{id}")
    suspend fun postSportEvent(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("event/favorite/{id}")
    suspend fun deleteSportEvent(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>
}
