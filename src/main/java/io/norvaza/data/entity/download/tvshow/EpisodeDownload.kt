/*
 * Extends Episode with Downloadable state, so a downloaded episode can go anywhere an Episode is
 * expected, and hands every Episode value up by position in Episode's order. The default id is
 * built from the show id and the numbers: show "tt1", season 2, episode 5 gives "tt1 season 2
 * episode 5", and coordinates default to Coordinates(2, 5). The generated copy() passes the
 * current id and coordinates along, so copy(seasonNumber = 3) keeps the old id and coordinates
 * unless they are passed too.
 */
package io.norvaza.data.entity.download.tvshow

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.Downloadable
import java.util.Date

/**
 * An episode together with the state of its download. Equality is Episode's, by id alone.
 */
@Suppress("EqualsOrHashCode")
data class EpisodeDownload(
    override val title: String,
    override val tvShowId: String,
    override val seasonNumber: Int,
    override val episodeNumber: Int,
    override val id: String = "$tvShowId season $seasonNumber episode $episodeNumber",
    override val description: String? = null,
    override val duration: Long = -1L,
    override val date: Date? = null,
    override val imageUrl: String? = null,
    override val tvShowTitle: String,
    override val tvShowImageUrl: String? = null,
    override var tvShowBannerUrl: String? = null,
    override var progress: Long = 0,
    override var looksWatched: Boolean? = null,
    override var subtitlesList: List<Subtitles> = listOf(),
    override var defaultSubtitles: SubtitlesIdentity? = null,
    override var mediaUrl: String? = null,
    override var mediaType: MediaType = MediaType.UNKNOWN,
    override val coordinates: Coordinates = Coordinates(seasonNumber, episodeNumber),
    override var downloadId: Long? = null,
    override var pathToFile: String = "",
    override var byteSize: Long? = null,
    override var totalByteSize: Long? = null,
    override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED,
) : Episode(
    title, tvShowId, seasonNumber, episodeNumber, id, description, duration, date, imageUrl,
    tvShowTitle, tvShowImageUrl, tvShowBannerUrl, progress, looksWatched, subtitlesList,
    defaultSubtitles, mediaUrl, mediaType, coordinates
), Downloadable {

    /**
     * The argument order of Episode's secondary constructor; download state starts as not
     * downloaded.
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
        tvShowId = tvShowId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        id = id,
        description = description,
        duration = duration,
        date = date,
        imageUrl = imageUrl,
        tvShowTitle = tvShowTitle,
        tvShowImageUrl = tvShowImageUrl,
        tvShowBannerUrl = null,
        progress = progress,
        looksWatched = looksWatched,
    )

    // Without this, the data class would generate equality over every constructor property. A
    // change of progress, status or byteSize would then make a stored object unequal to itself,
    // and it would be lost from sets and maps.
    override fun equals(other: Any?): Boolean = super.equals(other)

    // Kept paired with equals, so equal objects always share a hash code.
    override fun hashCode(): Int = super.hashCode()

    // Java serialization reads this static field as the class version; objects serialized under
    // another value fail to deserialize.
    private companion object {
        const val serialVersionUID: Long = 8880
    }
}
