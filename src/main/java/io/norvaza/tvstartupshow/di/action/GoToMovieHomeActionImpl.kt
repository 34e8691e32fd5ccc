/*
 * Injectable GoToMovieHomeAction that keeps no state and delegates to
 * NavigationUtils.gotoMovieHome with the caller's context.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.tv.GoToMovieHomeAction
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToMovieHomeActionImpl @Inject constructor() : GoToMovieHomeAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoMovieHome(context)
    }
}
