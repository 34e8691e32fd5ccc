/*
 * Reads a link field plus login and password fields, then takes one path. It logs in against a
 * service given by the link, logs in with credentials alone, opens link mode, or shows an error
 * dialog for an empty field. Success comes back through loginLiveData to onLoggedIn, which applies
 * the branding and opens the profiles screen. A wrong-credentials error goes to handleError, which
 * fills its dialog from attemptCredentials. Extras built by createIntent prefill the fields and
 * can start the login at once.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.di.injector.AppInjector
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.showLoginErrorDialog

/**
 * Logs in with a service link (HOST/re/LOGIN/PASSWORD, or a link to the service with login and
 * password typed below), with login and password alone on the service used before, or opens link
 * mode for an M3U playlist link.
 */
class LoginActivity : AbsActivity(R.layout.activity_login) {

    private val viewModel: LoginViewModel by viewModels { appViewModelFactory }
    private val linkViewModel: LinkViewModel by viewModels { appViewModelFactory }

    private val linkField get() = findViewById<EditText>(R.id.link_edit)
    private val loginField get() = findViewById<EditText>(R.id.login_edit)
    private val passwordField get() = findViewById<EditText>(R.id.password_edit)

    // What the last attempt was made with, for the wrong-credentials dialog.
    private var attemptCredentials: Credentials? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppInjector.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        viewModel.loginLiveData.handle(this, ::onLoggedIn)
        findViewById<View>(R.id.login_button).setOnClickListener { ifNetworkConnected(::login) }

        // Only on a fresh start. After recreation the fields keep their restored text and the
        // login is not sent again.
        if (savedInstanceState == null) {
            linkField.setText(intent.getStringExtra(M3U_LINK_EXTRA).orEmpty())
            (intent.getSerializableExtra(CREDENTIALS_EXTRA) as? Credentials)?.let {
                loginField.setText(it.name)
                passwordField.setText(it.password)
            }
            // With the shouldLogin extra, the prefilled values are submitted through the same
            // network check as the button.
            if (intent.getBooleanExtra(SHOULD_LOGIN_EXTRA, false)) ifNetworkConnected(::login)
        }
    }

    private fun login() {
        val link = linkField.text.toString().trim()
        val name = loginField.text.toString().trim()
        // Unlike the link and the login, the password is not trimmed, so its spaces are kept.
        val password = passwordField.text.toString()
        val linkLogin = CredentialsParser.parseLogin(link)
        val linkPassword = CredentialsParser.parsePassword(link)
        // The first matching branch wins. A redirect link with parsed login and password ignores
        // the typed fields. A link with both fields empty opens link mode. Otherwise an empty
        // login, then an empty password, shows an error, even when a link is given. A link with
        // both fields logs in there as a non-redirect. With no link, the typed credentials go to
        // the plain login.
        when {
            CredentialsParser.isRedirect(link) && linkLogin != null && linkPassword != null ->
                loginWithService(link, Credentials(linkLogin, linkPassword), CredentialsParser.isRedirect(link))
            link.isNotEmpty() && name.isEmpty() && password.isEmpty() -> openLinkMode(link)
            name.isEmpty() -> showLoginErrorDialog(this, R.string.login_empty)
            password.isEmpty() -> showLoginErrorDialog(this, R.string.password_empty)
            link.isNotEmpty() -> loginWithService(link, Credentials(name, password), false)
            else -> {
                attemptCredentials = Credentials(name, password)
                viewModel.login(Credentials(name, password))
            }
        }
    }

    private fun loginWithService(link: String, credentials: Credentials, isRedirect: Boolean) {
        // Stored before the request so the wrong-credentials dialog can show what was sent.
        attemptCredentials = credentials
        // A bare host gets WebServiceModule.scheme and "://" put in front; a link that already has
        // "://" is used as typed.
        val url = if (link.contains("://")) link else "${WebServiceModule.scheme}://$link"
        viewModel.login(url, credentials, isRedirect)
    }

    private fun openLinkMode(link: String) {
        linkViewModel.save(link, null)
        viewModel.loginState = UserRepository.LoginState.LOGGED_LINK
        viewModel.resetSaveLogin()
        NavigationUtils.gotoLinkActivity(this)
        // Closing login here means Back from link mode does not return to it.
        finish()
    }

    private fun onLoggedIn(serviceInfo: ServiceInfo) {
        viewModel.resetSaveLogin()
        BrandingUtils.setBranding(serviceInfo.branding)
        NavigationUtils.goToProfilesScreen(this)
        finish()
    }

    override fun handleError(error: DataErrorType) {
        if (error is DataErrorType.AuthError.WrongCredentialsError) {
            // The base handler is bypassed for this error, so the loading state is turned off here
            // before the dialog opens.
            handleLoading(false)
            // When errorDialog is null, no dialog is shown.
            errorDialog?.showWrongCredentialsDialog(
                this, error, login = attemptCredentials?.name, password = attemptCredentials?.password
            )
        } else super.handleError(error)
    }

    companion object {
        private const val M3U_LINK_EXTRA = "M3U_LINK_EXTRA"
        private const val CREDENTIALS_EXTRA = "CREDENTIALS_EXTRA"
        private const val SHOULD_LOGIN_EXTRA = "SHOULD_LOGIN_EXTRA"

        /**
         * A null m3uLink leaves the link field empty, and null credentials leave both fields
         * empty. The credentials travel as a Serializable extra.
         */
        fun createIntent(context: Context, m3uLink: String?, credentials: Credentials?, shouldLogin: Boolean) =
            Intent(context, LoginActivity::class.java).apply {
                putExtra(M3U_LINK_EXTRA, m3uLink)
                putExtra(CREDENTIALS_EXTRA, credentials)
                putExtra(SHOULD_LOGIN_EXTRA, shouldLogin)
            }
    }
}
