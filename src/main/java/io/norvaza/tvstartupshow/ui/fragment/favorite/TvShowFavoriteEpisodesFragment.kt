/*
 * Lists favorite last episodes in a Leanback vertical grid fed by a paging adapter, and tells the
 * favorite coordinator when the loaded list is empty. initViewModels streams paging data from the
 * view model into the adapter, tied to the view lifecycle. initViews hooks up the adapter's
 * loader, empty-data listener and play clicks, then sets up the grid and shows or hides its edge
 * gradients on scroll. Playback is handed to PlayerUtils.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.viewmodel.favorite.FavoriteLastEpisodeViewModel
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.ui.addPagingEmptyDataListener
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.disableJumpsOnBackScroll
import io.norvaza.tvstartupshow.ui.increasePrefetchItemCount
import io.norvaza.tvstartupshow.ui.adapter.TvShowEpisodePagingDataAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvShowFavoriteEpisodesFragment : AbsRefreshableFragment(R.layout.fragment_favorite_episodes),
    ISpinnerHandler,
    FavoriteCoordinatorFragment.IEmptyFragment {

    override var spinner: Spinner? = null
    /**
     * A no-op by default, so an empty list has no effect until the coordinator assigns a callback.
     */
    override var onEmptyData: () -> Unit = {}

    private val episodeAdapter by lazy {
        TvShowEpisodePagingDataAdapter()
    }

    private val viewModel by viewModels<FavoriteLastEpisodeViewModel> { appViewModelFactory }

    override fun initViewModels() {
        with(viewLifecycleOwner) {
            assignJob(lifecycleScope.launch {
                // The block starts each time the view lifecycle reaches CREATED and is cancelled
                // when it drops below, so the paging flow is requested again on every restart.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    val flow = viewModel.loadFavoriteLastEpisodes()
                    // collectLatest cancels an unfinished submitData when a newer PagingData
                    // arrives.
                    flow.collectLatest {
                        episodeAdapter.submitData(it)
                    }
                }
            })
        }
    }

    override fun initViews() {
        spinner?.requestFocus()

        initAdapter()

        val gridView = requireView().findViewById<VerticalGridView>(R.id.recycler_view)
            .also {
                it.increasePrefetchItemCount()
                it.disableJumpsOnBackScroll()
                it.adapter = episodeAdapter
                // The dimension is truncated to whole pixels, e.g. 12.7 becomes 12.
                val offset = it.resources.getDimension(R.dimen.default_margin_medium).toInt()
                it.addItemDecoration(VerticalListItemDecoration(offset))
            }

        gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Edge gradients are hidden while the first or last item is fully visible
                val firstChild = gridView.findViewHolderForAdapterPosition(0)?.itemView
                // For 10 items this looks up position 9. With no adapter it falls back to 0. With
                // zero items it asks for -1, which matches no holder.
                val lastChild =
                    gridView.findViewHolderForAdapterPosition(gridView.adapter?.itemCount?.minus(1) ?: 0)?.itemView
                // Both gradients are reset to visible first, so each scroll recomputes them. With
                // a single item that fits, first and last are the same view and both gradients
                // hide.
                requireView().findViewById<View>(R.id.top_gradient).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.bottom_gradient).visibility = View.VISIBLE
                if (firstChild != null && firstChild.isFullyVisible()) {
                    requireView().findViewById<View>(R.id.top_gradient).visibility = View.INVISIBLE
                }
                if (lastChild != null && lastChild.isFullyVisible()) {
                    requireView().findViewById<View>(R.id.bottom_gradient).visibility = View.INVISIBLE
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun initAdapter() {
        with(episodeAdapter) {
            this@TvShowFavoriteEpisodesFragment.addPagingLoader(this)
            addPagingEmptyDataListener { data: List<Episode> -> onDataLoaded(data) }
            onPlayClick = { episode: Episode -> this@TvShowFavoriteEpisodesFragment.onPlayClick(episode) }
        }
    }

    /**
     * Only an empty list triggers the callback. Non-empty results are ignored here.
     */
    private fun onDataLoaded(data: List<Episode>) {
        if (data.isEmpty()) {
            onEmptyData.invoke()
        }
    }

    private fun onPlayClick(episode: Episode) {
        // With no attached context, the click is dropped.
        context?.let { ctx ->
            PlayerUtils.play(ctx, episode)
        }
    }

    override fun refresh() {
    }

    companion object {
        /**
         * Takes no arguments. onEmptyData and spinner must be assigned by the caller afterwards.
         */
        fun create(): TvShowFavoriteEpisodesFragment {
            return TvShowFavoriteEpisodesFragment()
        }
    }
}
