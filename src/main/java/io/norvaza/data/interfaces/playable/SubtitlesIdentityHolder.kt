/*
 * A settable, nullable choice of the default subtitle track.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.entity.SubtitlesIdentity

interface SubtitlesIdentityHolder {
    var defaultSubtitles: SubtitlesIdentity?
}
