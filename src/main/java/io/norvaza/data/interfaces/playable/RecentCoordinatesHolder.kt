/*
 * A settable, nullable Coordinates value that each implementer exposes.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.entity.tvshow.Coordinates

interface RecentCoordinatesHolder {
    var recentEpisodeCoordinates: Coordinates?
}
