/*
 * Reads the new_player and reminders entries into FeatureFlags. An absent flag or a null active
 * value defaults to true, and when a name appears twice, the first entry wins.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.features.FeatureFlags
import io.norvaza.data.response.features.FeatureFlagsResponse

object FeatureFlagsMapper : Mapper<List<FeatureFlagsResponse>, FeatureFlags> {
    override fun fromRequestToResult(data: List<FeatureFlagsResponse>): FeatureFlags {
        val player = data.firstOrNull { it.name == "new_player" }
        val reminders = data.firstOrNull { it.name == "reminders" }
        return FeatureFlags(
            player?.active ?: true,
            reminders?.active ?: true,
        )
    }
}
