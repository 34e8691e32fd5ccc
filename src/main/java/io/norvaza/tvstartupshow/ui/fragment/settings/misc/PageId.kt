/*
 * Lists every settings page. Each entry pairs the fragment class to show with the column
 * (pageNumber) it occupies, using the index constants declared in SettingGraph.kt.
 * SettingsNavigationGraph keys its SettingPage map by these entries. currentPage checks that the
 * calling fragment's exact class equals clazz, so each class used here must match the fragment
 * that is actually shown.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import io.norvaza.tvstartupshow.ui.fragment.settings.pages.AboutPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.AnimationSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.AutoplaySettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.ClearCacheSettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.ClearSearchHistorySettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.ClearUserAllDataSettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.ContentSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.DateTimeSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.DefaultAudioLanguageSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.DefaultHomeSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.DefaultMyListSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.DefaultSubtitlesLanguageSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.LanguageSettingsPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.LaunchSpeedTestSettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.LiveTvCategoriesSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.LiveTvPlayerSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.LogOutSettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.MainSettingsPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.MovieCategoriesSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.PlayerSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.RememberProfileEmptySettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.RememberProfilePageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.SaveLogInPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.SelectLiveTvCategoryEmptySettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.SelectMovieCategoryEmptySettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.SelectSportEventCategoryEmptySettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.SelectTvShowCategoryEmptySettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.SportVodCategoriesSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.SubtitlesTextSizeSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.TimeZoneSettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.TvGuideSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.TvGuideTextSizeSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.TvShowCategoriesSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.VodPlayerSettingPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.WhatsNewSettingFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.ContainerPageFragment

/**
 * clazz must extend AbsSettingsPageFragment; pageNumber is one of MAIN_PAGE_INDEX (0) through
 * THIRD_PAGE_INDEX (3).
 */
enum class PageId(val clazz: Class<out AbsSettingsPageFragment>, val pageNumber: Int) {
    /**
     * The container sits at index 1, the same column as the first-level pages, not at
     * MAIN_PAGE_INDEX.
     */
    CONTAINER(ContainerPageFragment::class.java, FIRST_PAGE_INDEX),
    /**
     * SECOND_EMPTY_FRAGMENT and THIRD_EMPTY_FRAGMENT share EmptyContainerPageFragment and differ
     * only in column, so a fragment class alone does not identify one entry; currentPage accepts
     * an EmptyContainerPageFragment for either.
     */
    SECOND_EMPTY_FRAGMENT(ContainerPageFragment.EmptyContainerPageFragment::class.java, SECOND_PAGE_INDEX),
    THIRD_EMPTY_FRAGMENT(ContainerPageFragment.EmptyContainerPageFragment::class.java, THIRD_PAGE_INDEX),

    /**
     * The only entry at MAIN_PAGE_INDEX, column 0.
     */
    PROFILE_AND_SETTINGS(MainSettingsPageFragment::class.java, MAIN_PAGE_INDEX),
    /**
     * Entries from here through LOG_OUT all sit in column 1.
     */
    LANGUAGE(LanguageSettingsPageFragment::class.java, FIRST_PAGE_INDEX),
    SAVE_LOGIN(SaveLogInPageFragment::class.java, FIRST_PAGE_INDEX),
    REMEMBER_PROFILE(RememberProfilePageFragment::class.java, FIRST_PAGE_INDEX),
    /**
     * Unlike REMEMBER_PROFILE above it, this entry sits one column deeper, at index 2.
     */
    REMEMBER_PROFILE_EMPTY(
        RememberProfileEmptySettingFragment::class.java,
        SECOND_PAGE_INDEX
    ),
    DATE_TIME(DateTimeSettingPageFragment::class.java, FIRST_PAGE_INDEX),
    ABOUT(AboutPageFragment::class.java, FIRST_PAGE_INDEX),
    CONTENT_SETTINGS(ContentSettingPageFragment::class.java, FIRST_PAGE_INDEX),
    PLAYER_SETTINGS(PlayerSettingPageFragment::class.java, FIRST_PAGE_INDEX),

