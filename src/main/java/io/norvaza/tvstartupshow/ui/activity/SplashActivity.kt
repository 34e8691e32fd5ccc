package io.norvaza.tvstartupshow.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.di.injector.AppInjector
import io.norvaza.tvstartupshow.objects.NavigationUtils
import java.util.TimeZone

/**
 * The launcher: applies the saved language, time zone and branding, then goes on by the login
 * state: the login screen, link mode, or (after the token is refreshed) the profile picker.
 */
class SplashActivity : AbsActivity(R.layout.activity_splash) {

    private val viewModel: SplashViewModel by viewModels { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppInjector.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        LocaleUtils.updateLocale(::setLanguage, viewModel.locale)
        viewModel.defaultTimeZone = TimeUtils.getLocalTimeZone()
        TimeZone.setDefault(viewModel.timeZone)
        BrandingUtils.setBranding(viewModel.brandingInfo)

        viewModel.auth.handle(this, ::onTokenRefreshed)
        if (savedInstanceState == null) route()
    }

    private fun route() {
        when (viewModel.loginState) {
            UserRepository.LoginState.LOGGED_OUT -> gotoLogin()
            UserRepository.LoginState.LOGGED_LINK -> {
                NavigationUtils.gotoLinkActivity(this)
                finish()
            }
            UserRepository.LoginState.LOGGED_SERVICE -> when {
                viewModel.credentials == null -> gotoLogin()
                // Offline, the profile picker works from what is stored.
                !NetworkUtils.isConnected(this) -> gotoProfiles()
                else -> viewModel.refreshToken()
            }
        }
    }

    private fun onTokenRefreshed(serviceInfo: ServiceInfo) {
        BrandingUtils.setBranding(serviceInfo.branding)
        gotoProfiles()
    }

    override fun handleError(error: DataErrorType) {
        // A password changed on the service: log in again with the stored link and login filled in.
        if (error is DataErrorType.AuthError.WrongCredentialsError) gotoLogin() else super.handleError(error)
    }

    private fun gotoProfiles() {
        NavigationUtils.goToProfilesScreen(this)
        finish()
    }

    private fun gotoLogin() {
        NavigationUtils.gotoLogin(this, viewModel.m3Link, viewModel.credentials)
        finish()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }
}
