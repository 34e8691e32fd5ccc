/*
 * Models one TV show episode as a serializable playable item whose identity is only its id string.
 * The primary constructor fills catalog details, playback state and subtitle fields, with defaults
 * for most of them. The secondary constructor takes only catalog fields and resets the banner,
 * media and subtitle fields. Notification metadata and the finished threshold are computed on
 * every read.
 */
package io.norvaza.data.entity.tvshow

import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.EpisodeDetailsHolder
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import java.io.Serializable
import java.util.Date

open class Episode(
    override val title: String,
    open val tvShowId: String,
    override val seasonNumber: Int,
    override val episodeNumber: Int,
    override val id: String = "$tvShowId season $seasonNumber episode $episodeNumber",
    override val description: String? = null,
    override val duration: Long = -1L,
    override val date: Date? = null,
    override val imageUrl: String? = null,
    override val tvShowTitle: String,
    override val tvShowImageUrl: String? = null,
    open var tvShowBannerUrl: String? = null,
    override var progress: Long = 0,
    open var looksWatched: Boolean? = null,
    override var subtitlesList: List<Subtitles> = listOf(),
    override var defaultSubtitles: SubtitlesIdentity? = null,
    override var mediaUrl: String? = null,
    override var mediaType: MediaType = MediaType.UNKNOWN,
    open val coordinates: Coordinates = Coordinates(seasonNumber, episodeNumber),
) : Identifiable,
    Serializable,
    EpisodeDetailsHolder,
    PlayableVod,
    SubtitlesHolder,
    NotificationMetadataHolder {

    /**
     * This constructor requires an explicit id, so the generated default is never used here;
     * coordinates are rebuilt from the two numbers.
     */
    constructor(
        title: String,
        seasonNumber: Int,
        episodeNumber: Int,
        description: String?,
        duration: Long,
        date: Date?,
        imageUrl: String?,
        tvShowTitle: String,
        tvShowImageUrl: String?,
        progress: Long,
        tvShowId: String,
        id: String,
        looksWatched: Boolean?,
    ) : this(
        title = title,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        description = description,
        duration = duration,
        date = date,
        imageUrl = imageUrl,
        tvShowTitle = tvShowTitle,
        tvShowImageUrl = tvShowImageUrl,
        progress = progress,
        tvShowId = tvShowId,
        id = id,
        looksWatched = looksWatched,
        tvShowBannerUrl = null,
        coordinates = Coordinates(
            season = seasonNumber,
            episode = episodeNumber,
        ),
        mediaType = MediaType.UNKNOWN,
        mediaUrl = null,
        defaultSubtitles = null,
        subtitlesList = listOf()
    )

    /**
     * A new object is built on each read; for example, show "Show", season 1, episode 3 yields the
     * title "Show S1: E3", with the episode title as the subtitle.
     */
    override val metadata: NotificationMetadata
        get() = NotificationMetadata(
            title = "$tvShowTitle S$seasonNumber: E$episodeNumber",
            imageUrl = imageUrl,
            subTitle = title
        )
    override val finishedThreshold: Float
        get() = .95f

    /**
     * Only the id is compared, so two episodes with equal ids but different progress or titles are
     * equal, and this includes subclass instances.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Episode -> false
        else -> id == other.id
    }

    /**
     * Hashes the id alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()

    private companion object {
        const val serialVersionUID: Long = 888
    }
}
