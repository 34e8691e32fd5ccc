/*
 * Extension functions that let activities and fragments show a message through
 * SnackBarUtils.Builder without repeating its setup. Each one creates a builder on the activity or
 * the fragment's context. Inside apply it sets a message from a string resource or a ready string,
 * and sometimes an icon, a position flag, a duration or a parent view. It then calls build. The
 * fragment variants call requireContext, so they throw IllegalStateException when the fragment is
 * not attached.
 */
package io.norvaza.core.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.norvaza.core.R
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable

fun AppCompatActivity.showQuickSnackBar(@StringRes resId: Int) {
    SnackBarUtils.Builder(this).apply {
        setMessageResId(resId)
    }.build()
}

/**
 * Unlike showQuickSnackBar, this passes a duration of 0 to the builder instead of leaving the
 * builder's default.
 */
fun Fragment.showContinuousSnackBar(@StringRes resId: Int) {
    SnackBarUtils.Builder(requireContext()).apply {
        setDuration(0)
        setMessageResId(resId)
    }.build()
}

fun AppCompatActivity.showDownloadFailedSnackBar() {
    SnackBarUtils.Builder(this).apply {
        setMessageResId(R.string.toast_download_failed)
    }.build()
}

fun <T> Fragment.showFavoriteSnackBar(item: T, customPosition: Boolean = false)
    where T : Favorable, T : Identifiable {
    // The message is chosen first by concrete type and then by isFavorite. Any Favorable
    // Identifiable that is not a Movie, TvShow or SportEvent gets the channel strings.
    val message = when (item) {
        is Movie -> if (item.isFavorite) R.string.movie_added_to_favorite else R.string.movie_removed_from_favorite
        is TvShow -> if (item.isFavorite) R.string.tv_show_added_to_favorite else R.string.tv_show_removed_from_favorite
        is SportEvent -> if (item.isFavorite) R.string.sport_event_added_to_favorite else R.string.sport_event_removed_from_favorite
        else -> if (item.isFavorite) R.string.channel_added_to_favorite else R.string.channel_removed_from_favorite
    }

    SnackBarUtils.Builder(requireContext()).apply {
        setMessage(getString(message))
        // The filled star goes with an item that is now a favorite, and the outlined star with one
        // that was removed.
        setDrawableResId(if (item.isFavorite) R.drawable.ic_star else R.drawable.ic_star_border)
        setCustomSnackBarPosition(customPosition)
    }.build()
}

fun Fragment.showAspectRatioSnackBar(@StringRes resId: Int) {
    SnackBarUtils.Builder(requireContext()).apply {
        setMessageResId(resId)
        setDrawableResId(R.drawable.ic_resize)
        setCustomSnackBarPosition(true)
    }.build()
}

fun AppCompatActivity.showAspectRatioSnackBar(@StringRes resId: Int) {
    SnackBarUtils.Builder(this).apply {
        setMessageResId(resId)
        setDrawableResId(R.drawable.ic_resize)
        setCustomSnackBarPosition(true)
    }.build()
}

fun Fragment.showAspectRatioSnackBar(message: String) {
    SnackBarUtils.Builder(requireContext()).apply {
        setMessage(message)
        setDrawableResId(R.drawable.ic_resize)
        setCustomSnackBarPosition(true)
    }.build()
}

fun Fragment.showDeleteSnackBar(@StringRes resId: Int) {
    SnackBarUtils.Builder(requireContext()).apply {
        setMessageResId(resId)
        setDrawableResId(R.drawable.ic_auto_delete)
        // Fragment.view is null before the view is created and after it is destroyed. The String
        // overload below never sets a parent view.
        setParentView(view)
    }.build()
}

fun Fragment.showDeleteSnackBar(message: String) {
    SnackBarUtils.Builder(requireContext()).apply {
        setMessage(message)
        setDrawableResId(R.drawable.ic_auto_delete)
    }.build()
}

fun Fragment.showReminderSnackBar(message: String) {
    SnackBarUtils.Builder(requireContext()).apply {
        setMessage(message)
        setDrawableResId(R.drawable.ic_bell_fill)
    }.build()
}

fun Fragment.showClearCacheSnackBar(@StringRes resId: Int) {
    SnackBarUtils.Builder(requireContext()).apply {
        setMessageResId(resId)
        setDrawableResId(R.drawable.ic_cached)
    }.build()
}
