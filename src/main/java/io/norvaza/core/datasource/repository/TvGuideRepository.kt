/*
 * Loads TV guide data for the active profile from the server: a single LiveTv by id, and paged
 * lists per category or from favorites. The paged methods wrap the chosen endpoint in a
 * PagingApiHelper, and pager puts that into a new TvGuidePagingSource whenever Paging asks for
 * one. The source turns offset keys into requests and maps each response with TvGuideMapper. The
 * saved sort type lives in preferences, while the paged methods take a sort type as an argument
 * instead of reading it.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.EmptyEntity
import io.norvaza.core.datasource.mapper.EpgByIdsMapper
import io.norvaza.core.datasource.mapper.TvGuideMapper
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.helper.PagingApiHelper
import io.norvaza.core.datasource.ws.helper.TvGuideNewPagingApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.core.utils.sortTypeToQuery
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.epg.EpgByIdsResponse
import io.norvaza.data.response.item.TvGuideItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Guide data comes from the server page by page and is not stored.
 */
class TvGuideRepository @Inject constructor(
    private val epgApi: EpgApi,
    private val infoApi: InfoApi,
    private val favoriteApi: FavoriteApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), TvGuideRepo {

    override suspend fun getEpgById(id: String): StatefulData<LiveTv> = withContext(dispatcherIO) {
        val token = authorizationToken
        val profileId = activeProfileId
        ServerLoader(
            object : Mapper<EpgByIdsResponse, LiveTv> {
                // The request asks by one id but the mapper yields a list. The first entry is
                // used, and an empty list gives EmptyEntity.emptyLiveTv, so this mapper never
                // returns null.
                override fun fromRequestToResult(data: EpgByIdsResponse) =
                    EpgByIdsMapper.fromRequestToResult(data).firstOrNull() ?: EmptyEntity.emptyLiveTv
            },
            object : ApiHelper<EpgByIdsResponse> {
                override suspend fun load() = epgApi.getEpgByIds(token, profileId, id)
            }
        ).load()
    }

    /**
     * ASC is the default when nothing is saved. Neither paged method reads this value.
     */
    fun getTvGuideSortType(): SortType =
        sharedPreferenceUtil.loadObject(TV_GUIDE_SORT_TYPE_ID, SortType::class.java) ?: SortType.ASC

    fun setTvGuideSortType(sortType: SortType) {
        sharedPreferenceUtil.insertObject(TV_GUIDE_SORT_TYPE_ID, sortType, true)
    }

    fun getTvGuideData(category: Category, sortType: SortType, pagingConfig: PagingConfig): Flow<PagingData<LiveTv>> {
        // Token and profile id are captured when the flow is built, not per page. A later login or
        // profile switch keeps paging with the old values until a new flow is requested.
        val token = authorizationToken
        val profileId = activeProfileId
        return pager(pagingConfig, object : PagingApiHelper<ItemListResponse<TvGuideItem>> {
            override suspend fun load(offset: Int, limit: Int) =
                infoApi.getTvGuideItemRange(token, profileId, category.intId, offset, limit, sortTypeToQuery(sortType))
        })
    }

    fun getFavoriteTvGuideData(order: SortOrders, sortType: SortType, pagingConfig: PagingConfig): Flow<PagingData<LiveTv>> {
        val token = authorizationToken
        val profileId = activeProfileId
        return pager(pagingConfig, object : PagingApiHelper<ItemListResponse<TvGuideItem>> {
            override suspend fun load(offset: Int, limit: Int) =
                favoriteApi.getTvGuideRange(token, profileId, offset, limit, orderToQuery(order), sortTypeToQuery(sortType))
        })
    }

    private fun pager(pagingConfig: PagingConfig, apiHelper: PagingApiHelper<ItemListResponse<TvGuideItem>>) =
        Pager(config = pagingConfig, pagingSourceFactory = { TvGuidePagingSource(TvGuideNewPagingApiHelper(apiHelper)) }).flow

    /**
     * Keys are offsets; a page shorter than asked for is the last one.
     */
    private class TvGuidePagingSource(
        private val apiHelper: PagingApiHelper<ItemListResponse<TvGuideItem>>
    ) : PagingSource<Int, LiveTv>() {

        /**
         * Returning null makes a refresh start again from offset 0 rather than near the current
         * scroll position.
         */
        override fun getRefreshKey(state: PagingState<Int, LiveTv>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LiveTv> {
            // The first load has no key, so it starts at offset 0. Paging's initial loadSize can
            // be larger than later ones, and offsets still line up because the next key adds the
            // number of items actually returned.
            val offset = params.key ?: 0
            return when (val response = apiHelper.load(offset, params.loadSize)) {
                is NetworkResponse.Success -> {
                    val items = TvGuideMapper.fromRequestToResult(response.body)
                    // For example, with loadSize 50, getting 50 items back gives a next key of
                    // offset+50, while getting 30 back means there is no next page. prevKey is
                    // always null, so paging only moves forward.
                    LoadResult.Page(items, null, if (items.size < params.loadSize) null else offset + items.size)
                }
                is NetworkResponse.ServerError -> LoadResult.Error(response.error ?: Throwable("Server error"))
                is NetworkResponse.NetworkError -> LoadResult.Error(response.error)
                is NetworkResponse.UnknownError -> LoadResult.Error(response.error)
            }
        }
    }

    companion object {
        private const val TV_GUIDE_SORT_TYPE_ID = "TV_GUIDE_SORT_TYPE_ID"
    }
}