    /**
     * Entries from here to LOG_OUT also sit in column 1, alongside LANGUAGE through
     * PLAYER_SETTINGS.
     */
    ANIMATION(AnimationSettingPageFragment::class.java, FIRST_PAGE_INDEX),
    LAUNCH_SPEED_TEST(LaunchSpeedTestSettingFragment::class.java, FIRST_PAGE_INDEX),
    WHATS_NEW(WhatsNewSettingFragment::class.java, FIRST_PAGE_INDEX),
    CLEAR_CACHE(ClearCacheSettingFragment::class.java, FIRST_PAGE_INDEX),
    CLEAR_SEARCH_HISTORY(ClearSearchHistorySettingFragment::class.java, FIRST_PAGE_INDEX),
    CLEAR_USER_ALL_DATA(ClearUserAllDataSettingFragment::class.java, FIRST_PAGE_INDEX),
    LOG_OUT(LogOutSettingFragment::class.java, FIRST_PAGE_INDEX),

    //time zone
    TIME_ZONE(TimeZoneSettingsFragment::class.java, SECOND_PAGE_INDEX),

    //category content
    MOVIE_CATEGORIES(MovieCategoriesSettingPageFragment::class.java, SECOND_PAGE_INDEX),

    // 3Rd page select modal
    MOVIE_CATEGORIES_EMPTY(SelectMovieCategoryEmptySettingFragment::class.java, THIRD_PAGE_INDEX),
    /**
     * This entry and the next two, like MOVIE_CATEGORIES_EMPTY, sit in column 3, while their
     * category lists below sit in column 2.
     */
    TV_SHOW_CATEGORIES_EMPTY(
        SelectTvShowCategoryEmptySettingFragment::class.java,
        THIRD_PAGE_INDEX
    ),
    SPORT_EVENT_CATEGORIES_EMPTY(
        SelectSportEventCategoryEmptySettingFragment::class.java,
        THIRD_PAGE_INDEX
    ),
    LIVE_TV_CATEGORIES_EMPTY(
        SelectLiveTvCategoryEmptySettingFragment::class.java,
        THIRD_PAGE_INDEX
    ),

    /**
     * This entry and the next two share column 2 with MOVIE_CATEGORIES.
     */
    TV_SHOW_CATEGORIES(TvShowCategoriesSettingPageFragment::class.java, SECOND_PAGE_INDEX),
    SPORT_VOD_CATEGORIES(SportVodCategoriesSettingPageFragment::class.java, SECOND_PAGE_INDEX),
    LIVE_TV_CATEGORIES(LiveTvCategoriesSettingPageFragment::class.java, SECOND_PAGE_INDEX),

    //default app behavior
    DEFAULT_HOME_PAGE(DefaultHomeSettingPageFragment::class.java, SECOND_PAGE_INDEX),
    /**
     * DEFAULT_HOME_PAGE and DEFAULT_MY_LIST_PAGE both sit in column 2.
     */
    DEFAULT_MY_LIST_PAGE(DefaultMyListSettingPageFragment::class.java, SECOND_PAGE_INDEX),

    //content settings
    TV_GUIDE_SETTINGS(TvGuideSettingPageFragment::class.java, SECOND_PAGE_INDEX),
    LIVE_TV_PLAYER(LiveTvPlayerSettingPageFragment::class.java, SECOND_PAGE_INDEX),
    VOD_PLAYER(VodPlayerSettingPageFragment::class.java, SECOND_PAGE_INDEX),
    /**
     * This entry sits in column 2 with AutoplaySettingsFragment as its class, so currentPage for
     * it expects exactly that fragment.
     */
    AUTOPLAY_NEXT_EPISODE_EMPTY(AutoplaySettingsFragment::class.java, SECOND_PAGE_INDEX),

    DEFAULT_SUBTITLES_LANGUAGE(
        DefaultSubtitlesLanguageSettingPageFragment::class.java,
        SECOND_PAGE_INDEX
    ),
    DEFAULT_AUDIO_PAGE_LANGUAGE(
        DefaultAudioLanguageSettingPageFragment::class.java,
        SECOND_PAGE_INDEX
    ),
    /**
     * SUBTITLES_TEXT_SIZE sits in column 2, while TV_GUIDE_TEXT_SIZE below sits in column 3.
     */
    SUBTITLES_TEXT_SIZE(
        SubtitlesTextSizeSettingPageFragment::class.java,
        SECOND_PAGE_INDEX
    ),
    /**
     * The semicolon ends the entry list; a new entry needs a class and an index constant here, and
     * a SettingPage in the graph, or currentPage fails with an error.
     */
    TV_GUIDE_TEXT_SIZE(
        TvGuideTextSizeSettingPageFragment::class.java,
        THIRD_PAGE_INDEX
    );
}
