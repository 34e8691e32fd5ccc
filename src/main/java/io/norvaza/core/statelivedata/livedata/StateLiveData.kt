/*
 * Splits a LiveData of StatefulData into up to three callbacks: data, error and a loading flag.
 * Each observe method wraps the caller's observers in an inner StateObserver, which reads the
 * state of each delivered value and routes it. OneTimeObserver adds self-removal after the first
 * value that is not LOADING. Error and loading observers default to no-op lambdas, so only the
 * data observer must be given.
 */
package io.norvaza.core.statelivedata.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData

public open class StateLiveData<T : Any> : LiveData<StatefulData<T>>() {
    /**
     * Every non-null LOADING, SUCCESS or ERROR value ends with a loading callback: true for
     * LOADING, false for the other two.
     */
    private open inner class StateObserver(
            private val observer: Observer<T?>,
            private val errorObserver: Observer<DataErrorType?> = Observer {},
            private val loadingObserver: Observer<Boolean> = Observer {}
    ) : Observer<StatefulData<T>?> {

        override fun onChanged(t: StatefulData<T>?) {
            // A null value or any other state reaches the empty branch, so no callback runs and
            // the loading flag keeps its last value.
            when (t?.state) {
                State.LOADING -> {
                    // Pass on any data already present and show loading
                    t.data?.let(observer::onChanged)
                    loadingObserver.onChanged(true)
                }
                // Unlike LOADING, this branch calls the data observer even when data is null.
                State.SUCCESS -> {
                    // As data without issue, make call to observer and
                    // stop loading
                    observer.onChanged(t.data)
                    loadingObserver.onChanged(false)
                }
                // Only the error is passed on here; any data carried with the error is dropped.
                State.ERROR -> {
                    // Notify error observer and stop loading
                    errorObserver.onChanged(t.error)
                    loadingObserver.onChanged(false)
                }
                else -> { }
            }
        }
    }

    private inner class OneTimeObserver(
            observer: Observer<T?>,
            errorObserver: Observer<DataErrorType?> = Observer {},
            loadingObserver: Observer<Boolean> = Observer {}
    ) : StateObserver(
            observer = observer,
            errorObserver = errorObserver,
            loadingObserver = loadingObserver
    ) {
        // A null value also removes the observer, since t?.state is then null and so not LOADING.
        override fun onChanged(t: StatefulData<T>?) {
            super.onChanged(t)
            // Remove itself once the state is no longer loading
            if(t?.state != State.LOADING) {
                removeObserver(this)
            }
        }
    }

    public fun observeState(
            owner: LifecycleOwner,
            observer: Observer<T?>,
            errorObserver: Observer<DataErrorType?> = Observer {},
            loadingObserver: Observer<Boolean> = Observer {}
    ) {
        observe(owner, StateObserver(
                observer = observer,
                errorObserver = errorObserver,
                loadingObserver = loadingObserver
        ))
    }

    public fun observeStateForever(
            observer: Observer<T?>,
            errorObserver: Observer<DataErrorType?> = Observer {},
            loadingObserver: Observer<Boolean> = Observer {}
    ) {
        observeForever(StateObserver(
                observer = observer,
                errorObserver = errorObserver,
                loadingObserver = loadingObserver
        ))
    }

    /**
     * If a value is already set, LiveData delivers it on registration. A current SUCCESS value
     * therefore fires once and detaches at once, while a current LOADING value keeps the wrapper
     * until a later value.
     */
    public fun observeStateOnce(
            observer: Observer<T?>,
            errorObserver: Observer<DataErrorType?> = Observer {},
            loadingObserver: Observer<Boolean> = Observer {}
    ) {
        observeForever(
                OneTimeObserver(
                        observer = observer,
                        errorObserver = errorObserver,
                        loadingObserver = loadingObserver
                )
        )
    }

    /**
     * Delivery waits for the owner to be at least started, and the wrapper is also dropped when
     * the owner is destroyed, even if no final value came.
     */
    public fun observeStateOnce(
            owner: LifecycleOwner,
            observer: Observer<T?>,
            errorObserver: Observer<DataErrorType?> = Observer {},
            loadingObserver: Observer<Boolean> = Observer {}
    ) {
        observe(
                owner,
                OneTimeObserver(
                        observer = observer,
                        errorObserver = errorObserver,
                        loadingObserver = loadingObserver
                )
        )
    }
}
