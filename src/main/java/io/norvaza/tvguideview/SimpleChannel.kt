/*
 * Immutable channel record for the program guide; only isPlaying can change after construction,
 * and the data class compares every field for equality.
 */
package io.norvaza.tvguideview

import android.text.Spanned
import io.norvaza.data.entity.livetv.LiveTv

data class SimpleChannel(
    override val id: String,
    override val name: Spanned?,
    override val imageUrl: String?,
    override val serialNumber: Int,
    override var isPlaying: Boolean = false,
    override val liveTv: LiveTv
) : ProgramGuideChannel
