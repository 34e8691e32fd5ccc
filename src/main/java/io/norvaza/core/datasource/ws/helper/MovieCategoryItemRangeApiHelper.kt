/*
 * Loads one fixed range of movie items from a category. The category id, offset and limit are
 * captured at construction and passed to InfoApi on every load(). The paging helper differs by
 * taking offset and limit on each call.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem

class MovieCategoryItemRangeApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int,
    private val offset: Int,
    private val limit: Int
) : ApiHelper<CategoryItemRangeResponse<MovieItem>> {

    override suspend fun load(): NetworkResponse<CategoryItemRangeResponse<MovieItem>, ResponseError> {
        return infoApi.getMovieCategoryItemRange(token, profileId, id, offset, limit)
    }
}
