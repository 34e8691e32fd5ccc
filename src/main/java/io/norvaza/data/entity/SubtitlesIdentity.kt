package io.norvaza.data.entity

import java.io.Serializable

/**
 * The subtitle track the user chose: its index and its name.
 */
data class SubtitlesIdentity(
    val subtitlesIndex: Int,
    val subtitlesName: String?,
) : Serializable
