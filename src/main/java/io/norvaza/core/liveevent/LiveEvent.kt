/*
 * Provides LiveData that gives each observer a value only once, and only if it was set after that
 * observer registered. Every observer is wrapped in an EventObserver kept in a shared set;
 * setValue and postValue first flag all wrappers, and each wrapper forwards only the next
 * onChanged call.
 */
package io.norvaza.core.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArraySet

open class LiveEvent<T> : LiveData<T>() {
    /**
     * CopyOnWriteArraySet lets notifyObservers iterate while other calls add or remove observers.
     */
    private val observers: MutableSet<EventObserver<T>> = CopyOnWriteArraySet()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val eventObserver = EventObserver(observer)
        observers.add(eventObserver)
        super.observe(owner, eventObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        val eventObserver = EventObserver(observer)
        observers.add(eventObserver)
        super.observeForever(eventObserver)
    }

    // Accepts either the wrapper or the original observer it wraps.
    override fun removeObserver(observer: Observer<in T>) {
        // The set holds wrappers, so removing by the caller's original observer fails and the
        // lookup finds the wrapper whose observer matches.
        val removeMe = if (!observers.remove<Observer<in T>>(observer)) {
            val eventObserver = observers.firstOrNull { it.observer == observer }
            eventObserver?.let { observers.remove(eventObserver) }
            eventObserver
        } else {
            observer
        }
        super.removeObserver((removeMe ?: observer) as Observer<in T>)
    }

    override fun setValue(value: T) {
        // Flags must be raised before super.setValue dispatches, or the wrappers would drop this
        // value.
        notifyObservers()
        super.setValue(value)
    }

    override fun postValue(value: T) {
        notifyObservers()
        super.postValue(value)
    }

    private fun notifyObservers() {
        observers.forEach {
            it.notifyNewValue()
        }
    }

    // Delivers a value only once, and only after a new value has been set.
    private class EventObserver<T>(val observer: Observer<in T>) : Observer<T> {

        private var hasUnprocessedChange = false

        fun notifyNewValue() {
            hasUnprocessedChange = true
        }

        override fun onChanged(t: T) {
            if (hasUnprocessedChange) {
                hasUnprocessedChange = false
                observer.onChanged(t)
            }
        }
    }
}
