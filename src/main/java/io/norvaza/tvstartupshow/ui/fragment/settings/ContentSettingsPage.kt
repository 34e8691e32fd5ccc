/*
 * Fills the content-settings page through seven builder.component calls, each pairing a
 * ComponentId with a ComponentBuilder lambda, such as DefaultHomeComponent, that in turn calls
 * gotoPage for a nested page. The calls run top to bottom, so this sequence is the order in which
 * the builder receives the components, and the graph nests page, component, page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object ContentSettingsPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.MOVIE_CATEGORIES, MovieCategoriesComponent)
        builder.component(ComponentId.TV_SHOW_CATEGORIES, TvShowCategoriesComponent)
        builder.component(ComponentId.SPORT_VOD_CATEGORIES, SportVodCategoriesComponent)
        builder.component(ComponentId.LIVE_TV_CATEGORIES, LiveTvCategoriesComponent)
        builder.component(ComponentId.DEFAULT_HOME_PAGE, DefaultHomeComponent)
        builder.component(ComponentId.DEFAULT_MY_LIST_CATEGORY, DefaultMyListCategoryComponent)
        builder.component(ComponentId.TV_GUIDE_SETTINGS, TvGuideSettingsComponent)
    }
}
