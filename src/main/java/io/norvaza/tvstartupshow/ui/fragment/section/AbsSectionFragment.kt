/*
 * Base fragment for a grid section of items that are both identifiable and favorable, built on the
 * shared grid layout. In initViews it looks up the offline, content and grid views and shows the
 * offline layout when there is no network. It also routes the list adapter's click, long-click and
 * focus callbacks to its own hooks, which subclasses fill in.
 */
package io.norvaza.tvstartupshow.ui.fragment.section

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.adapter.base.ITvSectionListAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.viewholder.details.IDetailsViewHolder
import tv.apollogrout.androidtv.R

abstract class AbsSectionFragment<T> : AbsRefreshableFragment(io.norvaza.tvstartupshow.R.layout.grid_fragment_layout)
        where T : Identifiable, T : Favorable {

    protected abstract val viewModel: AbsHomeViewModel<T>

    protected abstract val detailsViewHolder: IDetailsViewHolder<T>

    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    /**
     * These are nullable because they are only assigned in initViews, and a view lookup can return
     * null.
     */
    private var offlineLayout: ConstraintLayout? = null
    private var contentLayout: ConstraintLayout? = null
    private var verticalGridView: VerticalGridView? = null
    private var bottomGradient: View? = null

    abstract val sectionListAdapter: ITvSectionListAdapter<T>

    /**
     * Initialize every view component that we use.
     */
    override fun initViews() {
        offlineLayout = view?.findViewById<ConstraintLayout>(R.id.offline_layout)

        contentLayout = view?.findViewById<ConstraintLayout>(R.id.content_layout)

        // Without a connection, show the offline layout and hide the content.
        if (!NetworkUtils.isConnected(requireContext())) {
            // Only this branch changes visibility; when connected, both layouts keep the
            // visibility set in the layout XML.
            offlineLayout?.visibility = View.VISIBLE
            contentLayout?.visibility = View.GONE
        }

        // Section layout initialize.
        verticalGridView = view?.findViewById<VerticalGridView>(R.id.vertical_grid_view)

        // Method references are bound to this fragment, so subclass overrides of the hooks receive
        // the adapter's events.
        sectionListAdapter.onClick = ::onItemClick
        sectionListAdapter.onLongClick = ::onItemLongClick
        sectionListAdapter.onFocus = ::onItemFocus
    }

    /**
     * The empty open body means clicks do nothing unless a subclass overrides it, while long-click
     * and focus must be implemented.
     */
    protected open fun onItemClick(item: T) {
    }

    protected abstract fun onItemLongClick(item: T)

    protected abstract fun onItemFocus(item: T, hasFocus: Boolean)
}
