/*
 * Lists the content ratings the app recognises, each with its display text, and NO_RATING as the
 * fallback.
 */
package io.norvaza.data.enumes

enum class AgeRating(val ageRating: String) {
    G("G"), R("R"), NC_17("NC-17"), PG("PG"), PG_13("PG-13"), TV_Y("TV-Y"), TV_Y7("TV-Y7"), TV_Y7_FV("TV-Y7_FV"), TV_G("TV-G"), TV_PG("TV-PG"), TV_14("TV-14"), TV_MA("TV-MA"), NO_RATING(
        "NO RATING"
    )
}
