/*
 * Deletes each path in turn; an exception from one is logged and reported, and the rest are still
 * tried.
 */
package io.norvaza.core.utils

import java.io.File
import timber.log.Timber

object FileUtils {

    fun deleteFile(vararg path: String) {
        path.forEach {
            try {
                File(it).delete()
            } catch (e: Exception) {
                Timber.e(e)
                CrashlyticsUtils.logException(e)
            }
        }
    }
}
