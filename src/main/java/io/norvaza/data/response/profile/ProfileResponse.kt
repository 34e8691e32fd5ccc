/*
 * Stored profiles, each with a non-null id, name and avatar.
 */
package io.norvaza.data.response.profile

data class ProfileResponse(
    val data: List<Item>?,
) {
    data class Item(
        val id: Int,
        val name: String,
        val avatar: String,
    )
}
