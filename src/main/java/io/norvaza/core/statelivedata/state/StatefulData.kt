/*
 * Wraps a value with a State and an optional DataErrorType, with a builder for each state and
 * helpers that merge many results into one state and one error.
 */
package io.norvaza.core.statelivedata.state

import io.norvaza.core.error.DataErrorType

data class StatefulData<T>(
    val state: State,
    val data: T? = null,
    val error: DataErrorType? = null
) {
    companion object {
        fun <T> loading(data: T? = null): StatefulData<T> = StatefulData(State.LOADING, data)

        fun <T> success(data: T?): StatefulData<T> = StatefulData(State.SUCCESS, data)

        fun <T> error(error: DataErrorType, data: T? = null): StatefulData<T> = StatefulData(State.ERROR, data, error)

        fun <T> unknownError(throwable: Throwable? = null): StatefulData<T> = error(DataErrorType.UnknownError(throwable))
    }
}

val StatefulData<*>.isSuccess: Boolean get() = state == State.SUCCESS

/**
 * Any ERROR makes the whole ERROR, otherwise any LOADING makes it LOADING; SUCCESS only when all succeeded.
 */
fun getMergedState(items: Collection<StatefulData<*>>): State = when {
    // An empty collection matches neither check, reaches else and counts as SUCCESS.
    items.any { it.state == State.ERROR } -> State.ERROR
    items.any { it.state == State.LOADING } -> State.LOADING
    else -> State.SUCCESS
}

/**
 * Returns the first non-null error in iteration order, whatever that item's state; empty or
 * error-free input gives null. For example, [success, error A, error B] gives A.
 */
fun getMergedError(items: Collection<StatefulData<*>>): DataErrorType? = items.firstOrNull { it.error != null }?.error

/**
 * JvmName keeps this from clashing with the top-level function, which compiles to the same static
 * JVM signature.
 */
@JvmName("mergedState")
fun Collection<StatefulData<*>>.getMergedState(): State = getMergedState(this)

@JvmName("mergedError")
fun Collection<StatefulData<*>>.getMergedError(): DataErrorType? = getMergedError(this)
