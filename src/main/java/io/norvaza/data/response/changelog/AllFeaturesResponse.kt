/*
 * One release's date, dotted version and features, each feature a title with text; only the
 * feature list is non-null.
 */
package io.norvaza.data.response.changelog

/**
 * versionNumber is dotted integers, e.g. "2.2.2".
 */
data class AllFeaturesResponse(
    val releaseDate: String?,
    val versionNumber: String?,
    val featuresDescription: List<Feature>,
) {
    data class Feature(
        val title: String?,
        val feature: String?,
    )
}
