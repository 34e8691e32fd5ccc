/*
 * Qualifier selecting the SingleSampleMediaSource.Factory that reads through FileDataSource rather
 * than HTTP.
 */
package io.norvaza.core.di.module

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
internal annotation class FileMediaSourceFactory
