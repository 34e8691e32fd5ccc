/*
 * Adds a settable subtitle list to the chosen-track identity it inherits.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.entity.Subtitles

interface SubtitlesHolder : SubtitlesIdentityHolder {
    var subtitlesList: List<Subtitles>
}
