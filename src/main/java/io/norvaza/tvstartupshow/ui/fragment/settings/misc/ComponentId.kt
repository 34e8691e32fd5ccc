/*
 * Enumerates the settings component ids, each carrying an isNextPageFocusable flag. The navigation
 * graph binds entries such as APP_LANGUAGE and LOG_OUT to handlers.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

/**
 * isNextPageFocusable defaults to true, so an entry written without an argument, such as
 * APP_LANGUAGE, gets true. Every _RECYCLER and _SWITCH entry passes false, as do ACCOUNT_INFO,
 * AUTOMATIC_TIME_ZONE, AUTOPLAY_NEXT_EPISODE and all entries from LAUNCH_SPEED_TEST to LOG_OUT.
 */
enum class ComponentId(val isNextPageFocusable: Boolean = true) {
    APP_LANGUAGE,
    SAVE_LOG_IN,
    REMEMBER_PROFILE,
    DATE_AND_TIME,
    ACCOUNT_INFO(false),
    CONTENT_SETTINGS,
    PLAYER_SETTINGS,
    ANIMATION,
    LAUNCH_SPEED_TEST(false),
    WHATS_NEW(false),
    CLEAR_CACHE(false),
    CLEAR_SEARCH_HISTORY(false),
    CLEAR_USER_ALL_DATA(false),
    LOG_OUT(false),
    LANGUAGE_RECYCLER(false),
    SAVE_LOGIN_SWITCH(false),
    REMEMBER_PROFILE_SWITCH(false),
    AUTOMATIC_TIME_ZONE(false),
    TIME_ZONE,
    TIME_ZONE_RECYCLER(false),
    MOVIE_CATEGORIES,
    TV_SHOW_CATEGORIES,
    SPORT_VOD_CATEGORIES,
    LIVE_TV_CATEGORIES,
    DEFAULT_HOME_PAGE,
    DEFAULT_MY_LIST_CATEGORY,
    TV_GUIDE_SETTINGS,
    DEFAULT_HOME_PAGE_RECYCLER(false),
    DEFAULT_MY_LIST_CATEGORY_RECYCLER(false),
    AUTOPLAY_CHANNELS_SWITCH(false),
    TEXT_SIZE,
    TEXT_SIZE_RECYCLER(false),
    LIVE_TV_PLAYER,
    VOD_PLAYER,
    AUTOPLAY_NEXT_EPISODE(false),
    DEFAULT_LANGUAGE,
    SUBTITLES_TEXT_SIZE,
    DEFAULT_AUDIO_LANGUAGE,
    LIVE_TV_PLAYER_RECYCLER(false),
    VOD_PLAYER_RECYCLER(false),
    SUBTITLES_DEFAULT_LANGUAGE_RECYCLER(false),
    AUDIO_DEFAULT_LANGUAGE_RECYCLER(false),
    SUBTITLES_RECYCLER(false),
    MOVIE_CATEGORIES_RECYCLER(false),
    TV_SHOW_CATEGORIES_RECYCLER(false),
    SPORT_VOD_CATEGORIES_RECYCLER(false),
    LIVE_TV_CATEGORIES_RECYCLER(false),
    ANIMATION_SWITCH(false),
}
