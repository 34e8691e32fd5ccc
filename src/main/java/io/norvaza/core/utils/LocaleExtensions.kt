package io.norvaza.core.utils

import java.util.Locale

/**
 * The language's name in that language, capitalised: "Deutsch", "Français".
 */
fun Locale.getNativeDisplayLanguage(): String =
    getDisplayLanguage(this).replaceFirstChar { if (it.isLowerCase()) it.titlecase(this) else it.toString() }
