/*
 * Drives the profile screens by turning ProfileRepository results into six separate state flows.
 * Each public action writes only its own flow, so observers of one kind of result are not
 * disturbed by another. Repository results of type StatefulData pass through toFlowState, which
 * maps loading, success and error into BaseFlowStates. The profile list and the avatars are
 * collected continuously, while the other calls publish a single result. Selection, activation and
 * the CRUD actions are separate steps.
 */
package io.norvaza.core.viewmodel.profile

import io.norvaza.core.datasource.repository.ProfileRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.AllProfilesFlowStates
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.ProfileAvatarsFlowStates
import io.norvaza.core.stateflow.ProfileCRUDFlowStates
import io.norvaza.core.stateflow.UtilityProfileFlowStates
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.user.Profile
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Profiles of the account: the list, the selected one (edited or activated next), the active one
 * (sent with every request), create / update / delete, and the avatars. Each kind of result has
 * its own state flow, reset to InitialState by setInitialProfilesState.
 */
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Each value has exactly one branch in makeActionWithProfile. Because that when is used as an
     * expression, adding a value here forces a new branch there.
     */
    enum class ProfileAction { CREATE, UPDATE, DELETE, READ_SELECTED, READ_ACTIVE }

    private val _allProfilesFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val allProfilesFlow: StateFlow<BaseFlowStates> = _allProfilesFlow.asStateFlow()

    private val _selectStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val selectStateFlow: StateFlow<BaseFlowStates> = _selectStateFlow.asStateFlow()

    private val _activateStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val activateStateFlow: StateFlow<BaseFlowStates> = _activateStateFlow.asStateFlow()

    private val _checkExistStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val checkExistStateFlow: StateFlow<BaseFlowStates> = _checkExistStateFlow.asStateFlow()

    private val _actionStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val actionStateFlow: StateFlow<BaseFlowStates> = _actionStateFlow.asStateFlow()

    private val _avatarsStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val avatarsStateFlow: StateFlow<BaseFlowStates> = _avatarsStateFlow.asStateFlow()

    /**
     * Reads the repository property synchronously; no state flow is involved.
     */
    fun getActiveProfileId(): Int = profileRepository.currentProfileId

    fun fetchProfiles(): Job = launchWithErrorHandler {
        // collect keeps running while the repository flow emits, and each result overwrites the
        // previous state. Cancelling the returned Job stops the updates.
        profileRepository.allProfilesFlow.collect { result ->
            _allProfilesFlow.value = result.toFlowState { AllProfilesFlowStates.Success(it) }
        }
    }

    fun fetchAvatars(): Job = launchWithErrorHandler {
        // Same pattern as fetchProfiles, but writes to the avatars flow.
        profileRepository.avatarsFlow.collect { result ->
            _avatarsStateFlow.value = result.toFlowState { ProfileAvatarsFlowStates.Success(it) }
        }
    }

    fun checkProfileExist(id: Int): Job = launchWithErrorHandler {
        // No Loading state is published first, so the flow goes straight from its previous value
        // to the result.
        _checkExistStateFlow.value = profileRepository.checkSelectedProfileExistence(id)
            .toFlowState { UtilityProfileFlowStates.ProfileExist(it) }
    }

    fun selectProfile(id: Int): Job = launchWithErrorHandler {
        // Whatever saveSelectedProfileId returns is wrapped as is, with no error mapping. A thrown
        // failure is left to launchWithErrorHandler, and the flow keeps its old value.
        _selectStateFlow.value = UtilityProfileFlowStates.ProfileSelected(profileRepository.saveSelectedProfileId(id))
    }

    fun clearSelection() {
        // Synchronous, and only the selection flow is reset; activation and the other flows keep
        // their values.
        _selectStateFlow.value = BaseFlowStates.InitialState
    }

    /**
     * Makes id the profile sent with every request from now on.
     */
    fun activateProfile(id: Int): Job = launchWithErrorHandler {
        // Like selectProfile, this publishes the repository's return value directly, with no
        // Loading or Error state.
        _activateStateFlow.value = UtilityProfileFlowStates.ProfileActivated(profileRepository.activateProfileId(id))
    }

    fun setInitialProfilesState() {
        // Resets all six flows at once, so a screen that reopens does not react to stale results.
        listOf(
            _allProfilesFlow, _selectStateFlow, _activateStateFlow, _checkExistStateFlow, _actionStateFlow,
            _avatarsStateFlow
        ).forEach { it.value = BaseFlowStates.InitialState }
    }

    /**
     * CREATE and UPDATE use name and avatarUrl; UPDATE, DELETE and READ_SELECTED act on the
     * selected profile, READ_ACTIVE on the active one.
     */
    fun makeActionWithProfile(action: ProfileAction, name: String = "", avatarUrl: String = ""): Job =
        launchWithErrorHandler {
            // Loading is set before the suspend call, so observers see it until the branch result
            // arrives. An exception thrown in a branch would leave Loading in place.
            _actionStateFlow.value = BaseFlowStates.Loading
            _actionStateFlow.value = when (action) {
                // For CREATE and UPDATE, the created or updated profile is not forwarded; only the
                // marker state is published.
                ProfileAction.CREATE -> profileRepository.createProfile(name, avatarUrl)
                    .toFlowState { ProfileCRUDFlowStates.ProfileCreated }
                ProfileAction.UPDATE -> profileRepository.updateProfile(name, avatarUrl)
                    .toFlowState { ProfileCRUDFlowStates.ProfileUpdated }
                // DELETE takes no id here and acts on whatever profile the repository treats as
                // selected.
                ProfileAction.DELETE -> profileRepository.deleteProfile()
                    .toFlowState { ProfileCRUDFlowStates.ProfileDeleted }
                ProfileAction.READ_SELECTED -> profileRepository.getSelectedProfile().toProfileState()
                ProfileAction.READ_ACTIVE -> profileRepository.getActiveProfile().toProfileState()
            }
        }

    /**
     * Deletes the active profile's viewing data (history, favorites, ratings) on the server.
     */
    fun clearAllProfileInfo(): Job = launchWithErrorHandler {
        // The result is discarded, and no flow is updated for this call.
        profileRepository.deleteAllProfileInfo()
    }

    /**
     * Shared by READ_SELECTED and READ_ACTIVE, so both publish GetProfile carrying the profile.
     */
    private fun StatefulData<Profile>.toProfileState() = toFlowState { ProfileCRUDFlowStates.GetProfile(it) }

    /**
     * LOADING becomes Loading, an error Error (with any data it carries), a success with data
     * onSuccess; a success without data is an unknown error.
     */
    private inline fun <T> StatefulData<T>.toFlowState(onSuccess: (T) -> BaseFlowStates): BaseFlowStates {
        // Copying data into a local lets the null check and the call to onSuccess use a single
        // read, which Kotlin's smart cast needs for a property of another class.
        val result = data
        // Example: state SUCCESS with data null gives Error(UnknownError, null). State ERROR with
        // data p and error e gives Error(e, p). State LOADING gives Loading even when data is
        // present.
        return when {
            state == State.LOADING -> BaseFlowStates.Loading
            state == State.SUCCESS && result != null -> onSuccess(result)
            else -> BaseFlowStates.Error(error ?: DataErrorType.UnknownError(), result)
        }
    }
}
