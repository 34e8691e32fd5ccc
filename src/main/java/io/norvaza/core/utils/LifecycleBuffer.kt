/*
 * Keeps one key/value store shared by every lifecycle owner that asked for it. The store is
 * created on the first request and is cleared and dropped when the last registered owner reaches
 * ON_DESTROY. Reads remove entries by default.
 */
package io.norvaza.core.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleBuffer private constructor() {

    private val data by lazy { mutableMapOf<String, Any>() }

    fun save(key: String, data: Any) {
        this.data.put(key, data)
    }

    fun remove(key: String) {
        data.remove(key)
    }

    operator fun get(key: String, defaultValue: Any? = null, deleteItem: Boolean = true): Any? {
        // Stored values are non-null, so a missing key and an already-read one both yield
        // defaultValue. With deleteItem false the entry stays for later reads.
        return data[key]?.also {
            if (deleteItem) data.remove(key)
        } ?: defaultValue
    }

    private fun clear() = data.clear()

    companion object {

        const val LIVE_TV_FAVORITE_REMOVE_ITEM = "LIVE_TV_FAVORITE_REMOVE_ITEM"
        const val MOVIE_FAVORITE_REMOVE_ITEM = "MOVIE_FAVORITE_REMOVE_ITEM"
        const val TV_SHOW_FAVORITE_REMOVE_ITEM = "TV_SHOW_FAVORITE_REMOVE_ITEM"

        const val LIVE_TV_CHANNEL_POSITION = "LIVE_TV_CHANNEL_POSITION"

        const val ENTER_CHANNEL_POSITION = "ENTER_CHANNEL_POSITION"

        const val FOCUS_CATEGORY_NAME = "FOCUS_CATEGORY_NAME"
        const val FOCUS_LIVE_TV = "FOCUS_LIVE_TV"

        private var buffer: LifecycleBuffer? = null

        private val lifecycleOwners by lazy { mutableSetOf<LifecycleOwner>() }

        operator fun get(lifecycleOwner: LifecycleOwner): LifecycleBuffer {
            lifecycleOwners.add(lifecycleOwner)
            // Each call adds another observer, even for the same owner. The set holds that owner
            // only once, so the first ON_DESTROY removes it and later ones change nothing.
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycleOwners.remove(source)

                        if (lifecycleOwners.isEmpty()) {
                            buffer?.clear()
                            buffer = null
                        }
                    }
                }
            })

            // Reuses the current buffer, so data saved by one owner is visible to the others until
            // all of them are destroyed.
            return buffer ?: LifecycleBuffer().also { buffer = it }
        }
    }
}
