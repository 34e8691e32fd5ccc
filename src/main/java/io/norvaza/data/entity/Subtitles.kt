package io.norvaza.data.entity

import java.io.Serializable

/**
 * language is the label shown to the user; url points to the subtitle file, remote or local.
 */
data class Subtitles(
    val language: String,
    val url: String,
) : Serializable
