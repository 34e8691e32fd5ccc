/*
 * Qualifier selecting the SingleSampleMediaSource.Factory that reads through the HTTP data source
 * factory.
 */
package io.norvaza.core.di.module

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
internal annotation class HttpMediaSourceFactory
