/*
 * Gson maps a JSON reply into three nested Serializable classes: an outer envelope holding a
 * message, a success flag and a data object; Data, with the account id, an expiry timestamp and
 * two boolean permissions; and Display, holding label-keyed strings. Every field except the two
 * Data booleans is nullable, so absent keys become null.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserResponse(

    @SerializedName("message")
    val message: String?,

    @SerializedName("success")
    val success: Boolean?,

    @SerializedName("data")
    val data: Data?

): Serializable {

    /**
     * The two non-null Booleans compile to primitive fields, and Gson does not run the Kotlin
     * constructor here, so when either key is absent it stays false.
     */
    data class Data(

        @SerializedName("id")
        val id: Long?,

        @SerializedName("display")
        val display: Display?,

        @SerializedName("expiration_date_timestamp")
        val expirationTimestamp: Long?,

        @SerializedName("on_vip_servers")
        val onVipServers: Boolean,

        @SerializedName("allow_download")
        val allowDownload: Boolean

    ) : Serializable {

        data class Display(

            @SerializedName("Username")
            val username: String?,

            @SerializedName("Registered Date")
            val registeredDate: String?,

            @SerializedName("Expiration Date")
            val expirationDate: String?,

            @SerializedName("Reseller")
            val reseller: String?,

            @SerializedName("Reseller Website")
            val resellerWebsite: String?,

            @SerializedName("Account type")
            val accountType: String?,

            @SerializedName("IP")
            val ip: String?,

            @SerializedName("Country")
            val country: String?

        ) : Serializable {
            companion object {
                /**
                 * An explicit serialVersionUID keeps a serialized Display readable while its
                 * fields stay compatible; changing this number makes older serialized copies fail
                 * with InvalidClassException.
                 */
                private const val serialVersionUID: Long = 226555222L
            }
        }

        companion object {
            private const val serialVersionUID: Long = 1458759698L
        }
    }

    companion object {
        private const val serialVersionUID: Long = 595858964723L
    }
}
