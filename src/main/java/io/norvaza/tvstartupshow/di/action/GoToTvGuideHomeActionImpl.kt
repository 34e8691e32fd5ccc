/*
 * Injectable GoToTvGuideHomeAction that keeps no state and delegates to
 * NavigationUtils.gotoTvGuideHome with the caller's context.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.tv.GoToTvGuideHomeAction
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToTvGuideHomeActionImpl @Inject constructor() : GoToTvGuideHomeAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoTvGuideHome(context)
    }
}
