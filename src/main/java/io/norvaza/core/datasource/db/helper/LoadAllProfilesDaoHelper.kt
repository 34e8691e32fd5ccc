/*
 * Loads the stored profiles for display and appends a NewProfile entry as an extra slot while the
 * count is below maxProfilesCount.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.data.entity.user.NewProfile

class LoadAllProfilesDaoHelper(
    private val profileDao: ProfileDao,
    private val maxProfilesCount : Int
) : LoadDaoHelper<List<BaseProfile>> {

    override suspend fun load(): List<BaseProfile> {
        var profiles = profileDao.getAll()
        // With no stored profiles, no NewProfile slot is added either.
        if (profiles.isEmpty()) return emptyList()
        val profilesWithButton = mutableListOf<BaseProfile>()
        // Example: with maxProfilesCount 5 and 3 profiles, the result has 4 entries, the last a
        // NewProfile. With 5 profiles the list is returned unchanged.
        if (profiles.size < maxProfilesCount) {
            profilesWithButton.addAll(profiles)
            profilesWithButton.add(NewProfile())
            profiles = profilesWithButton
        }
        return profiles
    }
}
