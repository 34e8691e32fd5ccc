/*
 * Marks a Playable as a stream; it adds no members of its own.
 */
package io.norvaza.data.interfaces.playable

interface PlayableStream : Playable
