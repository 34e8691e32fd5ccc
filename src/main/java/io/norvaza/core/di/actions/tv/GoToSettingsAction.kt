/*
 * Navigation hook for settings, supplied through ApplicationTvProvider.getGoToSettingsAction().
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToSettingsAction {
    fun navigate(context: Context)
}
