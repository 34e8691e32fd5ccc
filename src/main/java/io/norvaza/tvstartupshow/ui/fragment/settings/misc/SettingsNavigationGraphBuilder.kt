/*
 * Builds a settings navigation graph through a nested DSL. page registers a SettingPageBuilder
 * under its PageId, component appends a ComponentBuilder to that page in order, and gotoPage
 * inside a component registers the target page and records it as that component's nextPageId. The
 * ERROR-level deprecated overloads shadow the outer receiver's page and component, so nesting a
 * page inside a page or a component inside a component fails to compile.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import android.view.View

class SettingsNavigationGraphBuilder(initPageId: PageId) {

    private val settingPages = mutableMapOf<PageId, SettingPageBuilder>()

    /**
     * Lazy, so the graph is a snapshot taken on first read; pages registered after that are not in
     * it.
     */
    val navigationGraph by lazy {
        SettingsNavigationGraph(
            initPageId = initPageId,
            pages = settingPages.mapValues { (_, builder) -> builder.getToSettingPage() }
        )
    }

    fun page(pageId: PageId, body: SettingPageBuilder.() -> Unit): SettingPageBuilder {
        val settingPageBuilder = SettingPageBuilder(pageId)
        // A repeated pageId replaces the earlier builder, so the last declaration wins.
        settingPages[pageId] = settingPageBuilder
        // The page is registered before its body runs, so gotoPage calls inside it add their pages
        // to the same map.
        settingPageBuilder.body()
        return settingPageBuilder
    }

    inner class SettingPageBuilder(val id: PageId) {
        private val _components = mutableListOf<ComponentBuilder>()
        val components: List<ComponentBuilder> = _components

        fun component(componentId: ComponentId, body: ComponentBuilder.() -> Unit = {}): ComponentBuilder {
            val componentBuilder = ComponentBuilder(componentId)
            _components += componentBuilder
            componentBuilder.body()

            return componentBuilder
        }

        @Deprecated(
            message = "Incorrect context",
            replaceWith = ReplaceWith("Use in correct scope"),
            level = DeprecationLevel.ERROR
        )
        fun page(pageId: PageId, body: SettingPageBuilder.() -> Unit): SettingPageBuilder {
            throw IllegalStateException("Incorrect navigation context $pageId")
        }

        @Deprecated(
            message = "Incorrect context",
            replaceWith = ReplaceWith("Use in correct scope"),
            level = DeprecationLevel.ERROR
        )
        fun nextEmpty(pageId: PageId) {

        }
    }

    inner class ComponentBuilder(val id: ComponentId) {
        var nextPageId: PageId? = null
        /**
         * The default listener returns false, so key events are left unconsumed.
         */
        var onKeyListener: View.OnKeyListener = View.OnKeyListener { v, keyCode, event -> false }

        fun gotoPage(pageId: PageId, body: SettingPageBuilder.() -> Unit): SettingPageBuilder {
            val result = page(pageId, body)
            // A second gotoPage on the same component overwrites this, keeping only the last
            // target.
            nextPageId = pageId
            return result
        }

        fun nextEmpty(pageId: PageId): SettingPageBuilder {
            // Registers a page with no components and links this component to it.
            return gotoPage(pageId) {}
        }

        @Deprecated(
            message = "Incorrect context",
            replaceWith = ReplaceWith("Use in correct scope"),
            level = DeprecationLevel.ERROR
        )
        fun component(componentId: ComponentId, body: ComponentBuilder.() -> Unit = {}): ComponentBuilder {
            throw IllegalStateException("Incorrect navigation context $componentId")
        }
    }

    private fun SettingPageBuilder.getToSettingPage() : SettingPage {
        // Components keep their declaration order in the built page.
        return SettingPage(id, components.map { it.getToComponent() })
    }

    private fun ComponentBuilder.getToComponent() : Component {
        return Component(id, nextPageId)
    }

}
