/*
 * Serves pages of a movie category for paged loading. The token, profile and category id stay
 * fixed while load() takes offset and limit on each call, so one helper can fetch successive
 * pages, for example offset 0 and then 20 with a limit of 20.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem

class MovieCategoryPagingApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int
) : PagingApiHelper<CategoryItemRangeResponse<MovieItem>> {

    override suspend fun load(
        offset: Int,
        limit: Int
    ): NetworkResponse<CategoryItemRangeResponse<MovieItem>, ResponseError> =
        infoApi.getMovieCategoryItemRange(token, profileId, id, offset, limit)
}
