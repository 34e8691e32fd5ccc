/*
 * Checks the data rules: how a show and its episodes map to a TvShow, moving between episodes,
 * finding the recent and last watched episode, and parsing age ratings and media types. The show()
 * fixture gives three episodes out of order over seasons 1 and 3, two of them watched.
 */
package io.norvaza.data

import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.relation.tvshow.TvShowAndEpisodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DataRulesTest {

    private fun episode(season: Int, number: Int, watched: Boolean? = null) =
        Episode(title = "E$number", tvShowId = "tt1", seasonNumber = season, episodeNumber = number,
            tvShowTitle = "Show", duration = 40, looksWatched = watched)

    /** Episodes come in any order; the show gets seasons by number and zero-based coordinates. */
    private fun show(recent: Coordinates? = null) = TvShowAndEpisodes(
        TvShow(id = "tt1", title = "Show", recentEpisodeCoordinates = recent),
        listOf(episode(3, 5), episode(1, 2, watched = true), episode(1, 1, watched = true))
    ).map()

    @Test
    fun episodesAreGroupedIntoSeasonsWithPositionsAsCoordinates() {
        val tvShow = show()
        assertEquals(listOf(1, 3), tvShow.seasons.map { it.number })
        // Season 3 is the second season, so its episode gets (1, 0): coordinates are positions in
        // the lists, not season and episode numbers.
        assertEquals(listOf(Coordinates(0, 0), Coordinates(0, 1), Coordinates(1, 0)), getAllEpisodes(tvShow).map { it.coordinates })
    }

    @Test
    fun nextAndPreviousEpisodesCrossSeasonsAndStopAtTheEnds() {
        val tvShow = show()
        assertEquals(5, tvShow.episodeNext(Coordinates(0, 1))?.episodeNumber)
        // Episode 3x5 is the last one, so it has no next episode, and likewise 1x1 has no previous
        // one.
        assertNull(tvShow.episodeNext(Coordinates(1, 0)))
        assertEquals(2, tvShow.episodePrevious(Coordinates(1, 0))?.episodeNumber)
        assertNull(tvShow.episodePrevious(Coordinates(0, 0)))
    }

    @Test
    fun recentEpisodeIsFoundBySeasonAndEpisodeNumberAndLastWatchedIsTheLatestWatched() {
        // Here the recent coordinates hold season and episode numbers, 3 and 5, and match E5. With
        // none set there is no recent episode.
        assertEquals("E5", getRecentEpisode(show(recent = Coordinates(3, 5)))?.title)
        assertNull(getRecentEpisode(show()))
        assertEquals("E2", getLastWatchedEpisode(show())?.title)
    }

    @Test
    fun ageRatingLabelsMapBothWaysAndUnknownLabelsHaveNoRating() {
        assertEquals(AgeRating.PG_13, "PG-13".toAgeRating())
        // Labels match case-sensitively, so a lowercase label gets NO_RATING.
        assertEquals(AgeRating.NO_RATING, "pg-13".toAgeRating())
        assertEquals(AgeRating.NO_RATING, null.toAgeRating())
    }

    @Test
    fun mediaTypeComesFromTheLinkFirstThenFromTheFormatName() {
        assertEquals(MediaType.AVI, detectMediaType("http://host/movie.avi", "mpegts"))
        // The .m3u8 link yields no type here, so the mpegts format name decides TS.
        assertEquals(MediaType.TS, detectMediaType("http://host/live.m3u8", "mpegts"))
        assertEquals(MediaType.UNKNOWN, detectMediaType("http://host/movie.mp4", "mov,mp4,m4a"))
    }
}
