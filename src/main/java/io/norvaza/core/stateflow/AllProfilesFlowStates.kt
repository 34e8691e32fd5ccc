/*
 * Extends the base flow states with a Success state holding the loaded profiles.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.user.BaseProfile

sealed class AllProfilesFlowStates : BaseFlowStates() {
    data class Success(val profiles: List<BaseProfile>) : AllProfilesFlowStates()
}
