/*
 * Navigation hook for the TV show home, supplied through
 * ApplicationTvProvider.getGoToTvShowHomeAction().
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToTvShowHomeAction {
    fun navigate(context: Context)
}
