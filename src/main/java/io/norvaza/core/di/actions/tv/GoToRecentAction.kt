/*
 * Navigation hook for recent items, supplied through ApplicationTvProvider.getGoToRecentAction().
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToRecentAction {
    fun navigate(context: Context)
}
