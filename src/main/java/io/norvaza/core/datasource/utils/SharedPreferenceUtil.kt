package io.norvaza.core.datasource.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Keeps values in the app's default SharedPreferences, each as its Gson JSON text, so strings,
 * numbers, enums and data classes (credentials, branding) are read back by their class.
 */
class SharedPreferenceUtil @Inject constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    private val gson = Gson()

    /**
     * With commit the value is written before this returns; otherwise it is written in the
     * background.
     */
    fun insertObject(key: String, value: Any?, commit: Boolean = false) {
        val editor = preferences.edit().putString(key, gson.toJson(value))
        if (commit) editor.commit() else editor.apply()
    }

    /**
     * Null when the key is absent.
     */
    fun <T> loadObject(key: String, clazz: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, clazz) }

    fun loadInt(key: String, defaultValue: Int): Int =
        loadObject(key, Int::class.java) ?: defaultValue

    fun loadBoolean(key: String, defaultValue: Boolean): Boolean =
        loadObject(key, Boolean::class.java) ?: defaultValue

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
