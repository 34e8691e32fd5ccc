/*
 * Dagger component that injects ChangelogActivity from the bindings of ApplicationTvProvider,
 * which must be passed to the factory's create.
 */
package io.norvaza.tvchangelog.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationTvProvider
import io.norvaza.tvchangelog.ui.activity.ChangelogActivity

@Component(dependencies = [ApplicationTvProvider::class])
interface ChangelogComponent {

    fun inject(target: ChangelogActivity)

    @Component.Factory
    interface Factory {

        fun create(appProvider: ApplicationTvProvider): ChangelogComponent

    }

}
