/*
 * Builds the changelog Dagger component lazily, once per view model instance. The application must
 * be a TvApplication, or the cast throws.
 */
package io.norvaza.tvchangelog.di

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.norvaza.core.di.depsproviders.TvApplication

class ChangelogComponentViewModel(application: Application) : AndroidViewModel(application) {

    val daggerComponent: ChangelogComponent by lazy {

        DaggerChangelogComponent
            .factory()
            .create((application as TvApplication).applicationProvider)

    }

}
