/*
 * An Updater around any single SaveDaoHelper, so an insert, update or delete helper can be run and
 * reported as StatefulData.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Updater
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Writes item to the cache only; a failing write becomes a DatabaseError result.
 */
class CacheUpdater<ResultType>(
    private val daoHelper: SaveDaoHelper<ResultType>
) : Updater<ResultType> {

    /**
     * On success the result carries the item exactly as passed in, not a row read back from the
     * database.
     */
    override suspend fun update(item: ResultType): StatefulData<ResultType> = try {
        daoHelper.save(item)
        StatefulData.success(item)
    } catch (exception: Exception) {
        StatefulData.error(DataErrorType.DatabaseError(exception))
    }
}
