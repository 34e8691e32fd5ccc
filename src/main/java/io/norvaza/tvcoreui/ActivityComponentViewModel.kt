/*
 * Holds a Dagger BaseComponent inside a view model so the component outlives configuration
 * changes.
 */
package io.norvaza.tvcoreui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.norvaza.core.di.depsproviders.TvApplication
import io.norvaza.tvcoreui.di.BaseComponent
import io.norvaza.tvcoreui.di.DaggerBaseComponent

class ActivityComponentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first access. The cast throws if the Application is not a TvApplication.
     */
    val daggerComponent: BaseComponent by lazy {
        val appProvider = (application as TvApplication).applicationProvider
        DaggerBaseComponent.factory().create(appProvider)
    }

}
