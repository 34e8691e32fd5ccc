package io.norvaza.core.utils.coroutines

import io.norvaza.core.utils.CrashlyticsUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

object CoroutineUtils {
    /**
     * Logs an uncaught coroutine failure instead of letting it crash the app.
     */
    val errorHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
        CrashlyticsUtils.logException(throwable)
    }
}
