/*
 * Describes a video-on-demand title with catalogue details, user state such as progress, rating
 * and favorite, and playback data such as media URL, type and subtitles. The mutable fields can
 * change in place, while copyFavorite and copyMovie rebuild a whole instance through the primary
 * constructor with some values replaced. Equality and hashing use only id, so every such copy
 * still matches its source.
 */
package io.norvaza.data.entity.movie

import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.Rateable
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import java.io.Serializable

/**
 * Duration and progress default to -1 and mediaType to UNKNOWN. This is not a data class, so there
 * is no generated copy, and new instances go through these positional parameters.
 */
open class Movie(override val id: String,
                 override val title: String,
                 override val imageUrl: String? = null,
                 override val bannerUrl: String? = null,
                 override val duration: Long = -1,
                 override val description: String? = null,
                 override val releaseYear: Int? = null,
                 override val imdbRating: Float? = null,
                 override val imdbVotes: Int? = null,
                 override val creator: String? = null,
                 override val writer: String? = null,
                 override val cast: String? = null,
                 override val director: String? = null,
                 override val genres: String? = null,
                 override val trailerUrl: String? = null,
                 override var progress: Long = -1,
                 override var userRating: Int? = null,
                 override var isFavorite: Boolean = false,
                 override var subtitlesList: List<Subtitles> = emptyList(),
                 override var defaultSubtitles: SubtitlesIdentity? = null,
                 override var ageRating: AgeRating = AgeRating.NO_RATING,
                 override var mediaUrl: String? = null,
                 override var mediaType: MediaType = MediaType.UNKNOWN
) : Identifiable, CardViewable, MainDetailsHolder, AdditionalDetailsHolder, TrailerHolder,
        PlayableVod, SubtitlesHolder, Favorable, NotificationMetadataHolder, Serializable, Rateable {

    // Takes no subtitles list, media URL or media type: it passes an empty list and null, and
    // mediaType falls back to UNKNOWN.
    constructor(id: String,
                title: String,
                imageUrl: String?,
                bannerUrl: String?,
                duration: Long,
                description: String?,
                releaseYear: Int?,
                imdbRating: Float?,
                imdbVotes: Int?,
                creator: String?,
                writer: String?,
                cast: String?,
                director: String?,
                genres: String?,
                trailerUrl: String?,
                progress: Long,
                userRating: Int?,
                isFavorite: Boolean,
                defaultSubtitles: SubtitlesIdentity?,
                ageRating: AgeRating = AgeRating.NO_RATING)
            : this(id, title, imageUrl, bannerUrl, duration, description, releaseYear, imdbRating, imdbVotes, creator,
            writer, cast, director, genres, trailerUrl, progress, userRating, isFavorite, emptyList(), defaultSubtitles, ageRating, null)

    // Returns the same fixed fraction for every movie on each read.
    override val finishedThreshold get() = 0.95f

    // Forwards to progressPercentage, which comes from an implemented interface rather than this
    // class.
    override val playbackProgress get() = progressPercentage

    // Uses bannerUrl rather than imageUrl and passes no subtitle line.
    override val metadata get() = NotificationMetadata(title, bannerUrl)

    // All 23 primary-constructor values are passed by position, so a new field must be added here
    // and in copyMovie, or copies will reset it to its default. The result is always a plain
    // Movie, even when called on a subclass.
    private fun copyFavorite(isFavorite: Boolean) = Movie(id, title, imageUrl, bannerUrl, duration, description, releaseYear,
            imdbRating, imdbVotes, creator, writer, cast, director, genres, trailerUrl, progress, userRating, isFavorite, subtitlesList, defaultSubtitles, ageRating, mediaUrl, mediaType)

    // Replaces the three playback values and keeps every other field, including isFavorite and
    // progress as they stand at call time.
    fun copyMovie(mediaType: MediaType, mediaUrl : String?, subtitlesList: List<Subtitles>) = Movie(id, title, imageUrl, bannerUrl, duration, description, releaseYear,
            imdbRating, imdbVotes, creator, writer, cast, director, genres, trailerUrl, progress, userRating, isFavorite, subtitlesList, defaultSubtitles, ageRating, mediaUrl, mediaType)

    fun reverseFavorite(): Movie = this.copyFavorite(isFavorite = !isFavorite)

    // Because the class is open, a subclass instance with the same id also counts as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Movie) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        private const val serialVersionUID = 777L
    }
}
