/*
 * Declares the Retrofit read calls for catalog data: category lists, popular categories, paged
 * items within a category, and lookups of items by id for movies, TV shows, live TV and sport
 * events. Every call sends the Authorization token and the X-API-PROFILE id. Category lists and id
 * lookups return ItemListResponse, while the movie and TV show category pages return
 * CategoryItemRangeResponse. Some calls pin an X-API-Version header, and two pairs hit the same
 * path and differ only by a version header or an added query.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.API_VERSION_2_HEADER
import io.norvaza.core.datasource.ws.ApiHeaders.API_VERSION_3_HEADER
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvGuideItem
import io.norvaza.data.response.item.TvShowItem
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface InfoApi {
    @GET("info/movie/categories")
    suspend fun getMovieCategories(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("info/tvshow/categories")
    suspend fun getTvShowCategories(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("info/livetv/categories")
    suspend fun getLiveTvCategories(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative paths elsewhere in this interface.
     */
    @GET("/event/categories")
    suspend fun getSportEventCategories(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    /**
     * The segments after categories are fixed in the path, so this call takes no paging arguments;
     * the same holds for the other popular category calls.
     */
    @GET("popular/movie/categories/0/99")
    suspend fun getMovieCategoriesPopular(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("popular/tvshow/categories/0/99")
    suspend fun getTvShowCategoriesPopular(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("popular/livetv/categories/0/99")
    suspend fun getLiveTvCategoriesPopular(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("popular/event/categories/0/99")
    suspend fun getSportEventCategoriesPopular(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("info/movie/items/{category_id}/{offset}/{limit}")
    suspend fun getMovieCategoryItemRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("category_id") category_id: Int,
            @Path("offset") offset: Int,
            @Path("limit") limit: Int
    ): NetworkResponse<CategoryItemRangeResponse<MovieItem>, ResponseError>

    /**
     * Only this category page carries X-API-Version: V3; the movie, live TV and sport event pages
     * send no version header.
     */
    @GET("info/tvshow/items/{category_id}/{offset}/{limit}")
    @Headers(API_VERSION_3_HEADER)
    suspend fun getTvShowCategoryItemRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("category_id") category_id: Int,
            @Path("offset") offset: Int,
            @Path("limit") limit: Int
    ): NetworkResponse<CategoryItemRangeResponse<TvShowItem>, ResponseError>

    /**
     * The Kotlin parameter is named id but fills the category_id segment; Retrofit matches by the
     * annotation value, so renaming the parameter does not change the URL.
     */
    @GET("info/livetv/categories/{category_id}/{offset}/{limit}/{sort_type}")
    suspend fun getLiveTvCategoryItemRange(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("category_id") id: Int,
            @Path("offset") offset: Int,
            @Path("limit") limit: Int,
            @Path("sort_type") sortType: String
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * Takes the ids string as one segment in place of a single category id, with the range fixed
     * in the path; Retrofit encodes reserved characters in it, including slashes.
     */
    @GET("info/livetv/categories/{ids}/0/1000/{sort_type}")
    suspend fun getLiveTvCategoryItems(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("ids") ids: String,
            @Path("sort_type") sortType: String
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * Same path as getLiveTvCategoryItemRange, plus the include_full_tv_guide query, which is
     * QueryApiToggle.TRUE.value when omitted, and items parsed as TvGuideItem.
     */
    @GET("info/livetv/categories/{category_id}/{offset}/{limit}/{sort_type}")
    suspend fun getTvGuideItemRange(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("category_id") categoryId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("sort_type") sortType: String,
        @Query("include_full_tv_guide") includeFullTvGuide: String = QueryApiToggle.TRUE.value
    ): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError>

    /**
     * Sport event pages are read from event/files rather than an info path, and return a plain
     * ItemListResponse.
     */
    @GET("event/files/{category_id}/{offset}/{limit}")
    suspend fun getSportEventCategoryItemRange(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("category_id") category_id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    @GET("info/movie/{ids}")
    suspend fun getMoviesByIds(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("ids") ids: String
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    /**
     * Same path as getFullTvShowsByIds; only the version header differs, V3 here and V2 there, and
     * both parse the response into TvShowItem.
     */
    @GET("info/tvshows/{ids}")
    @Headers(API_VERSION_3_HEADER)
    suspend fun getTvShowsByIds(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("ids") ids: String
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    @GET("info/tvshows/{ids}")
    @Headers(API_VERSION_2_HEADER)
    suspend fun getFullTvShowsByIds(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("ids") ids: String
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    /**
     * Live TV is looked up by epg_ids, where movies, shows and events use ids.
     */
    @GET("info/livetv/epg/{epg_ids}")
    suspend fun getLiveTvsByEpg(
            @Header(AUTHORIZATION) token: String,
            @Header(PROFILE_HEADER) profileId: Int,
            @Path("epg_ids") epg_ids: String
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    @GET("event/{ids}")
    suspend fun getSportEventsByIds(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("ids") ids: String
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>
}
