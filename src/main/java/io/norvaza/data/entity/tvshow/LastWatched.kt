/*
 * An implementer exposes a settable, nullable LastWatchedEpisode value.
 */
package io.norvaza.data.entity.tvshow

interface LastWatched {
    var lastWatchedEpisode: LastWatchedEpisode?
}
