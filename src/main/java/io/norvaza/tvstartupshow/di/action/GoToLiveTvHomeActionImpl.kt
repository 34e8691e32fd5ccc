/*
 * Injectable GoToLiveTvHomeAction that keeps no state and delegates to
 * NavigationUtils.gotoLiveTvHome with the caller's context.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.tv.GoToLiveTvHomeAction
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToLiveTvHomeActionImpl @Inject constructor() : GoToLiveTvHomeAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoLiveTvHome(context)
    }
}
