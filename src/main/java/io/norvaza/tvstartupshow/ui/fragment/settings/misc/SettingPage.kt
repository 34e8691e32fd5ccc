/*
 * Holds one page's components and finds them by ComponentId, throwing IllegalStateException when
 * the id is absent.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

typealias ComponentAction = (event: ComponentEvent) -> Unit

class SettingPage(val id: PageId, private val components: List<Component>) {
    fun get(componentId: ComponentId): Component {
        // When ids repeat, the first listed component wins.
        return components.find { it.id == componentId } ?: error("Component $componentId is not defined in the graph OR not on current page")
    }
}
