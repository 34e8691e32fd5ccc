/*
 * Injectable GoToSportsVodHomeAction that keeps no state and delegates to
 * NavigationUtils.gotoSportsVodHome with the caller's context.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.tv.GoToSportsVodHomeAction
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToSportsVodHomeActionImpl @Inject constructor() : GoToSportsVodHomeAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoSportsVodHome(context)
    }
}
