package io.norvaza.tvstartupshow.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.messaging.FirebaseMessaging
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.datasource.mapper.mapVersion
import io.norvaza.core.stateflow.ProfileCRUDFlowStates
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.data.entity.VersionData
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils
import io.norvaza.tvcoreui.utils.MultipleKeyEventCounter
import io.norvaza.tvcoreui.utils.showHomeExitDialog
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.background.NetworkBroadcastReceiver
import io.norvaza.tvstartupshow.background.notifications.PushBroadcastReceiver
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.UpdateDialog
import io.norvaza.tvstartupshow.ui.fragment.base.ScrollableFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.section.LiveTvCoordinatorFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.section.MovieCoordinatorFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.section.TvShowCoordinatorFragment
import io.norvaza.tvstartupshow.ui.fragment.recent.RecentFragment
import io.norvaza.tvstartupshow.ui.fragment.search.HomeSearchFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.SettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.sport.SportEventFragment
import io.norvaza.tvstartupshow.ui.newtvguide.TvProgramFragment
import io.norvaza.tvstartupshow.ui.widget.sidebar.Sidebar
import kotlinx.coroutines.launch

/**
 * The home of every section: the sidebar and a fragment stack. Each intent brings a FragmentBuilder
 * that says which fragment to add and how (FragmentTransactionUtils.TransactionType).
 */
class MainActivity : AbsActivity(R.layout.activity_main) {

    /**
     * Builds the screen to show. Anonymous objects cannot travel in an intent, so createIntent
     * hands it over through a static buffer.
     */
    interface FragmentBuilder {
        fun build(): AbsFragment
        val transactionType: FragmentTransactionUtils.TransactionType
    }

    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    private val profileViewModel: ProfileViewModel by viewModels { appViewModelFactory }
    private val linkViewModel: LinkViewModel by viewModels { appViewModelFactory }
    private val updateViewModel: UpdateViewModel by viewModels { appViewModelFactory }

    private val networkBroadcastReceiver by lazy { NetworkBroadcastReceiver() }
    private val pushBroadcastReceiver by lazy {
        PushBroadcastReceiver(profileViewModel.getActiveProfileId()) {
            errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
        }
    }
    private val keyEventCounter = MultipleKeyEventCounter()

    private val sidebar get() = findViewById<Sidebar>(R.id.sidebar)

    /**
     * Set while offline; on reconnect NetworkBroadcastReceiver recreates the activity.
     */
    var isRefresh = false

    private var shouldFocusSpinner = true

    /** The back stack's size at its last change. */
    private var stackCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After Back the page under is unblocked before it is resumed, so its refresh gives the focus back.
        FragmentTransactionUtils.initFocusManager(supportFragmentManager, ::onBackStackChanged)
        FragmentTransactionUtils.manageStackChanges(supportFragmentManager)

