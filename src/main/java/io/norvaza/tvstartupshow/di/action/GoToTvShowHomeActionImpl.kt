/*
 * Injectable GoToTvShowHomeAction that keeps no state and delegates to
 * NavigationUtils.gotoTvShowHome with the caller's context.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.tv.GoToTvShowHomeAction
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToTvShowHomeActionImpl @Inject constructor() : GoToTvShowHomeAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoTvShowHome(context)
    }
}
