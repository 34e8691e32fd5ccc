package io.norvaza.data.enumes

/**
 * The declaration order is the order of the My List spinner.
 */
enum class MyListCategory {
    ALL_MY_LIST,
    MY_MOVIES,
    MY_TV_SHOWS,
    MY_LAST_EPISODES,
    MY_SPORT_EVENTS,
    MY_CHANNELS,
    MY_TV_GUIDE,
}
