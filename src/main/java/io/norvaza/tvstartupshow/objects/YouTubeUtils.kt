package io.norvaza.tvstartupshow.objects

import android.content.ActivityNotFoundException
import android.content.Context
import io.norvaza.data.interfaces.TrailerHolder
import timber.log.Timber

/**
 * Opens a trailer in whatever app shows its link (the YouTube app on a TV). No link, or no app for
 * it, does nothing.
 */
object YouTubeUtils {

    fun tryShow(context: Context, item: TrailerHolder) {
        val url = item.trailerUrl?.takeIf { it.isNotBlank() } ?: return
        try {
            NavigationUtils.gotoYouTube(context, url)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
