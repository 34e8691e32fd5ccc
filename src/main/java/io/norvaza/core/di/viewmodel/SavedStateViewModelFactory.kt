/*
 * Builds activity ViewModels from a lambda given a SavedStateHandle. lazyViewModel wraps a
 * SavedStateViewModelFactory in ViewModelLazy, so the model is created on first access and kept in
 * the activity's viewModelStore.
 */
package io.norvaza.core.di.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.savedstate.SavedStateRegistryOwner

inline fun <reified T: ViewModel> AppCompatActivity.lazyViewModel(noinline create: (SavedStateHandle) -> T) =
        ViewModelLazy(T::class , { viewModelStore }, {
            SavedStateViewModelFactory(this , create)
        }) as Lazy<T>

/**
 * Builds the view model with creator, handing it the SavedStateHandle of owner's saved state.
 */
class SavedStateViewModelFactory<T : ViewModel>(
        owner: SavedStateRegistryOwner,
        private val creator: (SavedStateHandle) -> T
) : AbstractSavedStateViewModelFactory(owner, null) {

    // The creator's result is returned for any key and modelClass, so each factory instance only
    // makes sense for its own type T.
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM =
            creator(handle) as VM
}
