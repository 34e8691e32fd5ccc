package io.norvaza.core.di.module

import dagger.Module

/**
 * Groups the core modules the application component installs.
 */
@Module(
    includes = [ViewModelModule::class, CoreDependencyModule::class, DataBaseModule::class,
        WebServiceModule::class, MediaPlayerModule::class]
)
class CoreModule
