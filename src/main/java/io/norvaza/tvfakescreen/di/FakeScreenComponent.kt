/*
 * Dagger component built through its Factory from the application's ApplicationTvProvider; each
 * link-mode fragment builds one in onCreate to fill its FakePlayerAction field.
 */
package io.norvaza.tvfakescreen.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationTvProvider
import io.norvaza.tvfakescreen.ui.fragment.LinkLiveTvFragment
import io.norvaza.tvfakescreen.ui.fragment.LinkLiveTvGridFragment

/** Injects the link-mode channel screens from the application's provider. */
@Component(dependencies = [ApplicationTvProvider::class])
interface FakeScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(appProvider: ApplicationTvProvider): FakeScreenComponent
    }

    fun inject(target: LinkLiveTvFragment)
    fun inject(target: LinkLiveTvGridFragment)
}
