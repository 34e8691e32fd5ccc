/*
 * Shows a grid of favorite items whose sort order and sort type are read from an
 * AbsFavoriteViewModel. Subclasses apply a new sort through setSort, which defaults to ascending.
 */
package io.norvaza.tvstartupshow.ui.fragment.grid.base

import io.norvaza.core.viewmodel.favorite.AbsFavoriteViewModel
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.tvstartupshow.ui.adapter.base.AdapterActions
import io.norvaza.tvstartupshow.ui.fragment.base.ScrollableFragment

// A fragment with a grid of favorites
abstract class AbsFavoriteFragment<T, AD : AdapterActions<T>>(
    contentLayoutId: Int,
    refreshOnResume: Boolean
) : AbsGridFragment<T, AD>(contentLayoutId, refreshOnResume), ISpinnerHandler, ScrollableFragment
        where T : Identifiable, T: Favorable {
    override fun initViewModels() {
        super.initViewModels()
        // This runs after the base class sets buffer, so initAdapter can already use it.
        initAdapter()
    }
    
    override fun initViews() {
        super.initViews()
        // The spinner requests focus after the base initViews, so it ends up focused even when the
        // grid took focus there for a search category.
        spinner?.requestFocus()
    }
    
    val order: SortOrders
        get() = viewModel.order

    val sortType: SortType
        get() = viewModel.sortType
    
    protected abstract override val viewModel: AbsFavoriteViewModel<T>
    abstract fun setSort(order: SortOrders, sortType: SortType = SortType.ASC)
}
