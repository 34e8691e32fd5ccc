/*
 * Builds the app's notifications on one low-importance channel and posts progress updates for
 * downloads. The constructor creates the channel, so on Android O and later it exists before any
 * builder below references CHANNEL_ID. Each notification is keyed by the id of a
 * StartupNotification constant. Calling updateNotification with the same constant therefore
 * replaces the notification posted earlier under that id.
 */
package io.norvaza.core.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.DrawableRes
import io.norvaza.core.R
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class StartupNotificationManager @Inject constructor(
    private val context: Context
) {
    init {
        createNotificationChannel()
    }

    fun createNotification(startupNotification: StartupNotification): Pair<Int, Notification> {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, CHANNEL_ID)
        } else {
            Notification.Builder(context)
        }
        // The builder is built with no icon, title or intent set; on O and later only the channel
        // is attached.
        return Pair(startupNotification.id, builder.build())
    }

    fun createDownloadNotificationPair(startupNotification: StartupNotification, @DrawableRes imageRes: Int, activityClass: Class<*>): Pair<Int, Notification> {
        // This uses the default counts of 0, so the title is the paused text followed by ": 0".
        return Pair(startupNotification.id, createDownloadNotification(imageRes, activityClass))
    }

    private fun createDownloadNotification(
        @DrawableRes imageRes: Int,
        activityClass: Class<*>,
        pausedCount: Int = 0,
        totalCount: Int = 0
    ): Notification {
        val intent = Intent(context, activityClass)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(DOWNLOADS_KEY, true)

        // For example, totalCount 5 and pausedCount 2 give 3, shown through notification_message
        // with "3" and "5". When the difference is zero or negative, the paused text with the
        // total is shown.
        val downloadingElements = totalCount - pausedCount
        val statusText = if (downloadingElements > 0) {
            context.getString(R.string.notification_message, downloadingElements.toString(), totalCount.toString())
        } else {
            context.getString(R.string.paused_status) + ": $totalCount"
        }

        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes calls for the same activity reuse one
        // PendingIntent and overwrite its extras. FLAG_IMMUTABLE is only added from API 23, where
        // the constant exists.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, CHANNEL_ID)
        } else {
            Notification.Builder(context)
        }

        return builder.setSmallIcon(imageRes)
            .setContentTitle(statusText)
            .setContentIntent(pendingIntent)
            .build()
    }

    fun updateNotification(startupNotification: StartupNotification, @DrawableRes imageRes: Int, activityClass: Class<*>, pausedCount: Int = 0, totalCount: Int = 0) {
        // getSystemService with a Class argument exists only from API 23, so below M no update is
        // posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getSystemService(NotificationManager::class.java)?.notify(
                startupNotification.id, createDownloadNotification(imageRes, activityClass, pausedCount, totalCount)
            )
        }
    }

    fun createNotificationChannel() {
        Timber.d("createNotificationChannel")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            context.getSystemService(NotificationManager::class.java)?.let { manager ->
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW).apply {
                        enableVibration(false)
                        enableLights(false)
                    }
                )
            }
        }
    }

    enum class StartupNotification {
        FAVORITE, HISTORY, DOWNLOAD, PLAYER;

        /**
         * Ids start at 1: FAVORITE is 1 and PLAYER is 4. Reordering the constants changes the id
         * each one posts under.
         */
        val id: Int
            get() = ordinal + 1
    }

    companion object {
        private const val CHANNEL_ID = "STARTUP_CHANNEL_ID"
        private const val DOWNLOADS_KEY = "DOWNLOADS_KEY"
    }
}
