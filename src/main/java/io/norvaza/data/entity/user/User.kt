/*
 * Carries one user account's details, where every field except the two boolean flags may be null,
 * plus constants naming its table and id column.
 */
package io.norvaza.data.entity.user

data class User(
    val id: Long?,
    val username: String?,
    val registeredDate: String?,
    val expirationDate: String?,
    val expirationTimestamp: Long?,
    val reseller: String?,
    val resellerWebsite: String?,
    val accountType: String?,
    val ip: String?,
    val country: String?,
    val onVipServers: Boolean,
    val allowDownload: Boolean,
) {
    companion object {

        const val TABLE_NAME = "user"
        const val ID = "id"
    }
}
