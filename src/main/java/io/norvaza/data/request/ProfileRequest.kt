package io.norvaza.data.request

/**
 * avatar is the URL of the chosen picture.
 */
data class ProfileRequest(
    val name: String,
    val avatar: String,
)
