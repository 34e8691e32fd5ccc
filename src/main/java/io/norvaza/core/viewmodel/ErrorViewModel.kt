/*
 * Turns data errors into events for the UI and exposes login, link, credential and branding state
 * read from the repositories. handleError may swap connection-type errors for a region error when
 * the VPN warning setting is on, and refreshToken re-runs login with the stored credentials.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import javax.inject.Inject
import timber.log.Timber

class ErrorViewModel @Inject constructor(
    private val linkRepository: LinkRepository,
    private val userRepository: UserRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {
    private val _errorLiveData: MutableLiveEvent<DataErrorType> by lazy { MutableLiveEvent() }
    val errorLiveData: LiveEvent<DataErrorType> get() = _errorLiveData

    val isLoggedIn get() = userRepository.loginState == UserRepository.LoginState.LOGGED_SERVICE
    val m3uLink get() = linkRepository.m3uLink
    val credentials: Credentials? get() = userRepository.credentials
    /**
     * Unlike credentials, this is read once when the view model is built, so later changes in the
     * repository are not seen here.
     */
    val brandingInfo: BrandingInfo? = userRepository.brandingInfo

    /**
     * Has no field of its own: every read and write goes straight to the settings repository.
     */
    var showVpnWarning: Boolean
        set(value) {
            settingsRepository.showVpnWarning = value
        }
        get() = settingsRepository.showVpnWarning

    fun refreshToken() {
        // Does nothing when no credentials are stored; otherwise logs the result of the login
        // call.
        credentials?.let {
            launchWithErrorHandler {
                Timber.d(userRepository.login(it, true).toString())
            }
        }
    }

    fun handleError(error: DataErrorType) {
        launchWithSubscription(_errorLiveData) {
            // Example: a TimeoutError with the warning on and a problematic network is published
            // as RegionError; with the warning off it is published unchanged.
            if (showVpnWarning) {
                // Connection-type failures may be caused by a VPN or blocked region
                when (error) {
                    is DataErrorType.UnknownError, is DataErrorType.HostError, is DataErrorType.TimeoutError ->
                        if (NetworkUtils.getProblematicNetwork()) DataErrorType.RegionError else error
                    else -> error
                }
            } else {
                error
            }
        }
    }
}
