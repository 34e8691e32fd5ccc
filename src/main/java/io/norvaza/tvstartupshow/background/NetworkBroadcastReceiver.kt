/*
 * Connectivity-change receiver that stores a pending-refresh flag on MainActivity or
 * ProfileActivity while the network is down. Once the network is back, it clears the flag and
 * refreshes the screen. Because onReceive type-checks its context, it must be registered and
 * unregistered with the activity itself.
 */
package io.norvaza.tvstartupshow.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.ProfileActivity
import io.norvaza.tvstartupshow.ui.fragment.base.AbsProfileFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.SettingsFragment

class NetworkBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context also falls to the else branch, where both safe casts yield null and
        // nothing happens.
        if (context != null && NetworkUtils.isConnected(context)) {
            if (context is MainActivity) {
                if (context.isRefresh) {
                    context.isRefresh = false

                    // The last AbsFragment is treated as the visible screen. last() throws
                    // NoSuchElementException if none is attached.
                    val fragment = getFragments(context).last()
                    // Recreation is skipped on the settings screen, but the flag is still cleared.
                    if (fragment !is SettingsFragment) {
                        context.recreate()
                    }
                }
            } else if (context is ProfileActivity) {
                if (context.isRefresh) {
                    context.isRefresh = false

                    val fragment = getFragments(context).last()
                    fragment.refresh()
                }
            }
        } else {
            // Mark the activity so it refreshes once the connection is back
            (context as? MainActivity?)?.isRefresh = true
            (context as? ProfileActivity?)?.isRefresh = true
        }
    }

    companion object {
        private const val INTENT_ACTION_NAME = "android.net.conn.CONNECTIVITY_CHANGE"
    }

    /**
     * Each access builds a new filter for the same action.
     */
    private val intentFilter: IntentFilter
        get() = IntentFilter(INTENT_ACTION_NAME)

    fun register(context: Context) {
        context.registerReceiver(this, intentFilter)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    /**
     * Overloads are picked by the smart-cast activity type, and each keeps only that activity's
     * fragment base class.
     */
    private fun getFragments(activity: MainActivity): List<AbsFragment> {
        return activity.supportFragmentManager.fragments.filterIsInstance<AbsFragment>()
    }

    private fun getFragments(activity: ProfileActivity): List<AbsProfileFragment> {
        return activity.supportFragmentManager.fragments.filterIsInstance<AbsProfileFragment>()
    }
}
