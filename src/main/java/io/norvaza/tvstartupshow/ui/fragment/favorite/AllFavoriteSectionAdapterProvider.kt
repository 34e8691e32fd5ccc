package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.tvstartupshow.ui.adapter.AllFavoriteSectionAdapter

/**
 * Builds a new AllFavoriteSectionAdapter on every call; as an object, the provider holds no state
 * itself.
 */
internal object AllFavoriteSectionAdapterProvider : () -> AllFavoriteSectionAdapter {
    override fun invoke(): AllFavoriteSectionAdapter {
        return AllFavoriteSectionAdapter()
    }
}
