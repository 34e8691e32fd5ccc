/*
 * Base fragment that injects itself from the component the host activity keeps in its shared view
 * model, then calls initViews and initViewModels in that order once the view exists. Loading and
 * error states are forwarded to the host when it is an AbsActivity, so every fragment shares the
 * activity's single loading dialog. Constructor flags let a fragment never show that dialog, keep
 * it on pause, or keep it when its view is destroyed.
 */
package io.norvaza.tvcoreui.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.tvcoreui.ActivityComponentViewModel
import io.norvaza.tvcoreui.utils.LoadingDialog
import javax.inject.Inject

/** Base of the app's fragments: injection, its place in the back stack, loading and errors through the activity. */
abstract class AbsFragment(
    @LayoutRes contentLayoutId: Int,
    private val showLoading: Boolean = true,
    private val shouldHandleSpinner: Boolean = true,
    private val resetOnPause: Boolean = true,
    private val destroyLoadingDialog: Boolean = true
) : Fragment(contentLayoutId), StateLiveDataHandler {

    enum class StackPosition { TOP, MIDDLE, BOTTOM }

    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory

    @Inject
    lateinit var goToLoginAction: GoToLoginAction

    /** Set by FragmentTransactionUtils whenever the back stack changes. */
    var stackPosition: StackPosition = StackPosition.TOP

    /**
     * activityViewModels returns the same instance the activity gets through viewModels, so
     * fragment and activity share one component.
     */
    private val activityComponentViewModel: ActivityComponentViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponentViewModel.daggerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initViewModels()
    }

    /** Sets up the views once the layout is inflated. */
    open fun initViews() {}

    /** Starts observing the view models, after initViews. */
    open fun initViewModels() {}

    override fun onPause() {
        // Hides a loading state left running by this screen once it leaves the foreground.
        if (resetOnPause) handleLoading(false)
        super.onPause()
    }

    override fun onDestroyView() {
        if (destroyLoadingDialog) LoadingDialog.destroyDialog()
        super.onDestroyView()
    }

    override fun handleLoading(isLoading: Boolean) {
        // With a host that is not an AbsActivity, loading calls do nothing.
        val activity = activity as? AbsActivity ?: return
        // showLoading false only blocks showing; a false isLoading still reaches the activity and
        // hides the dialog.
        if (isLoading && !showLoading) return
        activity.handleLoading(isLoading)
    }

    /**
     * Errors are dropped when the host is not an AbsActivity.
     */
    override fun handleError(error: DataErrorType) {
        (activity as? AbsActivity)?.handleError(error)
    }
}
