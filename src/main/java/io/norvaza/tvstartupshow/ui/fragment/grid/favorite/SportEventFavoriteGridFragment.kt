/*
 * Shows the user's favorite sport events in a paged TV grid. Paging data flows from the
 * fragment-scoped view model's loadFavoriteSportEvents into a lazily built adapter. Focusing an
 * item fills a details panel, clicking plays the event, and a long click toggles its favorite
 * state through an activity-scoped view model. Changing the sort stores the new order and starts a
 * fresh paging collection.
 */
package io.norvaza.tvstartupshow.ui.fragment.grid.favorite

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.tvcoreui.ui.addPagingEmptyDataListener
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.sport.SportEventGridPagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.fragment.grid.base.AbsFavoriteFragment
import io.norvaza.tvstartupshow.ui.viewholder.details.SportEventDetailsViewHolder

import kotlinx.android.synthetic.main.fragment_sport_event_favorite.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SportEventFavoriteGridFragment :
    AbsFavoriteFragment<SportEvent, SportEventGridPagingDataAdapterWithPlaceholder>(
    R.layout.fragment_sport_event_favorite,
    true
) {

    override val viewModel: FavoriteSportEventViewModel by viewModels<FavoriteSportEventViewModel> { appViewModelFactory }

    /**
     * The column count and the grid decoration both read this value, so they stay in step.
     */
    override val gridSize: Int
        get() = viewModel.gridSize

    override val favoriteViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }

    /**
     * The lazy block runs once per fragment instance, so the loader and the empty-data listener
     * are attached a single time even if initAdapter is called again.
     */
    override val itemAdapter: SportEventGridPagingDataAdapterWithPlaceholder by lazy {
        createAdapter().also {
            addPagingLoader(it)
            it.addPagingEmptyDataListener(::onDataLoaded)
        }
    }

    private var detailsHolderView: View? = null
    private var detailsHolder: SportEventDetailsViewHolder? = null

    override val detailsViewHolder: SportEventDetailsViewHolder
        get() {
            val view = main_details
            // The holder is cached against the view by identity, because after the view is
            // recreated main_details is a new view and the old holder would still update the
            // previous one.
            if (detailsHolder == null || detailsHolderView !== view) {
                detailsHolder = SportEventDetailsViewHolder(view)
                detailsHolderView = view
            }
            return detailsHolder!!
        }

    private var wasFocusEvent = false

    /**
     * Paging collection uses viewLifecycleOwner, which is only available once the fragment's view
     * exists, so this must run after the view is created.
     */
    override fun initViewModels() {
        super.initViewModels()
        subscribePaging()
    }

    override fun initViews() {
        super.initViews()

        spinner?.requestFocus()

        recycler_view.apply {
            setNumColumns(gridSize)
            val spacing = resources.getDimension(R.dimen.padding_normal).toInt()

            // This clears decorations left by an earlier call on the same RecyclerView, so spacing
            // is not added twice.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridItemDecoration(spacing, gridSize))
            setCoolOffset(resources.getInteger(R.integer.cool_offset_120))
            setPaddingRelative(0, 0, 0, resources.getDimensionPixelSize(R.dimen.default_margin))
        }

        fel_layout?.setFadeEdges(false, false, true, false)

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun refresh() {}

    override fun onStop() {
        super.onStop()
        wasFocusEvent = false
    }

    override fun onItemClick(item: SportEvent) {
        context?.let { PlayerUtils.play(it, item) }
    }

    /**
     * Every callback is a method reference into this fragment, and dynamic sizing follows
     * adjustWidth.
     */
    override fun createAdapter(): SportEventGridPagingDataAdapterWithPlaceholder =
        SportEventGridPagingDataAdapterWithPlaceholder(
            onClick = ::onItemClick,
            onLongClick = ::onItemLongClick,
            onFocus = ::onFocusChanged,
            useDynamicSize = adjustWidth
        )

    override fun initAdapter() {
        setAdapter(itemAdapter)
    }

    override fun setAdapter(adapter: SportEventGridPagingDataAdapterWithPlaceholder) {
        recycler_view?.adapter = adapter
    }

    override fun onFocusChanged(item: SportEvent, hasFocus: Boolean) {
        wasFocusEvent = true
        // Only a focus gain updates the panel, and the null check means a layout without
        // main_details never builds the holder.
        if (hasFocus && main_details != null) {
            detailsViewHolder.update(item)
        }
    }

    override fun onItemLongClick(item: SportEvent) {
        // Nothing happens without a network connection. Both the toggle request and the snackbar
        // receive item.reverseFavorite() rather than the item itself.
        ifNetworkConnected {
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    override fun setSort(order: SortOrders, sortType: SortType) {
        // The order update runs in its own coroutine, while the new paging job is handed to
        // assignJob straight away.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setOrderNew(order)
        }
        subscribePaging()
    }

    private fun subscribePaging() {
        assignJob(
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection starts each time the view lifecycle reaches CREATED and is cancelled
                // when it falls below that state. collectLatest drops work on an older PagingData
                // once a newer one is emitted.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.loadFavoriteSportEvents().collectLatest {
                        itemAdapter.submitData(it)
                    }
                }
            }
        )
    }

    // No edge fade once the last item is selected
    private fun addFading() {
        recycler_view?.let {
            // With 10 items, selecting position 9 zeroes every fade size, and any other position
            // sets the third size to top_fade_height. A null adapter makes the right side null, so
            // the fade stays applied.
            if (it.selectedPosition == it.adapter?.itemCount?.minus(1)) {
                fel_layout?.run {
                    setFadeSizes(0, 0, 0, 0)
                }
            } else {
                fel_layout?.run {
                    setFadeSizes(0, 0, it.getDimension(R.dimen.top_fade_height), 0)
                }
            }
        }
    }

    /**
     * This always returns true, so the adapter is always built with dynamic sizing.
     */
    private val adjustWidth: Boolean
        get() = true
}
