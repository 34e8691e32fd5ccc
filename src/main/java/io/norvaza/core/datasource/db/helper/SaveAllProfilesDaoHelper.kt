/*
 * Saves a profile list through ProfileDao.updateProfilesCache.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.data.entity.user.Profile

class SaveAllProfilesDaoHelper(
    private val profileDao: ProfileDao
) : SaveDaoHelper<List<BaseProfile>> {

    override suspend fun save(data: List<BaseProfile>) {
        // filterIsInstance keeps only Profile instances, so entries of any other BaseProfile type
        // are never passed to the DAO.
        profileDao.updateProfilesCache(data.filterIsInstance<Profile>())
    }
}
