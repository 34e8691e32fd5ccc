// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationActivity (Localization library, not on Maven Central).
package com.akexorcist.localizationactivity.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.LanguageSetting
import java.util.Locale

/** An activity whose context uses the stored language; setLanguage stores a new one and applies it. */
open class LocalizationActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageSetting.get(newBase)?.let { LanguageSetting.apply(newBase, it) } ?: newBase)
    }

    fun setLanguage(locale: Locale) {
        LanguageSetting.set(this, locale)
        LanguageSetting.apply(applicationContext, locale)
        LanguageSetting.apply(this, locale)
    }
}
