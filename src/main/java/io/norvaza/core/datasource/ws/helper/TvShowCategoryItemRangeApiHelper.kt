/*
 * Requests a fixed slice of TV show items in one category. The category id, offset and limit are
 * all set at construction, so repeated loads return the same range.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowCategoryItemRangeApiHelper(private val infoApi: InfoApi,
                                       private val token: String,
                                       private val profileId: Int,
                                       private val id: Int,
                                       private val offset: Int,
                                       private val limit: Int)
    : ApiHelper<CategoryItemRangeResponse<TvShowItem>> {

    /**
     * Passes the stored values to getTvShowCategoryItemRange in its parameter order and returns
     * the response untouched.
     */
    override suspend fun load(): NetworkResponse<CategoryItemRangeResponse<TvShowItem>, ResponseError> =
        infoApi.getTvShowCategoryItemRange(token, profileId, id, offset, limit)
}
