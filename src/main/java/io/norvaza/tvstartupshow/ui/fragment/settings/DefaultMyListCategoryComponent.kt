/*
 * Configures the default My List category component: gotoPage links PageId.DEFAULT_MY_LIST_PAGE to
 * DefaultMyListPage, which holds a single recycler component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object DefaultMyListCategoryComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.DEFAULT_MY_LIST_PAGE, DefaultMyListPage)
    }
}
