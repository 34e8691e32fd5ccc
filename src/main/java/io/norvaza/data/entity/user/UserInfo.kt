package io.norvaza.data.entity.user

/**
 * One "title: content" row of the account information.
 */
data class UserInfo(
    val title: String,
    val content: String?,
)
