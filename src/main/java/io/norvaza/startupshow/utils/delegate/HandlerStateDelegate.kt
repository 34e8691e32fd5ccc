/*
 * Declares a state handler that takes a FlowState and separate callbacks for the initial, loading,
 * success and error cases.
 */
package io.norvaza.startupshow.utils.delegate

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.FlowState

interface HandlerStateDelegate {
    fun <T> handleState(
        state: FlowState,
        initAction: () -> Unit,
        successAction: (response: T) -> Unit,
        loadingAction: () -> Unit,
        error: (DataErrorType) -> Unit
    )
}