        sidebar.onClick = ::onSidebarClick
        sidebar.onBackPressed = { showHomeExitDialog(this) { finishAffinity() } }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                profileViewModel.actionStateFlow.collect {
                    if (it is ProfileCRUDFlowStates.GetProfile) sidebar.initProfileButton(it.profile.name, it.profile.avatarUrl)
                }
            }
        }
        profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_ACTIVE)
        settingsViewModel.updateFeatureFlags()
        // The reminders kept on the device belong to the current user, whose id the user load stores.
        settingsViewModel.updateUser(true)
        // The service sends its push messages to the device's messaging token.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { settingsViewModel.updateNotificationToken(it) }
        updateViewModel.versionLiveData.handle(this, ::onVersion, errorObserver = {})
        if (savedInstanceState == null) updateViewModel.checkVersion()

        // On recreation the fragment manager restores the stack itself.
        if (savedInstanceState == null) handleIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    override fun onStart() {
        super.onStart()
        networkBroadcastReceiver.register(this)
        pushBroadcastReceiver.register(this)
    }

    override fun onStop() {
        super.onStop()
        networkBroadcastReceiver.unregister(this)
        pushBroadcastReceiver.unregister(this)
    }

    private fun handleIntent() {
        val builder = fragmentBuilderBuffer ?: return
        fragmentBuilderBuffer = null
        FragmentTransactionUtils.manageTransaction(
            supportFragmentManager,
            R.id.fragment_container,
            builder.build(),
            builder.transactionType,
            FragmentTransactionUtils.AnimationType.NONE
        )
    }

    private fun onBackStackChanged() {
        sidebar.enabledButton = sectionButton()
        val count = supportFragmentManager.backStackEntryCount
        // A page opened over another takes the focus, and Back gives it to the page under it (a
        // section's root without a spinner, such as Settings, only when Back leads to it); after
        // Back the page's own refresh, run next, may give it to the item that was opened.
        val page = supportFragmentManager.fragments.lastOrNull()?.view
        if (shouldFocusSpinner && count == 1) {
            (findViewById<Spinner>(R.id.spinner) ?: page?.takeIf { count < stackCount })?.requestFocus()
        } else if (count > 1) {
            page?.requestFocus()
        }
        shouldFocusSpinner = true
        stackCount = count
    }

    /**
     * The sidebar button of the section at the bottom of the stack.
     */
    private fun sectionButton(): Sidebar.Button? = when (supportFragmentManager.fragments.firstOrNull()) {
        is HomeSearchFragment -> Sidebar.Button.SEARCH
        is MovieCoordinatorFragment -> Sidebar.Button.MOVIES
        is TvShowCoordinatorFragment -> Sidebar.Button.TV_SHOWS
        is SportEventFragment -> Sidebar.Button.SPORTS_VOD
        is LiveTvCoordinatorFragment -> Sidebar.Button.LIVE_TV
        is TvProgramFragment -> Sidebar.Button.TV_GUIDE
        is FavoriteCoordinatorFragment -> Sidebar.Button.MY_LIST
        is RecentFragment -> Sidebar.Button.RECENT
        is SettingsFragment -> Sidebar.Button.SETTINGS
        else -> null
    }

    private fun onSidebarClick(button: Sidebar.Button) {
        // The section already shown goes back to its top instead of opening again.
        if (button == sidebar.enabledButton && supportFragmentManager.backStackEntryCount == 1) {
            (supportFragmentManager.fragments.lastOrNull() as? ScrollableFragment)?.scrollToTop()
            // The sidebar has closed itself, so the page takes the focus as when the section opens.
            (findViewById<Spinner>(R.id.spinner) ?: supportFragmentManager.fragments.lastOrNull()?.view)?.requestFocus()
            return
        }
        when (button) {
            Sidebar.Button.PROFILE -> NavigationUtils.goToProfilesScreen(
                this, isLaunch = false, isGoHome = false, profileId = profileViewModel.getActiveProfileId()
            )
            Sidebar.Button.SEARCH -> NavigationUtils.gotoSearch(this)
            Sidebar.Button.MOVIES -> NavigationUtils.gotoMovieHome(this)
            Sidebar.Button.TV_SHOWS -> NavigationUtils.gotoTvShowHome(this)
            Sidebar.Button.SPORTS_VOD -> NavigationUtils.gotoSportsVodHome(this)
            Sidebar.Button.LIVE_TV -> NavigationUtils.gotoLiveTvHome(this)
            Sidebar.Button.TV_GUIDE -> NavigationUtils.gotoTvGuideHome(this)
            Sidebar.Button.MY_LIST -> NavigationUtils.gotoMyList(this)
            Sidebar.Button.RECENT -> NavigationUtils.gotoRecent(this)
            Sidebar.Button.SETTINGS -> NavigationUtils.gotoSettings(this)
            Sidebar.Button.LOG_OUT -> showLogOutDialog()
        }
    }

    /**
     * A newer version on the service offers the update through the app store.
     */
    private fun onVersion(version: VersionData) {
        if (UpdateUtils.shouldUpdate(version.version, mapVersion(VERSION_NAME))) {
            UpdateDialog.showUpdateDialog(this) { UpdateUtils.updateWithPlayStore(this); true }
        }
    }

    private fun showLogOutDialog() {
        Alert(this)
            .setTitle(getString(R.string.dialog_log_out_message))
            .setNegativeButton(getString(R.string.dialog_log_out_negative), null)
            .setPositiveButton(getString(R.string.dialog_log_out_positive)) { _, _ -> logOut() }
            .show()
            .getButton(DialogInterface.BUTTON_NEGATIVE)?.requestFocus()
    }

    private fun logOut() {
        // Read before the logout clears them, so the login screen can be filled in.
        val m3uLink = settingsViewModel.m3uLink
        val credentials = settingsViewModel.credentials
        linkViewModel.logout()
        profileViewModel.activateProfile(DEFAULT_PROFILE_ID)
        settingsViewModel.logout()
        NavigationUtils.gotoLogin(this, m3uLink, credentials)
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        sidebar.postKeyEvent(keyEventCounter.checkIsSingleKeyEvent(event))
        return super.dispatchKeyEvent(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount > 1 -> super.onBackPressed()
            // At a section's root, Back goes to the sidebar, and from there asks to leave the app.
            !sidebar.hasFocus() -> {
                sidebar.isBackPressed = true
                sidebar.findViewById<View>(R.id.root).requestFocus()
            }
            else -> showHomeExitDialog(this) { finishAffinity() }
        }
    }

    fun setSidebarFocusability(isFocusable: Boolean) {
        sidebar.descendantFocusability =
            if (isFocusable) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    fun clearSideBarFocus() {
        sidebar.isBackPressed = false
        if (sidebar.hasFocus()) findViewById<View>(R.id.fragment_container).requestFocus()
    }

    /**
     * False keeps the focus where it is when the stack next shrinks to a section's root.
     */
    fun setShouldFocusSpinner(shouldFocus: Boolean) {
        shouldFocusSpinner = shouldFocus
    }

    companion object {
        private const val DEFAULT_PROFILE_ID = 1
        private const val VERSION_NAME = "2.2.2"

        // The builder travels here, not in the intent; the next MainActivity to handle an intent
        // takes it.
        private var fragmentBuilderBuffer: FragmentBuilder? = null

        fun createIntent(context: Context, fragmentBuilder: FragmentBuilder): Intent =
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .also { fragmentBuilderBuffer = fragmentBuilder }
    }
}
