/*
 * Gson maps a reply shaped as result, holding a version string and a packs map from string keys to
 * string values. Both levels are nullable and Serializable, each with a fixed serialVersionUID.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VersionResponse(

    @SerializedName("result")
    val result: Result?

) : Serializable {

    data class Result(

        @SerializedName("version")
        val version: String?,

        @SerializedName("packs")
        val packs: Map<String, String>?

    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 34758962100L
        }
    }

    companion object {
        private const val serialVersionUID: Long = 95478633000L
    }
}
