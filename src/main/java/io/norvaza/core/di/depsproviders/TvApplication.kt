package io.norvaza.core.di.depsproviders

/**
 * Implemented by the Application, so library screens can reach the application component.
 */
interface TvApplication {
    val applicationProvider: ApplicationTvProvider
}
