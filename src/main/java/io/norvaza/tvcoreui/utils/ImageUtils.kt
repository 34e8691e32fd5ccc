/*
 * Loads images with Glide. Every call first asks createGlide for a RequestManager and chains
 * null-safe calls, so the whole load is skipped when none can be had. URL loads into a view go
 * through ImageUrlUtils.transformLink together with the view and an optional width, and they share
 * one disk-cache setting. Drawable resources load as they are, without these options.
 */
package io.norvaza.tvcoreui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.tvcoreui.R

/** Image loading for the app's screens: server images are asked for at the size they are shown. */
object ImageUtils {

    /**
     * Applied to every URL load except loadWithTransparentLinkLiveTv.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    fun preload(context: Context, url: String?) {
        // Fetches into Glide's cache without a target, so a later load of the same URL with the
        // same options can be served from it.
        createGlide(context)?.load(url)?.apply(requestOptions)?.preload()
    }

    fun load(context: Context, @DrawableRes drawable: Int, view: ImageView) {
        createGlide(context)?.load(drawable)?.into(view)
    }

    /** The reseller's logo, kept whole inside the view. */
    fun loadIntoLogo(context: Context, url: String?, view: ImageView) {
        // The URL is used as given, without transformLink.
        createGlide(context)?.load(url)?.apply(requestOptions)?.fitCenter()?.into(view)
    }

    /** Shows [placeholder] while loading and [drawable] when the image can't be had. */
    fun loadWithDrawable(
        context: Context,
        url: String?,
        view: ImageView,
        defaultWidth: Int? = null,
        @DrawableRes placeholder: Int = R.color.transparent,
        @DrawableRes drawable: Int = placeholder,
        crossFade: Boolean = true
    ) {
        // The error drawable defaults to the placeholder, and the cross-fade is added only when
        // crossFade is true.
        val request = createGlide(context)?.load(ImageUrlUtils.transformLink(url, view, defaultWidth))
            ?.placeholder(placeholder)
            ?.error(drawable)
            ?.apply(requestOptions)
        (if (crossFade) request?.transition(DrawableTransitionOptions.withCrossFade()) else request)?.into(view)
    }

    /** Loads over a transparent background, optionally with rounded corners. */
    fun loadWithTransparent(
        context: Context,
        imageUrl: String?,
        target: ImageView,
        size: Int? = null,
        cornerRadius: Int? = null,
        @DrawableRes placeholder: Int = R.color.transparent
    ) {
        var request = createGlide(context)?.load(ImageUrlUtils.transformLink(imageUrl, target, size))
            ?.placeholder(placeholder)
            ?.error(placeholder)
            ?.apply(requestOptions)
        // A null cornerRadius leaves the corners square.
        if (cornerRadius != null) request = request?.transform(RoundedCorners(cornerRadius))
        request?.into(target)
    }

    /**
     * Overload for a drawable resource, with no placeholder, cache options or corner transform.
     */
    fun loadWithTransparent(context: Context, @DrawableRes drawableResId: Int, target: ImageView) {
        createGlide(context)?.load(drawableResId)?.into(target)
    }

    /** A link-mode channel logo; [onSuccess] runs once the image is shown. */
    fun loadWithTransparentLinkLiveTv(
        context: Context,
        url: String,
        view: ImageView,
        width: Int,
        skipMemoryCache: Boolean = false,
        onSuccess: () -> Unit
    ) {
        // skipMemoryCache true makes Glide bypass its memory cache for this logo; no placeholder
        // or error drawable is set.
        createGlide(context)?.load(ImageUrlUtils.transformLink(url, view, width))
            ?.skipMemoryCache(skipMemoryCache)
            ?.listener(onLoaded(onSuccess))
            ?.into(view)
    }

    /**
     * Glide calls the listener before it hands the drawable to the view; returning false lets the
     * view still receive it.
     */
    private fun onLoaded(onSuccess: () -> Unit) = object : RequestListener<Drawable> {
        // Returning false leaves failures to Glide's normal handling; onSuccess is not called.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onSuccess()
            return false
        }
    }

    /** Null when Glide can't be had for this context (e.g. a destroyed activity), so the load is skipped. */
    private fun createGlide(context: Context): RequestManager? = try {
        Glide.with(context)
    } catch (ignored: Exception) {
        null
    }
}
