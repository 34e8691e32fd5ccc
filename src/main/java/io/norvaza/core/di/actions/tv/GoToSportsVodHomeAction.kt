/*
 * Navigation hook for the sports VOD home, supplied through
 * ApplicationTvProvider.getGoToSportsVodHomeAction().
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToSportsVodHomeAction {
    fun navigate(context: Context)
}
