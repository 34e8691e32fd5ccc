package io.norvaza.data.enumes

/**
 * code is a language tag for Locale; the blank code of SYSTEM means the device language.
 */
enum class AppLanguage(val code: String) {
    SYSTEM(""),
    ENGLISH("en"),
    GERMAN("de"),
    FRENCH("fr"),
    SPANISH("es"),
}
