// Stand-in for com.google.android.play.core.appupdate (Play in-app updates need the Play Store): always answers that no update is available.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = AppUpdateManager()
}

class AppUpdateManager internal constructor() {

    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Task(AppUpdateInfo())

    /**
     * Starts no flow and always returns false; Play Core returns true when it launches the update
     * flow.
     */
    fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean =
        false
}

class AppUpdateInfo internal constructor() {

    fun updateAvailability(): Int = UpdateAvailability.UPDATE_NOT_AVAILABLE

    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean = false
}
