/*
 * Builds the top settings page as a focusable list of entries whose key presses are all handed to
 * the parent settings fragment first. Some entries also start actions: speed test, changelog,
 * clearing cache, search history or all user data, and logging out. A global focus listener
 * records the id of each newly focused view in the page layout's lastSelectedPos, so focus can go
 * back to that entry. Selecting or leaving the page runs a background colour animation in opposite
 * directions. Focus is blocked or re-enabled on the same layout. Logging out and clearing cache
 * both open the login screen and finish the current activity, so they end the page's work.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.content.DialogInterface
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.showClearSearchHistoryDialog
import io.norvaza.tvstartupshow.objects.showClearUserAllDataDialog
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.fragment.settings.SettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.MainFocusLayout
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.currentPage
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.utils.ScrollOutlineProvider

class MainSettingsPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_main_page) {

    companion object {
        /**
         * Profile id passed to activateProfile when the user confirms logout.
         */
        private const val DEFAULT_PROFILE_D = 1
    }

    override val currentPageId: PageId = PageId.PROFILE_AND_SETTINGS
    /**
     * Fragment-scoped and created lazily with appViewModelFactory on first access; internal so
     * code outside this class in the module can reach it.
     */
    internal val profileViewModel by viewModels<ProfileViewModel> { appViewModelFactory }
    private val settingsViewModel by viewModels<SettingsViewModel> { appViewModelFactory }


    override fun blockFocus() {
        super.blockFocus()
        // FOCUS_BLOCK_DESCENDANTS stops every entry inside the page layout from taking focus until
        // enableFocus runs.
        requireView().findViewById<MainFocusLayout>(R.id.main_setting_page)?.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun enableFocus() {
        super.enableFocus()
        // FOCUS_AFTER_DESCENDANTS lets the entries take focus again, with the layout itself
        // getting focus only when no child wants it.
        requireView().findViewById<MainFocusLayout>(R.id.main_setting_page)?.descendantFocusability =
            ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    override fun onPageSelected() {
        // Settings opened from the sidebar: the list is there only now, so it takes the focus now.
        (activity as? MainActivity)?.clearSideBarFocus()
        context?.let {
            // Animates the page layout's background from the secondary settings colour to black;
            // onPageUnselected runs the same animation with the two colours swapped.
            getColorAnimatorForTransition(
                ContextCompat.getColor(it, R.color.settings_secondary),
                ContextCompat.getColor(it, R.color.black),
                requireView().findViewById<MainFocusLayout>(R.id.main_setting_page)
            ).start()
        }
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        context?.let {
            getColorAnimatorForTransition(
                ContextCompat.getColor(it, R.color.black),
                ContextCompat.getColor(it, R.color.settings_secondary),
                requireView().findViewById<MainFocusLayout>(R.id.main_setting_page)
            ).start()
        }
    }

    override fun onDestroyView() {
        // The page's view has already left the window here, so the listener comes off the window's
        // observer, where it was merged when the view was attached. Leaving it
        // there would keep the fragment reachable through the view tree observer.
        activity?.window?.decorView
            ?.viewTreeObserver
            ?.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    override fun initViewModels() {
        super.initViewModels()
        // Registers this page under PROFILE_AND_SETTINGS with an empty callback; if the navigation
        // graph is null, no registration happens.
        eventViewModel.navigationGraph?.currentPage(currentPageId, this) { }
    }

    override fun initViews() {
        super.initViews()
        // Null when the parent is not a SettingsFragment; every key listener below then returns
        // false, so key events fall through to default handling.
        val settingFragment = parentFragment as? SettingsFragment

        // Seeds the focus-return target with the language entry's id before anything is focused;
        // if that view is not found, -1 is stored instead.
        requireView().findViewById<MainFocusLayout>(R.id.main_setting_page).lastSelectedPos =
            requireView().findViewById<MaterialTextView>(R.id.app_language_setting)?.id ?: -1
        // Added to the page layout's observer, but on attach it is merged into the window's
        // observer, which is why onDestroyView removes it from the decor view.
        requireView().findViewById<MainFocusLayout>(R.id.main_setting_page).viewTreeObserver.addOnGlobalFocusChangeListener(
            focusListener
        )

        //App Language
        requireView().findViewById<MaterialTextView>(R.id.app_language_setting).onFocusColor(
            brandingColor,
            ComponentId.APP_LANGUAGE
        )
        // Consumes the key only when the parent's onKeyEvent returns true; every entry below uses
        // the same pattern.
        requireView().findViewById<MaterialTextView>(R.id.app_language_setting)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Save Log In
        requireView().findViewById<MaterialTextView>(R.id.save_log_in_setting).onFocusColor(
            brandingColor,
            ComponentId.SAVE_LOG_IN
        )
        requireView().findViewById<MaterialTextView>(R.id.save_log_in_setting)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Remember Profile
        requireView().findViewById<MaterialTextView>(R.id.remember_profile_setting).onFocusColor(
            brandingColor,
            ComponentId.REMEMBER_PROFILE
        )
        requireView().findViewById<MaterialTextView>(R.id.remember_profile_setting)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Date And Time
        requireView().findViewById<MaterialTextView>(R.id.date_time_setting).onFocusColor(
            brandingColor,
            ComponentId.DATE_AND_TIME
        )
        requireView().findViewById<MaterialTextView>(R.id.date_time_setting)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Account Information
        requireView().findViewById<MaterialTextView>(R.id.account_info_setting).onFocusColor(
            brandingColor,
            ComponentId.ACCOUNT_INFO
        )
        requireView().findViewById<MaterialTextView>(R.id.account_info_setting)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Content Settings
        requireView().findViewById<MaterialTextView>(R.id.content_setting).onFocusColor(
            brandingColor,
            ComponentId.CONTENT_SETTINGS
        )
        requireView().findViewById<MaterialTextView>(R.id.content_setting)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Player Settings
        requireView().findViewById<MaterialTextView>(R.id.player_setting).onFocusColor(
            brandingColor,
            ComponentId.PLAYER_SETTINGS
        )
        requireView().findViewById<MaterialTextView>(R.id.player_setting)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Animation
        requireView().findViewById<MaterialTextView>(R.id.animation_setting).onFocusColor(
            brandingColor,
            ComponentId.ANIMATION
        )
        requireView().findViewById<MaterialTextView>(R.id.animation_setting)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Launch Speed Test
        requireView().findViewById<MaterialTextView>(R.id.launch_speed_test).onFocusColor(
            backgroundFocusedColor = brandingColor,
            componentId = ComponentId.LAUNCH_SPEED_TEST
        )
        // Plain entries such as language or date and time get only focus colours and key
        // forwarding here; only the action entries have click listeners.
        requireView().findViewById<MaterialTextView>(R.id.launch_speed_test).setOnClickListener {
            NavigationUtils.gotoSpeedTest(requireContext())
        }
        requireView().findViewById<MaterialTextView>(R.id.launch_speed_test)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Open Changelog
        requireView().findViewById<MaterialTextView>(R.id.open_changelog).onFocusColor(
            backgroundFocusedColor = brandingColor,
            componentId = ComponentId.WHATS_NEW
        )
        requireView().findViewById<MaterialTextView>(R.id.open_changelog).setOnClickListener {
            // The changelog opens only inside ifNetworkConnected; the speed test above has no such
            // check.
            ifNetworkConnected {
                NavigationUtils.goToChangelog(requireContext())
            }
        }
        requireView().findViewById<MaterialTextView>(R.id.open_changelog)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Clear Cache
        requireView().findViewById<MaterialTextView>(R.id.clear_cache).onFocusColor(
            backgroundFocusedColor = brandingColor,
            componentId = ComponentId.CLEAR_CACHE
        )
        requireView().findViewById<MaterialTextView>(R.id.clear_cache).setOnClickListener {
            showClearCacheAlert()
        }
        requireView().findViewById<MaterialTextView>(R.id.clear_cache)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Clear Search History
        requireView().findViewById<MaterialTextView>(R.id.clear_category_search_history).onFocusColor(
            backgroundFocusedColor = brandingColor,
            componentId = ComponentId.CLEAR_SEARCH_HISTORY
        )
        requireView().findViewById<MaterialTextView>(R.id.clear_category_search_history).setOnClickListener {
            // The search history is cleared only after the user confirms in the dialog; the
            // snackbar reports it afterwards.
            showClearSearchHistoryDialog(requireContext()) {
                viewModel.clearSearchHistory()
                showDeleteSnackBar(R.string.search_history_cleared)
            }
        }
        requireView().findViewById<MaterialTextView>(R.id.clear_category_search_history)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Clear User Data
        requireView().findViewById<MaterialTextView>(R.id.clear_user_all_data).onFocusColor(
            backgroundFocusedColor = brandingColor,
            componentId = ComponentId.CLEAR_USER_ALL_DATA
        )
        requireView().findViewById<MaterialTextView>(R.id.clear_user_all_data)
            .setOnClickListener {
                // The network check runs once before the confirmation dialog is shown and again
                // after confirmation, so losing the connection while the dialog is open stops the
                // clearing.
                ifNetworkConnected {
                    showClearUserAllDataDialog(requireContext()) {
                        ifNetworkConnected {
                            viewModel.clearSearchHistory()
                            profileViewModel.clearAllProfileInfo()
                            // Must come last: clearCache opens the login screen and finishes the
                            // activity. Passing false suppresses the cache toast, and saved login
                            // details are still kept when saveLogin is set.
                            clearCache(false)
                        }
                    }
                }
            }
        requireView().findViewById<MaterialTextView>(R.id.clear_user_all_data)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        //Log out
        requireView().findViewById<MaterialTextView>(R.id.log_out_button).onFocusColor(
            ContextCompat.getColor(requireContext(), R.color.dark_gray),
            ContextCompat.getColor(requireContext(), R.color.light_red),
            ContextCompat.getColor(requireContext(), R.color.black),
            ContextCompat.getColor(requireContext(), R.color.light_red),
            ComponentId.LOG_OUT
        )
        // The log-out entry passes five arguments to onFocusColor, four of them explicit colours,
        // instead of using the branding colour like the other entries.
        requireView().findViewById<MaterialTextView>(R.id.log_out_button).setOnClickListener {
            showLogOutDialog()
        }
        requireView().findViewById<MaterialTextView>(R.id.log_out_button)
            .setOnKeyListener { _, _, keyEvent ->
                return@setOnKeyListener settingFragment?.onKeyEvent(keyEvent) == true
            }

        // The provider supplies the outline, and clipToOutline on the next line trims the scroll
        // content to it.
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).outlineProvider =
            ScrollOutlineProvider
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).clipToOutline = true
    }

    // Remembers the last focused item so focus can return to it
    private val focusListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { _, view ->
            requireView().findViewById<MainFocusLayout>(R.id.main_setting_page)?.let {
                // A null view means focus left the window; the stored id is then kept. A focused
                // view with no id stores View.NO_ID.
                it.lastSelectedPos = view?.id
                    ?: requireView().findViewById<MainFocusLayout>(R.id.main_setting_page).lastSelectedPos
            }
        }

    private fun showLogOutDialog() {
        // Runs on confirmation in this order: the link view model logs out, the profile is reset,
        // settings log out, login opens with the current link and credentials, and the activity
        // finishes.
        val alertDialog = Alert(requireContext())
            .setTitle(getString(R.string.dialog_log_out_message))
            .setNegativeButton(getString(R.string.dialog_log_out_negative), null)
            .setPositiveButton(getString(R.string.dialog_log_out_positive)) { _, _ ->
                ViewModelProvider(this, appViewModelFactory).get(LinkViewModel::class.java).logout()
                // The link view model on the line above is obtained through a ViewModelProvider
                // scoped to this fragment rather than through a delegate property.
                profileViewModel.activateProfile(DEFAULT_PROFILE_D)
                settingsViewModel.logout()
                // The link and credentials are read after the logout calls above, so login
                // receives whatever those calls left in viewModel.
                NavigationUtils.gotoLogin(requireContext(), viewModel.m3uLink, viewModel.credentials)
                activity?.finish()
            }
            .show()
        // Focusing the negative button makes a stray confirm press on the remote dismiss the
        // dialog rather than log the user out; getButton may return null, hence the safe call.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.requestFocus()
    }

    /**
     * Asks for confirmation, with the default focus placed on cancel as in showLogOutDialog; only
     * the positive button clears the cache.
     */
    private fun showClearCacheAlert() {
        val alertDialog = Alert(requireContext())
            .setTitle(getString(R.string.dialog_clear_cache))
            .setNegativeButton(getString(R.string.dialog_clear_cache_negative), null)
            .setPositiveButton(getString(R.string.dialog_clear_cache_positive)) { _, _ ->
                clearCache()
            }
            .show()
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.requestFocus()
    }

    /**
     * Called with showToast true from the clear-cache dialog and with false from the
     * clear-all-data path, which shows no toast of its own.
     */
    internal fun clearCache(showToast: Boolean = true) {
        // The link and credentials are read before viewModel.clearCache runs, and only when
        // saveLogin is true. With saveLogin false, both are null and login opens with nothing
        // filled in.
        val prevM3uLink = if (viewModel.saveLogin) viewModel.m3uLink else null
        val prevCredentials = if (viewModel.saveLogin) viewModel.credentials else null

        // Runs before the navigation below, so the login screen starts after the cache is cleared.
        viewModel.clearCache()
        if (showToast) {
            Toast.makeText(context, R.string.cache_cleared_message, Toast.LENGTH_SHORT).show()
        }
        // Opens login with the values captured before clearing; the finish call below then closes
        // the current activity so the user cannot go back to this page.
        NavigationUtils.gotoLogin(requireContext(), prevM3uLink, prevCredentials)
        activity?.finish()
    }

}
