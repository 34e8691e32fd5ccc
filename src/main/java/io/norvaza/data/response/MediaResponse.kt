package io.norvaza.data.response

/**
 * secureLink is the URL to play; info.formatName is the container format, e.g. "mpegts".
 */
data class MediaResponse(
    val data: Data?,
) {
    data class Data(
        val secureLink: String?,
        val link: String?,
        val info: Info?,
    )

    data class Info(
        val formatName: String?,
    )
}
