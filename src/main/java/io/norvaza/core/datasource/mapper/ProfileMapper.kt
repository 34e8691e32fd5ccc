/*
 * Turns a profile response into Profile entries, adding one NewProfile entry at the end while
 * fewer than five profiles exist.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.data.entity.user.NewProfile
import io.norvaza.data.entity.user.Profile
import io.norvaza.data.response.profile.ProfileResponse

object ProfileMapper : Mapper<ProfileResponse, List<BaseProfile>> {
    private const val MAX_PROFILES_COUNT = 5

    override fun fromRequestToResult(data: ProfileResponse): List<BaseProfile> {
        // A null data list yields no profiles, so the result is then just a single NewProfile.
        val profiles = data.data?.map {
            Profile(id = it.id, name = it.name, avatarUrl = it.avatar)
        } ?: emptyList()

        // Below the limit, a placeholder entry for creating a new profile is appended
        return if (profiles.size < MAX_PROFILES_COUNT) {
            ArrayList<BaseProfile>()
                .apply {
                    addAll(profiles)
                    add(NewProfile())
                }
        } else {
            // At the limit no entry is added: 4 profiles in gives 5 entries out, and 5 in gives 5
            // out.
            profiles
        }
    }
}
