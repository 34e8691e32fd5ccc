/*
 * Defines the singleton Dagger component that merges Android injection, app, core and
 * action-binding modules. It injects the application, activities and fragments, and exposes the
 * ApplicationTvProvider dependencies. AppInjector builds the one instance.
 */
package io.norvaza.tvstartupshow.di.component

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import io.norvaza.core.di.depsproviders.ApplicationTvProvider
import io.norvaza.core.di.module.CoreModule
import io.norvaza.tvstartupshow.StartupShowApp
import io.norvaza.tvstartupshow.di.component.interfaces.ActionsBindingModule
import io.norvaza.tvstartupshow.di.injector.ActivityInjector
import io.norvaza.tvstartupshow.di.injector.FragmentInjector
import io.norvaza.tvstartupshow.di.module.AppModule
import javax.inject.Singleton

/**
 * Singleton-scoped bindings live as long as this component, which AppInjector holds for the whole
 * process.
 */
@Singleton
@Component(
		modules = [AndroidInjectionModule::class, AppModule::class, CoreModule::class,
			ActionsBindingModule::class])
interface AppComponent : AndroidInjector<StartupShowApp>, ActivityInjector, FragmentInjector,
		ApplicationTvProvider
