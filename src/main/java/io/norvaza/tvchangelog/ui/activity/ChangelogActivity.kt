/*
 * Shows the app changelog. After Dagger injection it collects the changelog state flow while the
 * activity is started, and it fetches on the initial state and shows a loading dialog. On success
 * it preloads the description images and places either the main fragment or the pager fragment. On
 * a first launch or right after an update, back and goToHome lead to the home screen of the saved
 * app category instead of plain back navigation. An error runs the same back handling before it
 * hides the loading dialog and reports the error.
 */
package io.norvaza.tvchangelog.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.di.actions.tv.GoToLiveTvHomeAction
import io.norvaza.core.di.actions.tv.GoToMovieHomeAction
import io.norvaza.core.di.actions.tv.GoToMyListAction
import io.norvaza.core.di.actions.tv.GoToRecentAction
import io.norvaza.core.di.actions.tv.GoToSettingsAction
import io.norvaza.core.di.actions.tv.GoToSportsVodHomeAction
import io.norvaza.core.di.actions.tv.GoToTvGuideHomeAction
import io.norvaza.core.di.actions.tv.GoToTvShowHomeAction
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.startupshow.utils.delegate.HandlerStateDelegate
import io.norvaza.tvchangelog.R
import io.norvaza.tvchangelog.di.ChangelogComponentViewModel
import io.norvaza.tvchangelog.ui.activity.base.ChangelogInterface
import io.norvaza.tvchangelog.ui.fragment.MainChangelogFragment
import io.norvaza.tvchangelog.ui.fragment.PagerChangelogFragment
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.LoadingDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChangelogActivity : AbsActivity(R.layout.activity_changelog),
    HandlerStateDelegate by HandlerStateDelegateImpl(), ChangelogInterface {

    @Inject
    lateinit var goToLiveTvHomeAction: GoToLiveTvHomeAction

    @Inject
    lateinit var goToTvShowHomeAction: GoToTvShowHomeAction

    @Inject
    lateinit var goToTvGuideHomeAction: GoToTvGuideHomeAction

    @Inject
    lateinit var goToSettingsAction: GoToSettingsAction

    @Inject
    lateinit var goToRecentAction: GoToRecentAction

    @Inject
    lateinit var goToMyListAction: GoToMyListAction

    @Inject
    lateinit var goToSportsVodHomeAction: GoToSportsVodHomeAction

    @Inject
    lateinit var goToMovieHomeAction: GoToMovieHomeAction

    private val componentViewModel: ChangelogComponentViewModel by viewModels()
    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    private val updateViewModel: UpdateViewModel by viewModels { appViewModelFactory }

    internal val changelogViewModel: ChangelogViewModel by viewModels { appViewModelFactory }

    /**
     * Computed once, on first access, and cached, so setting isInitialLaunch to false in goToHome
     * later does not change it. Kotlin's infix or does not short-circuit, so wasUpdated is called
     * even when isInitialLaunch is already true.
     */
    private val skipChangelog: Boolean by lazy {
        settingsViewModel.isInitialLaunch or updateViewModel.wasUpdated(changelogViewModel.versionName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the flow is collected, because the state handlers reach the
        // injected navigation actions through onBackPressed and goToHome.
        componentViewModel.daggerComponent.inject(this)
        lifecycleScope.launch {
            // Collection runs only while the activity is at least started and begins again on each
            // start; collectLatest cancels a handler that is still running when a newer state
            // arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                changelogViewModel.changelogFlow.collectLatest {
                    handleState<ChangelogResponse>(
                        state = it,
                        initAction = { changelogViewModel.fetchChangelog() },
                        error = {
                            onBackPressed()
                            handleLoading(false)
                            handleError(it)
                        },
                        successAction = {
                            handleLoading(false)
                            preloadImage(it)
                            setupView()
                        },
                        loadingAction = { handleLoading(true) }
                    )
                }
            }
        }
    }

    /**
     * When skipChangelog is true there is no earlier screen to return to as expected, so back
     * opens the home screen of the saved category.
     */
    override fun onBackPressed() = if (skipChangelog) goToHome() else super.onBackPressed()

    internal fun preloadImage(changelogResponse: ChangelogResponse) {
        // Loads each description screen's image ahead of time so pages can show it without
        // waiting; an empty list preloads nothing.
        changelogResponse.descriptionScreens.forEach { ImageUtils.preload(this, it.imageURL) }
    }

    internal fun setupView() {
        // A fragment is placed only while the back stack is empty (count 0); with one entry or
        // more, a repeated success leaves the current fragment in place.
        if (supportFragmentManager.backStackEntryCount == ENTRY_BACK_STACK_COUNT) {
            // Same test as skipChangelog, but it is evaluated again on every call, so it reflects
            // isInitialLaunch as it is now.
            if (settingsViewModel.isInitialLaunch or updateViewModel.wasUpdated(changelogViewModel.versionName)) {
                setupFragment(MainChangelogFragment.create())
            } else {
                setupFragment(PagerChangelogFragment.create())
            }
        }
    }

    override fun handleLoading(isLoading: Boolean) {
        super.handleLoading(isLoading)
        // The dialog appears only when isLoading and showLoading are both true; every other
        // combination destroys it, so passing false always dismisses it.
        if (isLoading && showLoading) {
            LoadingDialog.showLoadingDialog(this)
        } else {
            LoadingDialog.destroyDialog()
        }
    }

    private fun setupFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            // replace swaps whatever fragment_container holds, and without addToBackStack the back
            // stack count stays as it was.
            replace(R.id.fragment_container, fragment)
            commit()
        }
    }

    override fun goToHome() {
        // Cleared before navigating so that the next launch is no longer treated as an initial
        // one.
        settingsViewModel.isInitialLaunch = false
        // Finishes this activity and the ones below it in the task that share its affinity, before
        // the category's home screen is launched.
        finishAffinity()
        when (settingsViewModel.appCategory) {
            AppCategory.MOVIES -> goToMovieHomeAction.navigate(this)
            AppCategory.TV_SHOWS -> goToTvShowHomeAction.navigate(this)
            AppCategory.SPORTS_VOD -> goToSportsVodHomeAction.navigate(this)
            AppCategory.LIVE_TV -> goToLiveTvHomeAction.navigate(this)
            AppCategory.TV_GUIDE -> goToTvGuideHomeAction.navigate(this)
            AppCategory.MY_LIST -> goToMyListAction.navigate(this)
            AppCategory.RECENT -> goToRecentAction.navigate(this)
            else -> {
            }
        }
    }

    companion object {

        private const val ENTRY_BACK_STACK_COUNT = 0

        /**
         * Builds a plain intent for this screen with no extras.
         */
        fun createIntent(context: Context) = Intent(context, ChangelogActivity::class.java)
    }
}
