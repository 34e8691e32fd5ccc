package io.norvaza.data.response.features

/**
 * One feature flag; an absent active value counts as enabled.
 */
data class FeatureFlagsResponse(
    val name: String?,
    val active: Boolean?,
)
