/*
 * Shared load states: initial, loading, and an error carrying typed data alongside it.
 */
package io.norvaza.core.stateflow

import io.norvaza.core.error.DataErrorType

sealed class BaseFlowStates {
    object InitialState : BaseFlowStates()
    object Loading : BaseFlowStates()
    data class Error<T>(val error: DataErrorType, val data: T) : BaseFlowStates()
}
