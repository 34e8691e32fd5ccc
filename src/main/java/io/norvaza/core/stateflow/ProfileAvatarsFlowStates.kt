/*
 * A flow state whose Success case carries the avatar strings for profiles.
 */
package io.norvaza.core.stateflow

sealed class ProfileAvatarsFlowStates : BaseFlowStates() {
    data class Success(val avatars: List<String>) : ProfileAvatarsFlowStates()
}
