/*
 * Chooses a MediaType for a stream. A link ending in ".avi" settles it at once; otherwise the info
 * text is matched against each type's key in declaration order. UNKNOWN is returned when info is
 * null or nothing matches.
 */
@file:JvmName("MediaTypeKt")

package io.norvaza.data.enumes

fun detectMediaType(link: String?, info: String?): MediaType {

    if (link != null) {
        // The check is case-sensitive, so ".AVI" falls through to the info match.
        if (link.endsWith(".avi"))
            return MediaType.AVI
    }

    if (info != null) {
        var returnValue: MediaType? = null

        // The first type whose key and the info contain one another wins
        for (mediaType in MediaType.values()) {
            // Because containment is tested both ways, a short key inside a longer info can win
            // before a closer key later in the order.
            if (mediaType.key.contains(info) || info.contains(mediaType.key)) {
                returnValue = mediaType
                break
            }
        }

        returnValue?.let {
            return it
        } ?: return MediaType.UNKNOWN
    }

    return MediaType.UNKNOWN
}
