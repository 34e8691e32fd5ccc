/*
 * Serves profile data by combining a remote profile API with a local profile table. Two cold flows
 * each report a loading state, wait briefly, and then deliver either the profile list or the
 * avatar list. Suspend functions read, create, update or delete single profiles. Two ids steer
 * these calls: activeProfileId drives the active-profile read and the delete-all request.
 * selectedProfileId lives only in this instance's memory and drives the selected-profile read,
 * update and delete, so saveSelectedProfileId should run first or those calls use -1.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.db.helper.CheckProfileExistenceDaoHelper
import io.norvaza.core.datasource.db.helper.LoadAllProfilesDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSingleProfileDaoHelper
import io.norvaza.core.datasource.db.helper.SaveAllProfilesDaoHelper
import io.norvaza.core.datasource.db.helper.item.DeleteSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.loaders.smart.SmartServerLoader
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.mapper.AvatarMapper
import io.norvaza.core.datasource.mapper.ProfileMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.datasource.ws.helper.AllAvatarsApiHelper
import io.norvaza.core.datasource.ws.helper.AllProfilesApiHelper
import io.norvaza.core.datasource.ws.helper.CreateProfileApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteAllProfileInfoApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteProfileApiHelper
import io.norvaza.core.datasource.ws.helper.UpdateProfileApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.data.entity.user.Profile
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ProfileRepository @Inject constructor(
    private val profileApi: ProfileApi,
    private val profileDao: ProfileDao,
    sharedPreferenceUtil: SharedPreferenceUtil,
) : AbsRepository(sharedPreferenceUtil) {
    companion object {
        /**
         * Milliseconds each flow waits after emitting its loading state, before the actual load
         * begins.
         */
        private const val LOADER_DELAY = 200L
    }

    /**
     * Because it is built with flow, each new collector reruns the whole sequence (loading, delay,
     * then a new server request); collectors share no result.
     */
    private val _allProfilesFlow: Flow<StatefulData<List<BaseProfile>>> = flow {
        emit(StatefulData.loading())
        delay(LOADER_DELAY)

        // Loads profiles from the server, caching them and falling back to the cache
        val allProfialeLoader = SmartServerLoader(
            dataMapper = ProfileMapper,
            serverDataFetcher = AllProfilesApiHelper(profileApi, authorizationToken),
            cacheDataSaver = SaveAllProfilesDaoHelper(profileDao),
            cacheDataFetcher = LoadAllProfilesDaoHelper(profileDao, 5)
        )
        emit(allProfialeLoader.load())
    }

    val allProfilesFlow: Flow<StatefulData<List<BaseProfile>>> = _allProfilesFlow

    /**
     * Follows the same loading-then-delay pattern as the profile list, but ServerLoader gets no
     * DAO helpers, so avatars come straight from the server and no cache helper takes part.
     */
    private val _avatarsFlow: Flow<StatefulData<List<String>>> = flow {
        emit(StatefulData.loading())
        delay(LOADER_DELAY)
        emit(
            ServerLoader(
                mapper = AvatarMapper,
                apiHelper = AllAvatarsApiHelper(profileApi, authorizationToken),
            ).load()
        )
    }

    val avatarsFlow: Flow<StatefulData<List<String>>> = _avatarsFlow

    /**
     * Read-only view of activeProfileId; writes go through activateProfileId.
     */
    val currentProfileId: Int
        get() {
            return activeProfileId
        }

    /**
     * Returns activeProfileId read back after the assignment, so the caller gets the value the
     * property holds after the write rather than just echoing the argument.
     */
    suspend fun activateProfileId(id: Int): Int {
        return withContext(Dispatchers.IO) {
            activeProfileId = id
            return@withContext activeProfileId
        }
    }
    /**
     * Starts at -1 and is not persisted, so a new repository instance forgets the selection. Until
     * saveSelectedProfileId runs, the selected-profile read, update and delete all target id -1.
     */
    private var selectedProfileId: Int = -1

    suspend fun saveSelectedProfileId(id: Int): Int {
        return withContext(Dispatchers.IO) {
            selectedProfileId = id
            return@withContext selectedProfileId
        }
    }

    /**
     * Reads only the local table through CacheLoader with no server request, so the result is
     * whatever was last cached for activeProfileId.
     */
    suspend fun getActiveProfile(): StatefulData<Profile> {
        return withContext(Dispatchers.IO) {
            CacheLoader(
                cacheDataFetcher = LoadSingleProfileDaoHelper(profileDao, profileId = activeProfileId)
            ).load()
        }
    }

    suspend fun getSelectedProfile(): StatefulData<Profile> {
        return withContext(Dispatchers.IO) {
            CacheLoader(
                cacheDataFetcher = LoadSingleProfileDaoHelper(profileDao, profileId = selectedProfileId)
            ).load()
        }
    }

    /**
     * The server creates the profile. The Profile handed to update carries id 0 because no id
     * exists yet, and no DAO helper is given, so nothing is written locally here.
     */
    suspend fun createProfile(name: String, avatar: String): StatefulData<Profile> {
        return withContext(Dispatchers.IO) {
            ServerUpdater(
                serverDataUpdater = CreateProfileApiHelper(profileApi, authorizationToken, name, avatar),
            ).update(Profile(id = 0, name = name, avatarUrl = avatar))
        }
    }

    /**
     * Builds one Profile with the selected id and hands it to both the API helper and update, so
     * the server request and the local DAO helper receive the same values.
     */
    suspend fun updateProfile(name: String, avatar: String): StatefulData<Profile> {
        return withContext(Dispatchers.IO) {
            val profile = Profile(id = selectedProfileId, name = name, avatarUrl = avatar)
            SmartUpdater(
                apiHelper = UpdateProfileApiHelper(profileApi, authorizationToken, profile),
                daoHelper = UpdateSingleItemDaoHelper(profileDao)
            ).update(profile)
        }
    }

    /**
     * The Profile given to update has empty name and avatar strings; its id is selectedProfileId,
     * the same id the API helper deletes.
     */
    suspend fun deleteProfile(): StatefulData<Profile> {
        return withContext(Dispatchers.IO) {
            SmartUpdater(
                apiHelper = DeleteProfileApiHelper(profileApi, authorizationToken, selectedProfileId),
                daoHelper = DeleteSingleItemDaoHelper(profileDao)
            ).update(Profile(id = selectedProfileId, name = "", avatarUrl = ""))
        }
    }

    /**
     * Checks the id passed in, not selectedProfileId, and only against the local table.
     */
    suspend fun checkSelectedProfileExistence(id: Int): StatefulData<Boolean> {
        return withContext(Dispatchers.IO) {
            CacheLoader<Boolean>(
                cacheDataFetcher = CheckProfileExistenceDaoHelper(profileDao, id)
            ).load()
        }
    }

    /**
     * Targets activeProfileId rather than the selected id, passes Unit as the update payload,
     * returns nothing, and does not switch to Dispatchers.IO itself as the other suspend functions
     * do.
     */
    suspend fun deleteAllProfileInfo() {
        ServerUpdater(
            serverDataUpdater = DeleteAllProfileInfoApiHelper(
                profileApi,
                authorizationToken,
                profileId = activeProfileId
            )
        ).update(Unit)
    }
}
