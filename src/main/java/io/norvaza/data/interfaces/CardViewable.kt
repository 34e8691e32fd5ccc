package io.norvaza.data.interfaces

interface CardViewable {
    val imageUrl: String?

    /**
     * Watched fraction from 0 to 1, or null when the item keeps no progress.
     */
    val playbackProgress: Float?
}
