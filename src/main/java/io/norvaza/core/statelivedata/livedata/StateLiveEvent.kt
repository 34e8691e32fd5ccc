/*
 * Applies the same state routing as StateLiveData to a LiveEvent of StatefulData, turning each
 * emitted value into data, error and loading callbacks. The inner StateObserver does the routing,
 * and OneTimeObserver detaches itself after the first value that is not LOADING. The four observe
 * methods only choose between owner-bound and forever registration, and between the two wrappers.
 * Unlike StateLiveData, a LOADING value never forwards its data.
 */
package io.norvaza.core.statelivedata.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData

public open class StateLiveEvent<T : Any> : LiveEvent<StatefulData<T>>() {
    private open inner class StateObserver(
            private val observer: Observer<T?>,
            private val errorObserver: Observer<DataErrorType?> = Observer {},
            private val loadingObserver: Observer<Boolean> = Observer {}
    ) : Observer<StatefulData<T>> {

        // The parameter is non-null here; states other than LOADING, SUCCESS and ERROR reach the
        // empty branch and change nothing.
        override fun onChanged(t: StatefulData<T>) {
            when (t?.state) {
                // Only the flag is raised; any data already carried in a loading value is ignored.
                State.LOADING -> {
                    loadingObserver.onChanged(true)
                }
                // Data is forwarded even when null, and the loading flag is then cleared.
                State.SUCCESS -> {
                    observer.onChanged(t.data)
                    loadingObserver.onChanged(false)
                }
                State.ERROR -> {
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
        // Callbacks run before removal, so the final SUCCESS or ERROR value is still delivered;
        // LOADING values leave the observer registered.
        override fun onChanged(t: StatefulData<T>) {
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
     * Without an owner, the wrapper stays registered until a value that is not LOADING arrives.
     */
    public fun observeStateOnce(
            observer: Observer<T?>,
            errorObserver: Observer<DataErrorType?> = Observer {},
            loadingObserver: Observer<Boolean> = Observer {}
    ) {
        observeForever(OneTimeObserver(
                observer = observer,
                errorObserver = errorObserver,
                loadingObserver = loadingObserver
        ))
    }

    /**
     * Same one-time wrapper as above, but registered through the owner-bound observe instead of
     * observeForever.
     */
    public fun observeStateOnce(
            owner: LifecycleOwner,
            observer: Observer<T?>,
            errorObserver: Observer<DataErrorType?> = Observer {},
            loadingObserver: Observer<Boolean> = Observer {}
    ) {
        observe(owner, OneTimeObserver(
                observer = observer,
                errorObserver = errorObserver,
                loadingObserver = loadingObserver
        ))
    }
}
