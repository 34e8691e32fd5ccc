// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationApplication (Localization library, not on Maven Central).
package com.akexorcist.localizationactivity.ui

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.akexorcist.localizationactivity.LanguageSetting
import java.util.Locale

/** Applies the stored language (or getDefaultLanguage when none is stored) to the application's base context. */
abstract class LocalizationApplication : Application() {

    abstract fun getDefaultLanguage(base: Context): Locale

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageSetting.apply(base, LanguageSetting.get(base) ?: getDefaultLanguage(base)))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageSetting.get(this)?.let { LanguageSetting.apply(this, it) }
    }
}
