/*
 * Loads an image URL into an ImageView with Glide, after passing it through
 * ImageUrlUtils.transformLink with the view and an optional width. Caching uses Glide's automatic
 * disk strategy, and images cross-fade in. On failure the given drawable is shown, which is
 * transparent by default.
 */
package io.norvaza.tvguideview.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.tvguideview.R

internal object ImageUtils {

    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    fun loadWithDrawable(
        context: Context, url: String?, view: ImageView, defaultWidth: Int? = null,
        @DrawableRes drawable: Int = R.color.transparent
    ) {
        val extendUrl = ImageUrlUtils.transformLink(url, view, defaultWidth)
        createGlide(context)?.load(extendUrl)
            ?.error(drawable)
            ?.apply(requestOptions)
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(view)
    }

    /**
     * Glide.with can throw, for example for a destroyed activity; returning null makes the ?.
     * chain skip the load without error.
     */
    private fun createGlide(context: Context): RequestManager? {
        return try {
            Glide.with(context)
        } catch (ignored: Exception) {
            null
        }
    }
}
