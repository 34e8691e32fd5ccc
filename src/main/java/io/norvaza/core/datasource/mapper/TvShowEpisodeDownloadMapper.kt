/*
 * Builds EpisodeDownload records from a TV show episode list response. Each item goes through
 * mapEpisode, which reads show and episode metadata, and then through mapProgress, which looks up
 * the matching watch history entry. Null items are dropped, and a missing list yields an empty
 * result.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.history.TvShowHistoryItem
import io.norvaza.data.response.item.TvShowEpisodeItem

internal object TvShowEpisodeDownloadMapper : Mapper<ItemListResponse<TvShowEpisodeItem>, List<EpisodeDownload>> {

    override fun fromRequestToResult(data: ItemListResponse<TvShowEpisodeItem>): List<EpisodeDownload> {
        return data.data?.mapNotNull { mapEpisode(it) } ?: emptyList()
    }

    private fun mapEpisode(data: TvShowEpisodeItem?): EpisodeDownload? {
        return data?.run {
            // Missing season or episode numbers become 0, and those zeros still take part in the
            // history match in mapProgress.
            val season = meta?.episode?.season ?: 0
            val episode = meta?.episode?.episode ?: 0
            // Duration is converted by TimeUtils.minsToMills; -1L marks an unknown duration and is
            // passed to getProgress as it is.
            val duration = meta?.episode?.duration?.let { TimeUtils.minsToMills(it) } ?: -1L

            EpisodeDownload(
                tvShowId = imdbId.orEmpty(),
                tvShowTitle = meta?.title.orEmpty(),
                tvShowImageUrl = meta?.poster,
                tvShowBannerUrl = meta?.fanart,
                title = meta?.episode?.title.orEmpty(),
                description = meta?.episode?.plot,
                imageUrl = meta?.episode?.screenshot,
                seasonNumber = season,
                episodeNumber = episode,
                progress = mapProgress(history, season, episode, duration),
                duration = duration,
                date = meta?.episode?.released?.let { TimeUtils.getDate(it, "yyyy-MM-dd'T'HH:mm:ss") }
            )
        }
    }

    private fun mapProgress(
        historyItem: TvShowHistoryItem?,
        season: Int,
        episode: Int,
        duration: Long
    ): Long {
        // Takes the first non-null history value whose season and episode both match; for season 2
        // episode 5, an entry with season 2 and episode 4 is skipped.
        val data = historyItem?.data?.values?.firstOrNull {
            it != null && it.season == season && it.episode == episode
        }

        // getProgress is called even when no entry matched, with a null receiver.
        return data.getProgress(duration)
    }
}
