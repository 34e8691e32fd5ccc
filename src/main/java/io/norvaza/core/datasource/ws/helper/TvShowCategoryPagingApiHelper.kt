/*
 * Pages through the TV show items of one category. Token, profile and category are fixed, while
 * offset and limit come with each call, so a single instance serves every page.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowCategoryPagingApiHelper(private val infoApi: InfoApi,
                                    private val token: String,
                                    private val profileId: Int,
                                    private val id: Int)
    : PagingApiHelper<CategoryItemRangeResponse<TvShowItem>> {

    /**
     * Each call forwards the caller's offset and limit, returning that page's response unchanged.
     */
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<CategoryItemRangeResponse<TvShowItem>, ResponseError> =
        infoApi.getTvShowCategoryItemRange(token, profileId, id, offset, limit)
}
