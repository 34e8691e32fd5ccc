/*
 * Helpers for the app's store listing and install source: goToPlayMarket opens the running app's
 * store page, and verifyInstallFromMarket reports whether the installer is one of two listed
 * packages.
 */
package io.norvaza.tvcoreui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtils {

    fun goToPlayMarket(context: Context, applicationId: String) {
        // Nothing happens unless applicationId contains STARTUP_SHOW; the page opened is built
        // from context.packageName, not from applicationId.
        if (applicationId.contains(STARTUP_SHOW)) {
            val appPackageName = context.packageName
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$MARKET_URL$appPackageName")))
            } catch (e: Exception) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$WEB_MARKET_URL$appPackageName")))
            }
        }
    }

    private const val MARKET_URL = "market://details?id="
    private const val WEB_MARKET_URL = "https://play.google.com/store/apps/details?id="
    private const val STARTUP_SHOW = "startupshow"

    fun verifyInstallFromMarket(context: Context): Boolean {
        val validInstallers = listOf(
                "com.android.vending",
                "com.google.android.feedback"
        )
        val installer = context.packageManager.getInstallerPackageName(context.packageName)
        // A null installer, as for a package installed outside a store, gives false.
        return installer != null && validInstallers.contains(installer)
    }
}
