/*
 * Exposes the display details that catalog items share; only title and age rating are non-null.
 */
package io.norvaza.data.interfaces

import io.norvaza.data.enumes.AgeRating

interface MainDetailsHolder {

    val title: String
    val description: String?
    val bannerUrl: String?
    val releaseYear: Int?
    val ageRating: AgeRating
    val imdbRating: Float?
    val imdbVotes: Int?
    val duration: Long?
}
