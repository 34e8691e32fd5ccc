/*
 * Hosts the profile screens in one fragment container, installing ChooseProfileFragment on a fresh
 * launch. Launch options come from intent extras. The edit flag, name, avatar and selected
 * position survive recreation through the saved bundle. A network receiver lives from onStart to
 * onStop, and pressing back on the chooser can open an exit dialog.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.utils.showHomeExitDialog
import io.norvaza.tvstartupshow.background.NetworkBroadcastReceiver
import io.norvaza.tvstartupshow.ui.fragment.base.AbsProfileFragment
import io.norvaza.tvstartupshow.ui.fragment.profile.ChooseProfileFragment
import tv.apollogrout.androidtv.R

class ProfileActivity : AbsActivity(io.norvaza.tvstartupshow.R.layout.activity_profile) {

    companion object {
        private const val PROFILE_LAUNCH_EXTRA = "PROFILE_LAUNCH_EXTRA"
        private const val PROFILE_TO_HOME_EXTRA = "PROFILE_TO_HOME_EXTRA"
        private const val PROFILE_ID_EXTRA = "PROFILE_ID_EXTRA"

        private const val IS_EDIT_PROFILE = "IS_EDIT_PROFILE"
        private const val PROFILE_NAME_KEY = "PROFILE_NAME_KEY"
        private const val PROFILE_AVATAR_KEY = "PROFILE_AVATAR_KEY"
        private const val SELECTED_PROFILE_KEY = "SELECTED_PROFILE_KEY"

        fun createIntent(context: Context) = Intent(context, ProfileActivity::class.java)
    }

    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    /**
     * Lazy, so one instance is created at the first onStart and reused, letting onStop unregister
     * the same object that was registered.
     */
    private val networkBroadcastReceiver: NetworkBroadcastReceiver by lazy { NetworkBroadcastReceiver() }

    var isShowExitDialog = true
    /**
     * Saved and restored together with name, selectedAvatar and selectedPosition. isRefresh and
     * profileId are not put in the bundle, and profileId is read again from the intent in every
     * onCreate.
     */
    var isEditProfile = false
    var isRefresh = false
    var name: String? = null
    var profileId: Int = 0
    var selectedAvatar: String? = null
    var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isShowExitDialog = intent.getBooleanExtra(PROFILE_LAUNCH_EXTRA, true)
        profileId = intent.getIntExtra(PROFILE_ID_EXTRA, 0)

        // On a fresh start the bundle is null, so these fall back to false, null, null and 0.
        isEditProfile = savedInstanceState?.getBoolean(IS_EDIT_PROFILE) ?: false
        name = savedInstanceState?.getString(PROFILE_NAME_KEY)
        selectedAvatar = savedInstanceState?.getString(PROFILE_AVATAR_KEY)
        selectedPosition = savedInstanceState?.getInt(SELECTED_PROFILE_KEY, 0) ?: 0
        // After recreation the fragment manager restores its own fragments, so the chooser is only
        // installed on first creation.
        if (savedInstanceState == null) {
            setupFragment(ChooseProfileFragment.create(intent.getBooleanExtra(PROFILE_TO_HOME_EXTRA, false)))
        }
    }

    override fun onStart() {
        super.onStart()
        networkBroadcastReceiver.register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_EDIT_PROFILE, isEditProfile)
        outState.putString(PROFILE_NAME_KEY, name)
        outState.putString(PROFILE_AVATAR_KEY, selectedAvatar)
        outState.putInt(SELECTED_PROFILE_KEY, selectedPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        networkBroadcastReceiver.unregister(this)
    }

    override fun onBackPressed() {
        // Only AbsProfileFragment instances count; last() picks the most recently added one and
        // expects at least one.
        val absProfileFragment = supportFragmentManager.fragments.filterIsInstance<AbsProfileFragment>()
        if (absProfileFragment.last() is ChooseProfileFragment && isShowExitDialog) {
            showHomeExitDialog(this) {
                finishAffinity()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun setupFragment(fragment: Fragment) {
        // Without a back-stack entry, back never returns to the replaced fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
