/*
 * Anything that exposes a nullable media URL to play.
 */
package io.norvaza.data.interfaces.playable

interface Playable {
    val mediaUrl: String?
}
