// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationApplication (Localization library, not on Maven Central).
package com.akexorcist.localizationactivity.ui

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.akexorcist.localizationactivity.LanguageSetting
import java.util.Locale

/** Applies the stored language (or getDefaultLanguage when none is stored) to the application's context. */
abstract class LocalizationApplication : Application() {

    private lateinit var language: Locale

    abstract fun getDefaultLanguage(base: Context): Locale

    override fun attachBaseContext(base: Context) {
        language = LanguageSetting.get(base) ?: getDefaultLanguage(base)
        super.attachBaseContext(LanguageSetting.apply(base, language))
    }

    override fun onCreate() {
        super.onCreate()
        // again, in case the host reset the resources' configuration after attaching
        LanguageSetting.apply(this, LanguageSetting.get(this) ?: language)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageSetting.apply(this, LanguageSetting.get(this) ?: language)
    }
}
