/*
 * Routes a FlowState to exactly one of four callbacks: Initial, Loading, Success and Error each
 * call their own action.
 */
package io.norvaza.core.delegate.implementation

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.FlowState
import io.norvaza.startupshow.utils.delegate.HandlerStateDelegate

class HandlerStateDelegateImpl : HandlerStateDelegate {
    /**
     * T must match the data stored in Success; under erasure the cast is unchecked, so a mismatch
     * surfaces only where the value is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> handleState(
        state: FlowState,
        initAction: () -> Unit,
        successAction: (response: T) -> Unit,
        loadingAction: () -> Unit,
        error: (DataErrorType) -> Unit
    ) {
        when (state) {
            FlowState.Initial -> initAction()
            FlowState.Loading -> loadingAction()
            is FlowState.Success<*> -> successAction(state.data as T)
            is FlowState.Error -> error(state.error)
        }
    }
}
