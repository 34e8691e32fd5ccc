/*
 * Wraps each observer in an EventObserver that follows its owner's lifecycle; LiveData delivers to
 * the wrapper, which forwards the value or stashes it. The set of wrappers lets removeObserver
 * find the wrapper for a raw observer, because LiveData only knows the wrapper.
 */
package io.norvaza.core.resumedlivedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

/**
 * [LiveData] whose [Observer]s are only notified while their owner is resumed. The latest value
 * received while the owner is not resumed is delivered once it resumes.
 */
open class ResumedLiveData<T> : LiveData<T>() {

    private val observers = mutableSetOf<EventObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val eventObserver = EventObserver(owner, observer)
        observers.add(eventObserver)
        super.observe(owner, eventObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // When the caller passes a wrapper itself, that wrapper is what LiveData registered, so it
        // can be removed directly.
        if (observers.remove<Observer<in T>?>(observer as? EventObserver)) {
            super.removeObserver(observer)
            return
        }

        // A raw observer is matched to its wrapper; if none is found, the call falls through to
        // LiveData, which covers observers added directly, such as through observeForever.
        observers.firstOrNull { it.observer == observer }
            ?.let { obs ->
                observers.remove(obs)
                super.removeObserver(obs)
            }
            ?: super.removeObserver(observer)
    }

    private class EventObserver<T> constructor(val owner: LifecycleOwner, val observer: Observer<in T>) : Observer<T> {

        private var shouldNotify = false

        private var unprocessedData: T? = null

        init {
            owner.lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    shouldNotify = true
                    // Only the latest stashed value survives: if 1 and then 2 arrive while paused,
                    // only 2 is delivered on resume.
                    unprocessedData?.let {
                        this@EventObserver.onChanged(unprocessedData!!)
                        unprocessedData = null
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    shouldNotify = false
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    owner.lifecycle.removeObserver(this)
                }

            })

            // Sets the starting gate from the current state, so an observer added while already
            // resumed is notified at once.
            shouldNotify = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }

        override fun onChanged(t: T) {
            if (shouldNotify) {
                observer.onChanged(t)
            } else {
                unprocessedData = t
            }
        }

    }
}
