/*
 * Describes a guide channel; ChannelView.update reads only serialNumber and liveTv from it.
 */
package io.norvaza.tvguideview

import android.text.Spanned
import io.norvaza.data.entity.livetv.LiveTv

interface ProgramGuideChannel {

    val id: String

    val name: Spanned?

    val imageUrl: String?

    val liveTv: LiveTv

    val serialNumber: Int

    var isPlaying: Boolean

}
