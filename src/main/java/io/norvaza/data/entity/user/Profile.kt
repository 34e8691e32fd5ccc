/*
 * Describes one profile by numeric id, name and avatar URL, with constants naming the profiles
 * table and its columns.
 */
package io.norvaza.data.entity.user

data class Profile(
    val id: Int,
    val name: String,
    val avatarUrl: String,
): BaseProfile {

    companion object {
        const val TABLE_NAME = "profiles"
        const val ID = "id"
        const val NAME = "name"
        const val AVATAR_URL = "avatarUrl"
    }
}
