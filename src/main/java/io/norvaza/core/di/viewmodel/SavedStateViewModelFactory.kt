package io.norvaza.core.di.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

/**
 * create runs only when viewModelStore holds no T yet; later reads reuse the stored instance.
 */
inline fun <reified T: ViewModel> AppCompatActivity.lazyViewModel(noinline create: (SavedStateHandle) -> T) =
        ViewModelLazy(T::class , { viewModelStore }, {
            SavedStateViewModelFactory(this , create)
        }) as Lazy<T>
