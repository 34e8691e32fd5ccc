/*
 * Adds a stored playback position to an on-demand playable item. From the position it derives
 * progress as a fraction of duration and a finished flag that compares that fraction with the
 * item's threshold. updatePlaybackTime is the clamped way to store a position.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.enumes.MediaType
import kotlin.math.min

interface PlayableVod : Playable {

    override val mediaUrl: String?
    var progress: Long
    val duration: Long
    val mediaType: MediaType
    val finishedThreshold: Float

    /**
     * A fraction, not a percentage: 30 of 120 gives 0.25.
     */
    val progressPercentage: Float?
        get() = try {
            progress.toFloat() / duration.toFloat()
        } catch (e: Exception) {
            null
        }

    /**
     * The comparison is strict, so progress exactly at the threshold, for example 0.9 against 0.9,
     * does not count as finished.
     */
    val isFinished: Boolean
        get() = try {
            progress.toFloat() / duration.toFloat() > finishedThreshold
        } catch (e: Exception) {
            false
        }

    /**
     * The same test as isFinished, given as 1 or 0.
     */
    val isFinishedInt: Int
        get() = try {
            if (progress.toFloat() / duration.toFloat() > finishedThreshold) 1 else 0

        } catch (e: Exception) {
            0
        }


    /**
     * Clamps into 0..duration, e.g. 120 with duration 100 stores 100, -5 stores 0.
     */
    fun updatePlaybackTime(playbackTime: Long) {
        progress = min(playbackTime, duration).coerceAtLeast(0)
    }
}
