/*
 * Sealed outcomes for selecting, activating or checking a profile; the first two carry an Int id,
 * the check a Boolean.
 */
package io.norvaza.core.stateflow

sealed class UtilityProfileFlowStates : BaseFlowStates() {
    data class ProfileSelected(val id: Int) : UtilityProfileFlowStates()
    data class ProfileActivated(val id: Int) : UtilityProfileFlowStates()
    data class ProfileExist(val isExist: Boolean) : UtilityProfileFlowStates()
}
