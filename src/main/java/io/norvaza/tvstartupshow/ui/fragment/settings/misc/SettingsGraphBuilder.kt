/*
 * Entry points for the settings graph: settingsNavigationGraph applies a receiver block to a new
 * builder, and currentPage runs a block on one page after checking the caller's fragment class.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment

fun settingsNavigationGraph(
    initPageId: PageId,
    body: SettingsNavigationGraphBuilder.() -> Unit
): SettingsNavigationGraphBuilder = SettingsNavigationGraphBuilder(initPageId).apply(body)

fun SettingsNavigationGraph.currentPage(
    pageId: PageId,
    context: AbsSettingsPageFragment,
    body: SettingPage.() -> Unit
) {
    // Compares exact classes, so a subclass of clazz also fails, with IllegalStateException.
    check(pageId.clazz == context::class.java) { "Getter is used not in right context" }
    (pages[pageId] ?: error("Page with id: $pageId is not defined in the graph")).body()
}
