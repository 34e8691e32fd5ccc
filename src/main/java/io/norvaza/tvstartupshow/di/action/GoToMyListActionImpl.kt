/*
 * Injectable GoToMyListAction that keeps no state and delegates to NavigationUtils.gotoMyList with
 * the caller's context.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.tv.GoToMyListAction
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToMyListActionImpl @Inject constructor() : GoToMyListAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoMyList(context)
    }
}
