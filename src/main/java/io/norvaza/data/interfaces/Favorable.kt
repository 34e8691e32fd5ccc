/*
 * An implementer exposes a favorite flag that callers may set.
 */
package io.norvaza.data.interfaces

interface Favorable {
    var isFavorite: Boolean
}
