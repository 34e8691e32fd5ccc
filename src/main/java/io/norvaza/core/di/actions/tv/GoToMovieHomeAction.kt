/*
 * Navigation hook for the movie home, supplied through
 * ApplicationTvProvider.getGoToMovieHomeAction().
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToMovieHomeAction {
    fun navigate(context: Context)
}
