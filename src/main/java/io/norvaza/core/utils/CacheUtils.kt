package io.norvaza.core.utils

import android.content.Context
import javax.inject.Inject
import timber.log.Timber

class CacheUtils @Inject constructor(private val context: Context) {

    /**
     * Deletes everything in the app's cache directories; the directories themselves stay.
     */
    fun clearCache() {
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    /**
     * The cache clearing a repository runs as part of its own clean-up (the caller names itself).
     */
    fun clearCacheTask(caller: Any) {
        Timber.d("clear cache for ${caller::class.java.simpleName}")
        clearCache()
    }
}
