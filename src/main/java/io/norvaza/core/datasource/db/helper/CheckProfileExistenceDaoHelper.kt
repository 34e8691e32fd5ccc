package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

/**
 * Tells whether a profile with the id fixed at construction is stored.
 */
class CheckProfileExistenceDaoHelper(
    private val profileDao: ProfileDao,
    private val id: Int
) : LoadDaoHelper<Boolean> {

    override suspend fun load(): Boolean {
        return profileDao.get(id) != null
    }
}
