/*
 * Pairs the twelve- and twenty-four-hour clock choices with their time format patterns.
 */
package io.norvaza.data.enumes

enum class TimeFormat(val format: String) {
    TWELVE_HOUR("hh:mm a"),
    TWENTY_FOUR_HOUR("HH:mm")
}
