package io.norvaza.core.statelivedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveEvent

/**
 * Use For observe Livedata
 * Automatically handle onError and onLoading
 * */
fun <T : Any> StateLiveData<T>.handle(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) {
    // The owner must also be a LifecycleOwner, or this cast throws ClassCastException before
    // anything is observed. Unless overridden, errors go to the owner's handleError and loading
    // flags to its handleLoading.
    observeState(owner as LifecycleOwner, observer.skipNull(), errorObserver.skipNull(), loadingObserver)
}

/**
 * Use For observe Livedata once
 * Automatically handle onError and onLoading
 * */
fun <T : Any> StateLiveData<T>.handleOnce(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) {
    // Same cast rule as handle: an owner that is not a LifecycleOwner throws here.
    observeStateOnce(owner as LifecycleOwner, observer.skipNull(), errorObserver.skipNull(), loadingObserver)
}

/**
 * Use For observe Livedata
 * Automatically handle onError and onLoading
 * */
fun <T : Any> StateLiveEvent<T>.handle(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) {
    // As with the StateLiveData overload, the owner must be a LifecycleOwner or the cast throws.
    observeState(owner as LifecycleOwner, observer.skipNull(), errorObserver.skipNull(), loadingObserver)
}

/**
 * Use For observe Livedata once
 * Automatically handle onError and onLoading
 * */
fun <T : Any> StateLiveEvent<T>.handleOnce(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) {
    observeStateOnce(owner as LifecycleOwner, observer.skipNull(), errorObserver.skipNull(), loadingObserver)
}

/**
 * The state observers hand over nullable data and errors; a null reaches none of these
 * observers.
 */
private fun <T : Any> Observer<T>.skipNull(): Observer<T?> = Observer { it?.let(::onChanged) }
