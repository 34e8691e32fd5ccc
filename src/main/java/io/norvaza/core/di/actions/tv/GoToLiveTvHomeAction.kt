/*
 * Navigation hook for the live TV home, supplied through
 * ApplicationTvProvider.getGoToLiveTvHomeAction().
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToLiveTvHomeAction {
    fun navigate(context: Context)
}
