package io.norvaza.data.interfaces

interface Rateable {
    /**
     * -1, 0 or 1, or null when the user has not rated the item.
     */
    var userRating: Int?
}
