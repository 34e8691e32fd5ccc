/*
 * Exposes application-level objects through plain getters: app identity values and the changelog
 * file string, the settings repository, the ViewModel provider map, and the login, link-screen
 * player and home navigation actions. Components that depend on it reach these only through this
 * interface, so every implementer must supply each getter.
 */
package io.norvaza.core.di.depsproviders

import android.content.Context
import androidx.lifecycle.ViewModel
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.core.di.actions.tv.GoToLiveTvHomeAction
import io.norvaza.core.di.actions.tv.GoToMovieHomeAction
import io.norvaza.core.di.actions.tv.GoToMyListAction
import io.norvaza.core.di.actions.tv.GoToRecentAction
import io.norvaza.core.di.actions.tv.GoToSettingsAction
import io.norvaza.core.di.actions.tv.GoToSportsVodHomeAction
import io.norvaza.core.di.actions.tv.GoToTvGuideHomeAction
import io.norvaza.core.di.actions.tv.GoToTvShowHomeAction
import javax.inject.Provider

/**
 * What the application component hands to the components of the UI libraries (base, changelog,
 * link screen), which depend on it instead of on the app module.
 */
interface ApplicationTvProvider {
    fun getContext(): Context

    fun getVersionName(): String

    fun getApplicationId(): String

    /**
     * Returns a String, not a File, so the caller decides how to open it.
     */
    fun getChangelogFile(): String

    fun getSettingRepo(): SettingsRepo

    fun getViewModelMap(): Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>

    fun getGoToLoginAction(): GoToLoginAction

    fun getFakePlayerAction(): FakePlayerAction

    fun getGoToLiveTvHomeAction(): GoToLiveTvHomeAction

    fun getGoToMovieHomeAction(): GoToMovieHomeAction

    fun getGoToMyListAction(): GoToMyListAction

    fun getGoToRecentAction(): GoToRecentAction

    fun getGoToSettingsAction(): GoToSettingsAction

    fun getGoToSportsVodHomeAction(): GoToSportsVodHomeAction

    fun getGoToTvGuideHomeAction(): GoToTvGuideHomeAction

    fun getGoToTvShowHomeAction(): GoToTvShowHomeAction
}
