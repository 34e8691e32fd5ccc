/*
 * Binds each core action interface to this app's implementation, so any class injecting an action
 * receives the local class. Every method here is abstract, and Dagger builds the implementation
 * through its own injectable constructor, so each Impl must be constructible by Dagger. No scope
 * is declared on these bindings, so whether an action is shared or recreated depends only on the
 * Impl class. A core action injected elsewhere with no binding here fails at compile time, and
 * binding the same interface twice also fails.
 */
package io.norvaza.tvstartupshow.di.component.interfaces

import dagger.Binds
import dagger.Module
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
import io.norvaza.tvstartupshow.di.action.FakePlayerActionImpl
import io.norvaza.tvstartupshow.di.action.GoToLiveTvHomeActionImpl
import io.norvaza.tvstartupshow.di.action.GoToLoginActionImpl
import io.norvaza.tvstartupshow.di.action.GoToMovieHomeActionImpl
import io.norvaza.tvstartupshow.di.action.GoToMyListActionImpl
import io.norvaza.tvstartupshow.di.action.GoToRecentActionImpl
import io.norvaza.tvstartupshow.di.action.GoToSettingsActionImpl
import io.norvaza.tvstartupshow.di.action.GoToSportsVodHomeActionImpl
import io.norvaza.tvstartupshow.di.action.GoToTvGuideHomeActionImpl
import io.norvaza.tvstartupshow.di.action.GoToTvShowHomeActionImpl

@Module
interface ActionsBindingModule {
	/**
	 * Dagger matches a binding by its parameter and return types, not its method name, so the
	 * shorter name here has no effect.
	 */
	@Binds
	fun bindGoSportsVodHomeAction(goToSportsVodHomeActionImpl: GoToSportsVodHomeActionImpl): GoToSportsVodHomeAction

	@Binds
	fun bindGoToLiveTvHomeAction(goToLiveTvHomeActionImpl: GoToLiveTvHomeActionImpl): GoToLiveTvHomeAction

	/**
	 * The interface comes from the mobile action package but is still bound to an implementation
	 * in this TV app.
	 */
	@Binds
	fun bindGoToLoginAction(goToLoginActionImpl: GoToLoginActionImpl): GoToLoginAction

	@Binds
	fun bindGoToMovieHomeAction(goToMovieHomeActionImpl: GoToMovieHomeActionImpl): GoToMovieHomeAction

	@Binds
	fun bindGoToMyListAction(goToMyListActionImpl: GoToMyListActionImpl): GoToMyListAction

	@Binds
	fun bindGoToRecentAction(goToRecentActionImpl: GoToRecentActionImpl): GoToRecentAction

	@Binds
	fun bindGoToSettingsAction(goToSettingsActionImpl: GoToSettingsActionImpl): GoToSettingsAction

	@Binds
	fun bindGoToTvGuideHomeAction(goToTvGuideHomeActionImpl: GoToTvGuideHomeActionImpl): GoToTvGuideHomeAction

	@Binds
	fun bindGoToTvShowHomeAction(goToTvShowHomeActionImpl: GoToTvShowHomeActionImpl): GoToTvShowHomeAction

	/**
	 * Missing the bind prefix is harmless, because method names play no part in the graph.
	 */
	@Binds
	fun fakePlayerAction(fakePlayerActionImpl: FakePlayerActionImpl): FakePlayerAction
}
