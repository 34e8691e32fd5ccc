/*
 * Supplies the splash screen with stored session and settings values and can renew a session. At
 * construction, if the saveLogin setting is off, it logs out of both the user and link
 * repositories in a background launch, so no session survives a restart. Time zone, locale, link,
 * login state, credentials and branding are read from the repositories on each access rather than
 * cached. refreshToken repeats the login with the stored credentials and publishes the ServiceInfo
 * result through auth.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val linkRepository: LinkRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    private val mutableAuth: MutableStateLiveData<ServiceInfo> by lazy { MutableStateLiveData<ServiceInfo>() }
    val auth: StateLiveData<ServiceInfo> get() = mutableAuth

    init {
        if (!settingsRepository.saveLogin)
            launchWithErrorHandler {
                userRepository.logout()
                linkRepository.logout()
            }
    }

    val timeZone: TimeZone get() = TimeUtils.getTimeZone(settingsRepository.timeZone)

    val locale: Locale?
        get() = settingsRepository.appLanguage.code.let { if (it.isNotBlank()) Locale(it) else null }

    val m3Link: String?
        get() = linkRepository.m3uLink

    val loginState: UserRepository.LoginState
        get() = userRepository.loginState

    val credentials: Credentials? get() = userRepository.credentials

    val brandingInfo: BrandingInfo? get() = userRepository.brandingInfo

    /**
     * Keeps the last value set in this instance and writes each new one through to settings; the
     * getter never reads settings, so it starts at 0 in every new instance.
     */
    var defaultTimeZone: Int = 0
        set(value) {
            field = value
            settingsRepository.defaultTimeZone = value
        }

    fun refreshToken() {
        // With no stored credentials nothing is launched and auth receives no update; the true
        // argument is login's isRedirect flag.
        credentials?.let { credentials ->
            launchWithSubscription(mutableAuth) {
                userRepository.login(credentials, true)
            }
        }
    }
}
