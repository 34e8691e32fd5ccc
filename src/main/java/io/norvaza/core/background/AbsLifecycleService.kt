/*
 * Runs a lifecycle-aware Android service as a foreground service, using a notification that the
 * injected StartupNotificationManager builds once from the subclass's type, image and activity
 * class. onCreate calls the subclass's inject() and then start(). Each later start command calls
 * start() again, and onDestroy calls stop() to leave the foreground and remove the notification.
 */
package io.norvaza.core.background

import android.app.Notification
import android.content.Intent
import android.os.Build

import androidx.lifecycle.LifecycleService

import io.norvaza.core.utils.StartupNotificationManager

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class AbsLifecycleService(
    protected val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : LifecycleService() {

    @Inject lateinit var startupNotificationManager: StartupNotificationManager

    abstract val notificationType: StartupNotificationManager.StartupNotification
    abstract val notificationImage: Int
    abstract val activityClass: Class<*>

    /**
     * This is built on first access, so startupNotificationManager must already be injected. The
     * pair holds the foreground id and a notification that may be null. From SDK M up the
     * download-style pair is used; below that, a plain notification.
     */
    private val notificationData: Pair<Int, Notification?> by lazy {
        val isOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        if (isOreo) {
            startupNotificationManager.createDownloadNotificationPair(
                notificationType, notificationImage, activityClass)
        } else {
            startupNotificationManager.createNotification(notificationType)
        }
    }

    override fun onCreate() {
        super.onCreate()
        injectAndStart()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        start()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun injectAndStart() {
        // inject() must run first, because start() reads the lazy notification, which needs the
        // injected manager.
        inject()
        start()
    }

    /**
     * Foreground this service object
     */
    protected fun start() {
        // With a null notification the service is never put in the foreground.
        notificationData.second?.run {
            startForeground(notificationData.first, this)
        }
    }

    /**
     * Remove this service object from foreground
     */
    protected fun stop() {
        stopForeground(true)
    }

    abstract fun inject()

    override fun onDestroy() {
        super.onDestroy()
        stop()
    }

}
