/*
 * Loads the popular movie categories for one profile from InfoApi; MovieCategoriesApiHelper takes
 * the same arguments but calls the general category endpoint.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

class MovieCategoriesPopularApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<ItemListResponse<CategoryItem>> {

    /**
     * This class keeps no result between calls, so each load() issues a request.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError> =
        infoApi.getMovieCategoriesPopular(token, profileId)
}
