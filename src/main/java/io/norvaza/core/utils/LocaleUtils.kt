/*
 * Stores an optional chosen locale and passes the effective one to the callback: the chosen locale
 * if set, otherwise defaultLocale, which must be assigned before that point.
 */
package io.norvaza.core.utils

import java.util.Locale

object LocaleUtils {

    var locale: Locale? = null
    lateinit var defaultLocale: Locale

    fun updateLocale(localeCallback: (Locale) -> Unit, locale: Locale?) {
        this.locale = locale
        initLocale(localeCallback)
    }

    private fun initLocale(localeCallback: (Locale) -> Unit) {
        if (locale == null) {
            localeCallback(defaultLocale)
        } else {
            localeCallback(locale!!)
        }
    }
}
