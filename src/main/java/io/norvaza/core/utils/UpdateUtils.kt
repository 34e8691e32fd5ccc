/*
 * Starts an immediate in-app update through Google Play Core and compares app versions.
 * updateWithPlayStore fetches update info, and when an immediate update is available it calls
 * changeInitialCallback and launches the flow. A failed info task is retried once, after which
 * playMarketCallback runs. shouldUpdate and versionCompare compare versions independently of the
 * Play flow and differ in how extra trailing parts count.
 */
package io.norvaza.core.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.norvaza.data.entity.AppVersion

object UpdateUtils {
    /**
     * The result of the update flow returns to the activity's onActivityResult under this request
     * code.
     */
    private const val REQUEST_CODE = 69
    
    fun updateWithPlayStore(
        activity: Activity,
        shouldRetry: Boolean = true,
        playMarketCallback: (() -> Unit)? = null,
        changeInitialCallback: (() -> Unit)? = null
    ) {
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(activity)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // On failure the first call retries itself with shouldRetry false, so at most two info
            // requests are made and each failure is logged.
            appUpdateInfoTask
                .addOnSuccessListener { appUpdateInfo ->
                    try {
                        if (getCanUpdate(appUpdateInfo)) {
                            changeInitialCallback?.invoke()
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                activity,
                                REQUEST_CODE
                            )
                        }
                    } catch (e: Exception) {
                        // An exception while launching the flow falls back to playMarketCallback,
                        // even though changeInitialCallback may already have run.
                        playMarketCallback?.invoke()
                        CrashlyticsUtils.logException(e)
                    }
                }
                .addOnFailureListener { e ->
                    if (shouldRetry) updateWithPlayStore(activity, false, playMarketCallback, changeInitialCallback)
                    else playMarketCallback?.invoke()
                    CrashlyticsUtils.logException(e)
                }
        } catch (e: Exception) {
            playMarketCallback?.invoke()
            CrashlyticsUtils.logException(e)
        }
    }

    /**
     * Pads the shorter digit list with trailing zeros before relying on AppVersion.compareTo; for
     * example, latest [1, 2] against current [1, 2, 0] becomes [1, 2, 0] against [1, 2, 0], so no
     * update is reported.
     */
    fun shouldUpdate(latestVersion: AppVersion, currentVersion: AppVersion): Boolean {
        val updatedStoreVersion: AppVersion
        val updatedLocalVersion: AppVersion

        when {
            latestVersion.versionDigits.size < currentVersion.versionDigits.size -> {
                updatedStoreVersion = AppVersion(
                        List(currentVersion.versionDigits.size) { index ->
                            latestVersion.versionDigits.getOrElse(index) { 0 }
                        }
                    )
                updatedLocalVersion = currentVersion
            }
            latestVersion.versionDigits.size > currentVersion.versionDigits.size -> {
                updatedLocalVersion = AppVersion(
                        List(latestVersion.versionDigits.size) { index ->
                            currentVersion.versionDigits.getOrElse(index) { 0 }
                        }
                    )
                updatedStoreVersion = latestVersion
            }
            else -> {
                updatedLocalVersion = currentVersion
                updatedStoreVersion = latestVersion
            }
        }
        
        return updatedStoreVersion.compareTo(updatedLocalVersion) > 0
    }

    private fun getCanUpdate(appUpdateInfo: AppUpdateInfo) =
        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    fun versionCompare(v1: String, v2: String): Int {
        // Any part that is not an integer makes toInt throw NumberFormatException, which
        // propagates to the caller.
        val v1Parts = v1.split(".").map(String::toInt).toIntArray()
        val v2Parts = v2.split(".").map(String::toInt).toIntArray()
        if (v1Parts.contentEquals(v2Parts)) return 0
        val count = if (v1Parts.size <= v2Parts.size) v1Parts.size else v2Parts.size
        for (i in 0 until count) {
            if (v1Parts[i] > v2Parts[i]) return 1
            if (v1Parts[i] < v2Parts[i]) return -1
        }
        // Unlike shouldUpdate, extra parts count here: "1.2" against "1.2.0" matches on the shared
        // parts and then returns -1 because the first is shorter.
        return if (v1Parts.size > v2Parts.size) 1 else if (v1Parts.size < v2Parts.size) -1 else 0
    }
}
