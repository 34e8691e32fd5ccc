/*
 * Fixes one page of favorite sport events at construction. Offset, limit and order are final, so
 * each load asks for the same slice and another page needs a new helper.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventFavoriteRangeApiHelper(private val favoriteApi: FavoriteApi,
                                       private val token: String,
                                       private val profileId: Int,
                                       private val offset: Int,
                                       private val limit: Int,
                                       private val order: String)
    : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * Forwards all five stored values to getSportEventsRange in its parameter order and returns
     * its result unchanged.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> =
        favoriteApi.getSportEventsRange(token, profileId, offset, limit, order)
}
