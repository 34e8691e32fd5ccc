/*
 * Converts between rating text and AgeRating in both directions, so every known rating survives a
 * round trip through both functions.
 */
@file:JvmName("AgeRatingKt")

package io.norvaza.data.enumes

/**
 * Matching is exact and case-sensitive, so "pg-13", " PG" or null all become NO_RATING.
 */
fun String?.toAgeRating(): AgeRating {
    return when (this) {
        "G" -> AgeRating.G
        "R" -> AgeRating.R
        "PG" -> AgeRating.PG
        "TV-G" -> AgeRating.TV_G
        "TV-Y" -> AgeRating.TV_Y
        "NC-17" -> AgeRating.NC_17
        "PG-13" -> AgeRating.PG_13
        "TV-14" -> AgeRating.TV_14
        "TV-MA" -> AgeRating.TV_MA
        "TV-PG" -> AgeRating.TV_PG
        "TV-Y7" -> AgeRating.TV_Y7
        "TV-Y7_FV" -> AgeRating.TV_Y7_FV
        else -> AgeRating.NO_RATING
    }
}

/**
 * A null rating yields the NO_RATING text instead of failing.
 */
fun AgeRating?.toStringFromAgeRating(): String {
    return this?.ageRating ?: AgeRating.NO_RATING.ageRating
}
