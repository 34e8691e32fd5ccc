/*
 * Maps each PageId to its SettingPage; get returns null for an undefined page but throws for an
 * undefined component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

class SettingsNavigationGraph(
    val initPageId: PageId,
    val pages: Map<PageId, SettingPage>
) {
    fun get(pageId: PageId, componentId: ComponentId): Component? {
        return pages[pageId]?.get(componentId)
    }
}
