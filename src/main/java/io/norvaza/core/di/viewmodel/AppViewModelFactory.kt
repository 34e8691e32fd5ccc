/*
 * Creates ViewModels for ViewModelProvider from an injected map of classes to providers. create
 * tries the exact class first, then a registered class assignable to it, and calls that provider's
 * get on every request, so whether instances are shared depends on the provider's binding.
 */
package io.norvaza.core.di.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class AppViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class that the requested one is assignable from
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        // A class with neither an exact nor an assignable entry fails here instead of returning
        // null.
        if (creator == null) {
            throw IllegalArgumentException("Class $modelClass seems not provided in ViewModelModule")
        } else {
            try {
                return creator.get() as T
            } catch (e: Exception) {
                Log.e("AppViewModelFactory", "ViewModel instance cannot be provided", e)
                // Rethrowing after logging keeps the failure visible to ViewModelProvider's
                // caller.
                throw e
            }
        }
    }
}
