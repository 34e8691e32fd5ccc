/*
 * Base activity that injects itself from a Dagger component held by an activity-scoped view model,
 * then turns the loading and error states of StateLiveDataHandler into a shared loading dialog and
 * an ErrorDialog. Fragments built on AbsFragment forward their loading and error calls here, so
 * one activity serves all of its screens. Auth errors close the activity and lead to login after
 * the user confirms, and other errors only show an alert.
 */
package io.norvaza.tvcoreui.ui.base

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.tvcoreui.ActivityComponentViewModel
import io.norvaza.tvcoreui.utils.ErrorDialog
import io.norvaza.tvcoreui.utils.LoadingDialog
import java.util.Locale
import javax.inject.Inject

/** Base of the app's activities: injection, the loading dialog, error dialogs and the language. */
abstract class AbsActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId), StateLiveDataHandler {

    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory

    @Inject
    lateinit var goToLoginAction: GoToLoginAction

    /**
     * Setting this to null silences every error dialog from handleError and
     * canPlayOrErrorDataAlert.
     */
    var errorDialog: ErrorDialog? = ErrorDialog()

    /** Whether handleLoading(true) shows the full-screen loading dialog. */
    open val showLoading = true

    /**
     * The view model outlives configuration changes, so a recreated activity reuses the same
     * component.
     */
    private val activityComponentViewModel: ActivityComponentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, which can already restore fragments, so the
        // injected fields are set by then.
        activityComponentViewModel.daggerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // LoadingDialog is a process-wide object, so its dialog is dismissed here rather than left
        // tied to a destroyed activity.
        LoadingDialog.destroyDialog()
        super.onDestroy()
    }

    override fun handleLoading(isLoading: Boolean) {
        // When showLoading is false, even a true isLoading only dismisses the dialog.
        if (isLoading && showLoading) LoadingDialog.showLoadingDialog(this) else LoadingDialog.destroyDialog()
    }

    override fun handleError(error: DataErrorType) {
        // The loading dialog is hidden first so it does not cover the error dialog.
        handleLoading(false)
        when (error) {
            is DataErrorType.AuthError.ExpiredTokenError ->
                errorDialog?.showExpiredTokenErrorDialog(this, error) { goToLoginAction.navigate(this, null, null); finish() }
            is DataErrorType.AuthError.ExpiredSubscriptionError ->
                errorDialog?.showExpiredSubscriptionError(this, error) { goToLoginAction.navigate(this, null, null); finish() }
            else -> errorDialog?.showDataErrorAlert(this, error)
        }
    }

    /** True when the device is online; otherwise shows the connection error and returns false. */
    fun canPlayOrErrorDataAlert(): Boolean = NetworkUtils.isConnected(this).also { connected ->
        if (!connected) errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
    }

    /** Applies the locale to this activity's resources; the app applies it to new activities. */
    fun setLanguage(locale: Locale) {
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
