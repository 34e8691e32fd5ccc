package io.norvaza.tvstartupshow.ui.fragment.favorite

/**
 * The whole My List is empty: no single section to go to, so no navigate button.
 */
class EmptyAllFavoriteFragment : EmptyFavoriteFragment() {

    override val buttonText: String? = null

    override fun onBtnClick() {}
}
