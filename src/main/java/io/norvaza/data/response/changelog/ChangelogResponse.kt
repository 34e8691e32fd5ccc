package io.norvaza.data.response.changelog

/**
 * The "What's new" pages: the main screen, the description screens, then the features.
 */
data class ChangelogResponse(
    val mainScreen: MainResponse,
    val descriptionScreens: List<DescriptionResponse>,
    val features: AllFeaturesResponse,
)
