/*
 * Generic load states where Success carries any data type and Error carries only its error type.
 */
package io.norvaza.core.stateflow

import io.norvaza.core.error.DataErrorType

sealed interface FlowState {
    object Initial : FlowState
    data class Success<T>(val data: T) : FlowState
    object Loading : FlowState
    data class Error(val error: DataErrorType) : FlowState
}
