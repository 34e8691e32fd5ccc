package io.norvaza.core.viewmodel.home

import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.CategoryFlowStates
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category

/**
 * An error with its cause becomes Error; anything else is Success with the list (empty if none).
 */
internal fun StatefulData<List<Category>>.toCategoryFlowState(): BaseFlowStates {
    val cause = error
    return if (state == State.ERROR && cause != null) BaseFlowStates.Error(cause, data)
    else CategoryFlowStates.Success(data.orEmpty())
}
