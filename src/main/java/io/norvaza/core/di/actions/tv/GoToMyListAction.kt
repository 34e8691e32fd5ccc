/*
 * Navigation hook for my list, supplied through ApplicationTvProvider.getGoToMyListAction().
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToMyListAction {
    fun navigate(context: Context)
}
