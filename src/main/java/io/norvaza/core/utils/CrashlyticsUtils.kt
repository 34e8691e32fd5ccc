/*
 * Reports a caught throwable, or records a log line, through the shared FirebaseCrashlytics
 * instance.
 */
package io.norvaza.core.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsUtils {
    fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
