/*
 * An implementer exposes a settable, nullable LooksWatchedEpisodes value.
 */
package io.norvaza.data.entity.tvshow

interface LooksWatched {
    var looksWatchedEpisodes: LooksWatchedEpisodes?
}
