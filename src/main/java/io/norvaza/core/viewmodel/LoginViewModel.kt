/*
 * Exposes login to a screen and publishes each attempt's ServiceInfo result through one lazily
 * created live data, which observers read via loginLiveData. The three-argument login first
 * resolves the service URL through the repository. Only on a SUCCESS state does it chain into the
 * two-argument login, which hands the repository call to launchWithSubscription. Any other state,
 * or a thrown exception, is posted to the same live data, so observers see failures from either
 * step in one place. Login state and service saving pass straight through to UserRepository.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val userRepository: UserRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    private val mutableLoginLiveData: MutableStateLiveData<ServiceInfo> by lazy { MutableStateLiveData<ServiceInfo>() }
    /**
     * Read-only view of the same object, so only this class can post results to it.
     */
    val loginLiveData: StateLiveData<ServiceInfo> get() = mutableLoginLiveData

    var loginState: UserRepository.LoginState
        get() = userRepository.loginState
        set(value) {
            userRepository.loginState = value
        }

    fun saveService(service: String) = userRepository.saveService(service)

    fun login(credentials: Credentials, isRedirect: Boolean = false) {
        launchWithSubscription(mutableLoginLiveData) {
            userRepository.login(credentials, isRedirect)
        }
    }

    // Resolves the service first and logs in only if that succeeded
    fun login(serviceUrl: String, credentials: Credentials, isRedirect: Boolean = false) {
        launchWithErrorHandler {
            try {
                userRepository.getService(serviceUrl).apply {
                    // Inside apply, state and error belong to the getService result; on any
                    // non-success they are copied into a new StatefulData that carries no data.
                    if (state == State.SUCCESS) {
                        login(credentials, isRedirect)
                    } else
                        mutableLoginLiveData.postValue(
                            StatefulData(state, error = error)
                        )
                }
            } catch (exception: Exception) {
                // Exceptions thrown while resolving the service are reported here as an unknown
                // error rather than left to launchWithErrorHandler.
                mutableLoginLiveData.postValue(
                    StatefulData.unknownError(exception)
                )
            }
        }
    }

    fun resetSaveLogin() {
        // Sets saveLogin back to true; SplashViewModel logs out on start only when this flag is
        // false.
        settingsRepository.saveLogin = true
    }
}
