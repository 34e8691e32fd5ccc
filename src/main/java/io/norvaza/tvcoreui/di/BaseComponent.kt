/*
 * Activity-scoped Dagger component that depends on an ApplicationTvProvider and injects
 * AbsActivity and AbsFragment instances.
 */
package io.norvaza.tvcoreui.di

import dagger.Component
import io.norvaza.core.di.ActivityScope
import io.norvaza.core.di.depsproviders.ApplicationTvProvider
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment

@ActivityScope
@Component(dependencies = [ApplicationTvProvider::class])
interface BaseComponent {

    /**
     * Builds the component, and the provider must be passed in, as ActivityComponentViewModel
     * does.
     */
    @Component.Factory
    interface Factory {
        fun create(appProvider: ApplicationTvProvider): BaseComponent
    }

    fun inject(target: AbsActivity)

    fun inject(target: AbsFragment)

}
