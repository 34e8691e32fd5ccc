/*
 * Shows favorite live TV channels in a seven-column paged grid, with a details panel that follows
 * the focused channel. Paging data flows from FavoriteLiveTvViewModel through subscribePaging into
 * the lazily built adapter, and setSort passes a new order to the view model and subscribes again.
 * A click saves the channel's index in buffer and starts playback with the whole loaded list.
 * refresh later compares that index with the one the player stored and moves the grid selection by
 * the difference. A long press flips the favorite flag only when the network is connected, and
 * scrolling updates the grid's fade edges.
 */
package io.norvaza.tvstartupshow.ui.fragment.grid.favorite

import android.view.View

import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.ui.addPagingEmptyDataListener
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.live.LiveTvPagingAdapter
import io.norvaza.tvstartupshow.ui.diffutil.LiveTvDiffUtil
import io.norvaza.tvstartupshow.ui.fragment.grid.base.AbsFavoriteFragment
import io.norvaza.tvstartupshow.ui.viewholder.details.LiveTvDetailsViewHolder

import kotlinx.android.synthetic.main.fragment_livetv_favorite.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveTvFavoriteGridFragment :
    AbsFavoriteFragment<LiveTv, LiveTvPagingAdapter>(R.layout.fragment_livetv_favorite, true) {

    private val adjustWidth: Boolean = true

    override val viewModel: FavoriteLiveTvViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }
    private var detailsHolderView: View? = null
    private var detailsHolder: LiveTvDetailsViewHolder? = null

    /**
     * Caches the holder but builds a new one whenever main_details is a different view instance,
     * for example after the fragment's view is recreated, so the holder never updates a detached
     * view.
     */
    override val detailsViewHolder: LiveTvDetailsViewHolder
        get() {
            val view = main_details
            if (detailsHolder == null || detailsHolderView !== view) {
                detailsHolder = LiveTvDetailsViewHolder(view)
                detailsHolderView = view
            }
            return detailsHolder!!
        }

    /**
     * Built on first use, so the paging loader and empty-data listener are attached to the adapter
     * exactly once.
     */
    override val itemAdapter: LiveTvPagingAdapter by lazy {
        createAdapter().also {
            addPagingLoader(it)
            it.addPagingEmptyDataListener(::onDataLoaded)
        }
    }
    private var wasFocusEvent = false
    /**
     * Used both as the column count and as the column count given to GridItemDecoration, so
     * spacing matches the layout.
     */
    override val gridSize: Int = 7

    override fun initViews() {
        super.initViews()

        // hide the details spinner on this screen
        home_detail_info?.findViewById<Spinner>(R.id.spinner)?.visibility = View.INVISIBLE
        // Gives initial focus to the layout's spinner view instead of the grid.
        spinner?.requestFocus()

        vertical_grid_view.apply {
            setNumColumns(gridSize)
            val space = resources.getDimension(R.dimen.default_margin_small).toInt()

            // remove previously added decorations before adding a new one
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridItemDecoration(space, gridSize))

            setCoolOffset(resources.getInteger(R.integer.cool_offset_120))
            setPaddingRelative(
                0, 0, 0, resources.getDimensionPixelSize(R.dimen.default_margin)
            )
        }
        fel_layout?.apply {
            setFadeEdges(false, false, true, false)
        }

        vertical_grid_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun initViewModels() {
        super.initViewModels()

        subscribePaging(order, sortType)
    }

    override fun createAdapter(): LiveTvPagingAdapter = LiveTvPagingAdapter(
        LiveTvDiffUtil(),
        adjustWidth,
        ::onItemClick,
        ::onItemLongClick,
        ::onFocusChanged
    )

    override fun initAdapter() {
        setAdapter(itemAdapter)
    }

    override fun setAdapter(adapter: LiveTvPagingAdapter) {
        vertical_grid_view?.adapter = adapter
    }

    override fun refresh() {
        updateFocus()
    }

    override fun onItemClick(item: LiveTv) {
        // The full snapshot is passed to the player with the index, so playback can move between
        // favorites. indexOf yields -1 if the item is absent from the snapshot.
        val savedItems = itemAdapter.snapshot().items
        val itemPosition = savedItems.indexOf(item)
        buffer.save("ENTER_CHANNEL_POSITION", itemPosition)
        val obj = LiveTvPlayObject(savedItems, itemPosition)
        PlayerUtils.play(requireContext(), obj, true)
    }

    override fun onItemLongClick(item: LiveTv) {
        ifNetworkConnected {
            // reverseFavorite() is called separately for the toggle and for the snackbar, so both
            // receive the flipped state.
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    override fun onFocusChanged(item: LiveTv, hasFocus: Boolean) {
        wasFocusEvent = true
        // The null check keeps the detailsViewHolder getter from building a holder when there is
        // no details view.
        if (hasFocus && main_details != null) {
            detailsViewHolder.update(item)
        }
    }

    override fun setSort(order: SortOrders, sortType: SortType) {
        // setOrderNew runs in its own coroutine, and subscribePaging starts right away with the
        // same order and sort type passed directly.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.setOrderNew(order, sortType) }
        subscribePaging(order, sortType)
    }

    private fun subscribePaging(order: SortOrders, sortType: SortType) {
        assignJob(viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts collection each time the view reaches CREATED, and
            // collectLatest drops an unfinished submitData when newer paging data arrives.
            this@LiveTvFavoriteGridFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadFavoriteLiveTvs(order, sortType).collectLatest {
                    itemAdapter.submitData(it)
                }
            }
        })
    }


    override fun onStop() {
        super.onStop()
        wasFocusEvent = false
    }

    private fun updateFocus() {
        // Example: entering at 10 with the player left at 13 gives a step of 3 with a positive
        // sign, so the selection moves forward 3. If the player key is missing, both values match
        // and the step is 0.
        val previousChannel = buffer.get("ENTER_CHANNEL_POSITION") as? Int ?: 0
        val positionInChannel = buffer.get("LIVE_TV_CHANNEL_POSITION") as? Int ?: previousChannel

        if (previousChannel >= positionInChannel)
            scrollToPosition(previousChannel - positionInChannel, NEGATIVE_SIGN)
        else
            scrollToPosition(positionInChannel - previousChannel, POSITIVE_SIGN)
    }

    private fun scrollToPosition(step: Int, sign: Int) {
        // The move is relative to the current selection, with 0 used when none is reported.
        vertical_grid_view?.selectedPosition = (vertical_grid_view?.selectedPosition ?: 0) + step * sign
    }

    companion object {
        private const val NEGATIVE_SIGN = -1
        private const val POSITIVE_SIGN = 1
    }

    private fun addFading() {
        vertical_grid_view?.run {
            // On the last item the fade is removed. Otherwise the third fade side, the one enabled
            // in initViews, gets top_fade_height.
            if (selectedPosition == adapter?.itemCount?.minus(1)) {
                fel_layout?.setFadeSizes(0, 0, 0, 0)
            } else {
                fel_layout?.setFadeSizes(
                    0,
                    0,
                    getDimension(R.dimen.top_fade_height),
                    0
                )
            }
        }
    }
}
