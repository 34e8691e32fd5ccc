/*
 * A flow state whose Success case carries the loaded list of categories.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.category.base.Category

sealed class CategoryFlowStates : BaseFlowStates() {
    data class Success(val categories: List<Category>) : CategoryFlowStates()
}
