package io.norvaza.tvstartupshow.ui.fragment.search

import android.view.View

/**
 * A result tab of the search screen, driven by the search bar of HomeSearchFragment.
 */
interface ISearchFragment {
    /**
     * The view holding the results, or null while there are none.
     */
    val itemContainer: View?

    fun updateKeyword(keyword: String)

    fun search(keyword: String)

    fun getHints(keyword: String)
}
