/*
 * Extends Movie with the Downloadable state, so a download can be passed anywhere a Movie is
 * expected. Only the five Downloadable properties are held here. They start with no download id,
 * an empty file path, unknown sizes and NOT_DOWNLOADED.
 */
package io.norvaza.data.entity.download.movie

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.Downloadable

/**
 * A movie together with the state of its download. newProgress, subtitles and ageRate become the
 * movie's progress, subtitlesList and ageRating.
 */
class MovieDownload(
    id: String,
    title: String,
    imageUrl: String? = null,
    bannerUrl: String? = null,
    duration: Long = -1,
    description: String? = null,
    releaseYear: Int? = null,
    imdbRating: Float? = null,
    imdbVotes: Int? = null,
    creator: String? = null,
    writer: String? = null,
    cast: String? = null,
    director: String? = null,
    genres: String? = null,
    trailerUrl: String? = null,
    newProgress: Long = -1,
    userRating: Int? = null,
    isFavorite: Boolean = false,
    subtitles: List<Subtitles> = emptyList(),
    defaultSubtitles: SubtitlesIdentity? = null,
    ageRate: AgeRating = AgeRating.NO_RATING,
    mediaUrl: String? = null,
    mediaType: MediaType = MediaType.UNKNOWN,
    override var downloadId: Long? = null,
    override var pathToFile: String = "",
    override var byteSize: Long? = null,
    override var totalByteSize: Long? = null,
    override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED,
) : Movie(
    id, title, imageUrl, bannerUrl, duration, description, releaseYear, imdbRating, imdbVotes,
    creator, writer, cast, director, genres, trailerUrl, newProgress, userRating, isFavorite,
    subtitles, defaultSubtitles, ageRate, mediaUrl, mediaType
), Downloadable {

    /**
     * The Movie arguments above go by position, so their order must match Movie's constructor;
     * swapping two String arguments such as writer and cast would still compile and silently mix
     * the fields. Java serialization reads serialVersionUID as the class version, so objects
     * written under another value fail to read back.
     */
    private companion object {
        const val serialVersionUID: Long = 7770
    }
}
