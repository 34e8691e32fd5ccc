// Part of the stand-in for com.akexorcist.localizationactivity: keeps the chosen language and applies it to a context.
package com.akexorcist.localizationactivity

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

internal object LanguageSetting {
    private const val PREFS = "localization_language"
    private const val KEY = "language"

    fun get(context: Context): Locale? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)?.let(Locale::forLanguageTag)

    fun set(context: Context, locale: Locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, locale.toLanguageTag()).apply()
    }

    /** Makes locale the default and the locale of context's resources; returns context for chaining. */
    @Suppress("DEPRECATION")
    fun apply(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }
}
