package io.norvaza.core.viewmodel.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Runs block in viewModelScope; an exception it throws goes to CoroutineUtils.errorHandler and is
 * not rethrown.
 */
fun AbsViewModel.launchWithErrorHandler(
    dispatcher: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launch(CoroutineUtils.errorHandler + dispatcher, block = block)

/**
 * Posts LOADING (unless showLoading is false), then the result of block. An exception thrown by
 * block is posted as an unknown error, so observers always get a final state.
 */
fun <T : Any> AbsViewModel.launchWithSubscription(
    stateLiveData: MutableStateLiveData<T>,
    dispatcher: CoroutineContext = EmptyCoroutineContext,
    showLoading: Boolean = true,
    block: suspend CoroutineScope.() -> StatefulData<T>
): Job = launchWithErrorHandler(dispatcher) {
    if (showLoading) stateLiveData.postValue(StatefulData.loading())
    stateLiveData.postValue(
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            StatefulData.unknownError(e)
        }
    )
}

/**
 * Posts the result of block; a throw is only logged by the error handler.
 */
fun <T> AbsViewModel.launchWithSubscription(
    liveData: MutableLiveData<T>,
    dispatcher: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): Job = launchWithErrorHandler(dispatcher) { liveData.postValue(block()) }

fun <T> AbsViewModel.launchWithSubscription(
    liveEvent: MutableLiveEvent<T>,
    dispatcher: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): Job = launchWithErrorHandler(dispatcher) { liveEvent.postValue(block()) }

/**
 * Posts every value of the flow block returns as a success, until the job is cancelled. A failure
 * while getting or collecting the flow is posted as an unknown error.
 */
fun <T : Any> AbsViewModel.launchWithContinuousSubscription(
    stateLiveData: MutableStateLiveData<T>,
    dispatcher: CoroutineContext = EmptyCoroutineContext,
    showLoading: Boolean = true,
    block: suspend CoroutineScope.() -> Flow<T>
): Job = launchWithErrorHandler(dispatcher) {
    if (showLoading) stateLiveData.postValue(StatefulData.loading())
    try {
        block()
            .catch { stateLiveData.postValue(StatefulData.unknownError(it)) }
            .collect { stateLiveData.postValue(StatefulData.success(it)) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        stateLiveData.postValue(StatefulData.unknownError(e))
    }
}
