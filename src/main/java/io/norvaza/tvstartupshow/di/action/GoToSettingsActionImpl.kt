/*
 * Injectable GoToSettingsAction that keeps no state and delegates to NavigationUtils.gotoSettings
 * with the caller's context.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.tv.GoToSettingsAction
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToSettingsActionImpl @Inject constructor() : GoToSettingsAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoSettings(context)
    }
}
