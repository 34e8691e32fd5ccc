/*
 * Navigation hook for the TV guide home, supplied through
 * ApplicationTvProvider.getGoToTvGuideHomeAction().
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToTvGuideHomeAction {
    fun navigate(context: Context)
}
