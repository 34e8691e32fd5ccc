/*
 * Holds one TV show's catalog details together with per-user state such as the favorite flag,
 * rating, watch position and subtitle choice, and is serializable so it can be passed around
 * whole. Identity rests on the id alone, so equality and hashing ignore every other field.
 * reverseFavorite and copy each build a new instance that carries over all other fields from the
 * receiver.
 */
package io.norvaza.data.entity.tvshow

import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.Rateable
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.RecentCoordinatesHolder
import io.norvaza.data.interfaces.playable.SubtitlesIdentityHolder
import java.io.Serializable

/**
 * Duration defaults to -1 and seasonsCount to 0, so a show built without them reports no length
 * and no seasons. seasonsCount is stored on its own and is not derived from the seasons list, so
 * the two can disagree.
 */
open class TvShow(
    override val id: String,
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
    open val seasonsCount: Int = 0,
    val seasons: MutableList<Season> = arrayListOf(),
    override var lastWatchedEpisode: LastWatchedEpisode? = null,
    override var recentEpisodeCoordinates: Coordinates? = null,
    override var defaultSubtitles: SubtitlesIdentity? = null,
    override var looksWatchedEpisodes: LooksWatchedEpisodes? = null,
) : Identifiable, Serializable, CardViewable, MainDetailsHolder,
    AdditionalDetailsHolder, TrailerHolder, Favorable, SubtitlesIdentityHolder, RecentCoordinatesHolder,
    Rateable, LastWatched, LooksWatched {

    // Alternative argument order; starts with no seasons, subtitles or watched episodes
    constructor(
        id: String,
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
        userRating: Int?,
        recentEpisodeCoordinates: Coordinates?,
        lastWatchedEpisode: LastWatchedEpisode? = null,
        ageRating: AgeRating = AgeRating.NO_RATING,
        seasonsCount: Int = 0,
    ) : this(
        id,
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
        arrayListOf(),
        lastWatchedEpisode,
        recentEpisodeCoordinates
    )

    /**
     * A show as a whole reports no playback progress: the getter returns null on every call.
     */
    override val playbackProgress: Float?
        get() = null


    /**
     * Two shows are equal when their ids match, even if their favorite state, ratings or seasons
     * differ. For example, a show and its reverseFavorite copy compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // An instance of any subclass of TvShow also passes this check, so a subclass and a
            // plain TvShow with the same id are equal.
            other !is TvShow -> false
            else -> id == other.id
        }
    }

    /**
     * Hashes only the id, matching equals, so all copies of one show fall on a single key in hash
     * sets and maps.
     */
    override fun hashCode(): Int = id.hashCode()

    /**
     * Leaves the receiver unchanged and returns a new show with the flag flipped. For example,
     * isFavorite false gives a copy with true.
     */
    fun reverseFavorite(): TvShow = copyFavorite(!isFavorite)

    /**
     * Passes every field through the primary constructor, so the result is always a plain TvShow
     * even when called on a subclass. It also refers to the same seasons list object rather than a
     * copy of it.
     */
    private fun copyFavorite(isFavorite: Boolean): TvShow {
        // Create a new TvShow object with all the same values except isFavorite
        return TvShow(
            id,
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
            seasons,
            lastWatchedEpisode,
            recentEpisodeCoordinates,
            defaultSubtitles,
            looksWatchedEpisodes
        )
    }

    /**
     * The passed list becomes the new show's seasons as is. seasonsCount keeps its old value and
     * is not recomputed from the list size.
     */
    fun copy(seasons: MutableList<Season>): TvShow {
        // Create a new TvShow object with all the same values except seasons
        return TvShow(
            id,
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
            seasons,
            lastWatchedEpisode,
            recentEpisodeCoordinates,
            defaultSubtitles,
            looksWatchedEpisodes
        )
    }

    companion object {
        /**
         * Fixed version number for Java serialization; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 47L
    }
}
