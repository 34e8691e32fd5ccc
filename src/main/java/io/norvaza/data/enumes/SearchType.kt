/*
 * Lists the content kinds a search can target, each with a short lowercase identifier.
 */
package io.norvaza.data.enumes

enum class SearchType(val data: String) {
    MOVIE("movie"),
    TV_SHOW("tvshow"),
    SPORT_EVENT("event"),
    LIVE_TV("livetv"),
}
