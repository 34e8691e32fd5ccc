package io.norvaza.core.di

import javax.inject.Scope

/**
 * Bindings with this scope live as long as the activity-level component that declares it.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
