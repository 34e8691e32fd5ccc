/*
 * Models a downloaded TV show as a TvShow that can also be written with Java serialization. It
 * keeps its own list of downloaded seasons next to the show metadata it passes up to the parent.
 * The primary constructor gives the parent a fresh mutable copy of that season list, so later
 * changes to one list do not show in the other. A secondary constructor builds the same object
 * with no seasons and with null subtitles and watched-episode data. Equality is left to the
 * parent, while hashing uses the id alone.
 */
package io.norvaza.data.entity.download.tvshow

import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.LooksWatchedEpisodes
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.AgeRating
import java.io.Serializable

/**
 * The equals and hashCode lint check is silenced because equals here is the parent's, not the
 * data-class one built from every constructor property.
 */
@Suppress("EqualsOrHashCode")
data class TvShowDownload(override val id: String,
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
                                   override var isFavorite: Boolean = false,
                                   override var userRating: Int? = null,
                                   override var ageRating: AgeRating = AgeRating.NO_RATING,
                                   override val seasonsCount: Int = 0,
                                   val seasonsDownload: List<SeasonDownload> = mutableListOf(),
                                   override var lastWatchedEpisode: LastWatchedEpisode? = null,
                                   override var recentEpisodeCoordinates: Coordinates? = null,
                                   override var defaultSubtitles: SubtitlesIdentity? = null,
                                   override var looksWatchedEpisodes: LooksWatchedEpisodes? = null
): TvShow(id,
          title,
          imageUrl,
          bannerUrl,
          duration,
          description,
          releaseYear,
          imdbRating,
          imdbVotes,
          creator,
          writer,
          cast,
          director,
          genres,
          trailerUrl,
          isFavorite,
          userRating,
          ageRating,
          seasonsCount,
          seasonsDownload.toMutableList(),
          lastWatchedEpisode,
          recentEpisodeCoordinates,
          defaultSubtitles
), Serializable {
    // The naming check is silenced because Java serialization finds this field only by the exact
    // name serialVersionUID.
    @Suppress("PropertyName")
    companion object {

        /**
         * A const in a companion object is a static field of the class, so Java serialization
         * reads it as the stream version; changing it makes downloads serialized earlier fail to
         * read back.
         */
        private const val serialVersionUID: Long = 47186570
    }

    // The parameter order differs from the primary one, with recentEpisodeCoordinates before
    // ageRating and userRating after it. Since userRating has no default, positional callers must
    // still pass ageRating. Seasons start as an empty list.
    @Suppress("EXPERIMENTAL_FEATURE_WARNING")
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
                isFavorite: Boolean,
                recentEpisodeCoordinates: Coordinates?,
                ageRating: AgeRating = AgeRating.NO_RATING,
                userRating: Int?,
                seasonsCount: Int = 0,
                lastWatchedEpisode: LastWatchedEpisode? = null
    ) : this(id,
             title,
             imageUrl,
             bannerUrl,
             duration,
             description,
             releaseYear,
             imdbRating,
             imdbVotes,
             creator,
             writer,
             cast,
             director,
             genres,
             trailerUrl,
             isFavorite,
             userRating,
             ageRating,
             seasonsCount,
             mutableListOf(),
             lastWatchedEpisode,
             recentEpisodeCoordinates
    )

    // A downloaded show has no playback progress of its own, so every read returns null.
    override val playbackProgress: Float?
        get() = null

    // This replaces the generated field-by-field equals with TvShow's. The season list and the
    // other fields that only this class adds count only as far as TvShow's equals checks them.
    override fun equals(other: Any?): Boolean = super.equals(other)

    // Identity of a show is its id only
    override fun hashCode(): Int = id.hashCode()
}
