/*
 * Rewrites image URLs on the app's own host so the path becomes Base64 of a JSON request holding
 * the last path segment as key and a target width; other URLs pass through unchanged.
 */
package io.norvaza.core.utils

import android.util.Base64
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.norvaza.core.di.module.WebServiceModule

object ImageUrlUtils {

    private val gson: Gson by lazy { Gson() }

    // Links on the own host are rewritten to the domain followed by a Base64 JSON resize request
    fun transformLink(url: String?, view: ImageView, defaultWidth: Int? = null): String? {
        // Null or blank input gives an empty string, not null.
        if (url.isNullOrBlank()) return ""

        val key = url.split("/").lastOrNull()
        val domain = url.split("/").toDomain()

        if (key.isNullOrBlank() || domain.isNullOrBlank()) return url

        if (!domain.contains(WebServiceModule.host)) return url

        // A view's width is 0 before layout, so defaultWidth lets a caller supply a width.
        val json = getImageJson(key, defaultWidth ?: view.width)
        return domain + Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
    }

    private fun getImageJson(key: String, width: Int) =
        gson.toJson(ImageJson.create(key, width))

    private fun List<String>.toDomain() = if (isEmpty()) null else "${this.getOrNull(0)}//${this.getOrNull(2)}/"

    private data class ImageJson(
        @SerializedName("key") val key: String?,
        @SerializedName("edits") val edits: Edits?
    ) {
        data class Edits(
            @SerializedName("resize") val resize: Resize?
        ) {
            data class Resize(
                @SerializedName("width") val width: Int?
            )
        }

        companion object {

            fun create(key: String?, width: Int?): ImageJson {
                return ImageJson(key, Edits(Edits.Resize(width)))
            }
        }
    }
}
