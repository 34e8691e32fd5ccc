package io.norvaza.core.player

/**
 * Interface for audio controller
 *
 */
interface AudioController {
    /**
     * Return list of audio tracks
     *
     * @return List with audio tracks
     */
    val audioTracks: List<String>
    /**
     * Return index of current playable audio track
     */
    val audioTrackIndex: Int?
    /**
     * Method for switching audio tracks
     *
     * @param index – Index of an audio track from player
     */
    fun selectAudioTrack(index: Int)

    /**
     * Read and written by callers; the interface ties no behaviour to it, so each implementation
     * decides when it changes.
     */
    var isFirstStarted: Boolean
    /**
     * Method for selecting first audio track
     *
     */
    fun defaultAudioTrack()
    /**
     * Checking audio tracks for exist
     *
     * @return – true if exist
     */
    fun checkAudioIndexes(): Boolean
}
