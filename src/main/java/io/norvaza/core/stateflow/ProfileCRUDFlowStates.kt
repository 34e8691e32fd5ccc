/*
 * Sealed set of profile create, fetch, update and delete outcomes; only GetProfile carries a
 * Profile, the others are payload-free singletons.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.user.Profile

sealed class ProfileCRUDFlowStates() : BaseFlowStates() {
    object ProfileCreated : ProfileCRUDFlowStates()
    data class GetProfile(val profile: Profile) : ProfileCRUDFlowStates()
    object ProfileUpdated : ProfileCRUDFlowStates()
    object ProfileDeleted : ProfileCRUDFlowStates()
}
