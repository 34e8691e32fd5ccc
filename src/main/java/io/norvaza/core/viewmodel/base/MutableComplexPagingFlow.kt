package io.norvaza.core.viewmodel.base

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Delegate for a paged category list flow. It replays the latest list to new collectors (a
 * recreated view gets the rows again) and never suspends an emitter.
 */
class MutableComplexPagingFlow<T> : ReadOnlyProperty<Any?, MutableSharedFlow<T>> {
    private val flow = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun getValue(thisRef: Any?, property: KProperty<*>): MutableSharedFlow<T> = flow
}
