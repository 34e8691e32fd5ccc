package io.norvaza.data.enumes

/**
 * key is the container format name the server reports; detectMediaType matches against it.
 */
enum class MediaType(val key: String) {
    TS("mpegts"),
    AVI("avi"),
    UNKNOWN("unknown"),
}
