package io.norvaza.core.paging3.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.ws.helper.PagingApiHelper
import io.norvaza.data.entity.key.RemoteKey
import io.norvaza.data.interfaces.Identifiable

/**
 * The mediator of one category among many loaded side by side (the home rows): a refresh keeps
 * the cache, because clearing it would drop the rows of the other categories that share the
 * tables. Each item gets its own key, built by dbKey from its id and the page's keys.
 */
@ExperimentalPagingApi
class ComplexRemoteMediator<Request : Any, Result : Identifiable, RK : RemoteKey>(
    mapper: Mapper<Request, List<Result>>,
    apiHelper: PagingApiHelper<Request>,
    saveDaoHelper: PagingItemDaoHelper<Result, RK>,
    remoteKeyDao: BaseLoadSingleItemDao<RK>,
    dbKey: (id: String, prevKey: Int?, nextKey: Int?) -> RK
) : SimpleRemoteMediator<Request, Result, RK>(
    mapper,
    apiHelper,
    saveDaoHelper,
    remoteKeyDao,
    { items, prevKey, nextKey -> items.map { dbKey(it.id, prevKey, nextKey) } }
) {
    override suspend fun clearCache(loadType: LoadType) = Unit
}
