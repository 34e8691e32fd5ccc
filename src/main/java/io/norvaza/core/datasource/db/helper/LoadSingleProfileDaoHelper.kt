package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.user.Profile

/**
 * Fails when no profile with the id is stored.
 */
class LoadSingleProfileDaoHelper(
    private val profileDao: ProfileDao,
    private val profileId: Int
) : LoadDaoHelper<Profile> {

    override suspend fun load(): Profile {
        return profileDao.get(profileId)!!
    }
}
