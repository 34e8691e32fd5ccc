/*
 * Injectable GoToRecentAction that keeps no state and delegates to NavigationUtils.gotoRecent with
 * the caller's context.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.tv.GoToRecentAction
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToRecentActionImpl @Inject constructor() : GoToRecentAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoRecent(context)
    }
}
