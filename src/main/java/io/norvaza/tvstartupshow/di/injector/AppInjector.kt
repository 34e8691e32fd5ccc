/*
 * Builds the app component once from StartupShowApp and keeps it globally. init must run before
 * anything reads appComponent.
 */
package io.norvaza.tvstartupshow.di.injector

import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.tvstartupshow.StartupShowApp
import io.norvaza.tvstartupshow.di.component.AppComponent
import io.norvaza.tvstartupshow.di.component.DaggerAppComponent
import io.norvaza.tvstartupshow.di.module.AppModule

object AppInjector {
	/**
	 * Reading this before init throws UninitializedPropertyAccessException.
	 */
	lateinit var appComponent: AppComponent

	fun init(app: StartupShowApp) {
		appComponent = DaggerAppComponent.builder()
				.appModule(AppModule(app))
				.webServiceModule(WebServiceModule)
				.build()
		// The component is assigned first, so members injected into the app can already reach it.
		appComponent.inject(app)
	}
}
