/*
 * Checks and requests a fixed set of runtime permissions, and reports whether the app may request
 * package installs. Each Permission pairs a manifest string with its own request code.
 * requestPermission sends that per-permission code, while requestPermissions sends the shared
 * APP_PERMISSIONS_CODE for a batch, so the activity's result callback can tell them apart. Both
 * request only when hasPermission or hasPermissions reports something missing.
 */
package io.norvaza.core.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@SuppressLint("InlinedApi")
object PermissionsUtil {

    const val APP_PERMISSIONS_CODE = 110

    private const val WES_CODE = 111

    private const val RES_CODE = 112

    private const val RA_CODE = 113

    enum class Permission(val value: String, val requestCode: Int) {
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, RES_CODE),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, WES_CODE),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, RA_CODE)
    }

    fun requestPermissions(
        activity: Activity,
        permissions: List<Permission> = Permission.values().toList(),
        requestCode: Int? = null
    ) {
        // If any permission is missing, the whole list is requested again, including those already
        // granted.
        if (!hasPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(
                activity,
                permissions.map(Permission::value).toTypedArray(),
                requestCode ?: APP_PERMISSIONS_CODE
            )
        }
    }

    fun requestPermission(activity: Activity, permission: Permission, requestCode: Int? = null) {
        if (!hasPermission(activity, permission)) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(permission.value),
                requestCode ?: permission.requestCode
            )
        }
    }

    fun hasPermissions(
        context: Context,
        permissions: List<Permission> = Permission.values().toList()
    ): Boolean {
        // Every permission is checked, since map does not short-circuit; an empty list makes
        // reduce throw UnsupportedOperationException.
        return permissions
            .map { hasPermission(context, it) }
            .reduce { acc, granted -> acc && granted }
    }

    fun hasPermission(context: Context, permission: Permission): Boolean {
        return ContextCompat.checkSelfPermission(context, permission.value) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun canInstallApk(context: Context): Boolean {
        // canRequestPackageInstalls exists only from API 26, so older devices get true without a
        // check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.packageManager.canRequestPackageInstalls()
        } else {
            true
        }
    }

}
