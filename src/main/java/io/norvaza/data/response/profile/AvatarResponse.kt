package io.norvaza.data.response.profile

/**
 * data holds the picture URLs a profile can choose from.
 */
data class AvatarResponse(
    val data: List<String>?,
)
