/*
 * Shows a TV screen with the user's favorite movies, TV shows, sport events and live TV channels,
 * one row per category, and a details and banner area that follows the focused item.
 * initViewModels attaches the section adapter, seeds the four row titles and asks each favorite
 * view model for its data, which is handed to the adapter as typed pairs. initViews, which returns
 * early when offline, builds the detail holders and installs the adapter callbacks that collect
 * each row's paging flow, set a loaded flag and watch for empty results. Empty categories lose
 * their row, and once no rows remain, onEmptyData is invoked.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.ui.addPagingEmptyDataListener
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.AllFavoriteSectionAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvstartupshow.ui.viewholder.AllFavoriteViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.details.LiveTvDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.details.SportEventDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.details.main.TvShowBannerViewHolder
import kotlinx.android.synthetic.main.fragment_all_favorite.view.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AllFavoriteFragment : AbsRefreshableFragment(R.layout.fragment_all_favorite), ISpinnerHandler, FavoriteCoordinatorFragment.IEmptyFragment {

    companion object {

        fun create() = AllFavoriteFragment()

        /**
         * Passed to launchWithDelay, so the loading state is checked only after this pause, not at
         * the moment a row's flow arrives.
         */
        private const val FADE_DELAY = 450L
    }

    override var spinner: Spinner? = null
    /**
     * Optional hook for loaded movie data; when set, it replaces the default handling in
     * onMovieDataLoaded, including removing the row when the list is empty.
     */
    private var onDataMovieLoaded: ((List<Movie>) -> Unit)? = null
    private var onDataTvShowLoaded: ((List<TvShow>) -> Unit)? = null
    private var onDataSportEventLoaded: ((List<SportEvent>) -> Unit)? = null
    private var onDataLiveTvLoaded: ((List<LiveTv>) -> Unit)? = null
    /**
     * Loaded flags by index: 0 movies, 1 TV shows, 2 sport events, 3 live TV. An entry becomes
     * true when the adapter hands over that row's flow, not when its data arrives.
     */
    private val loadedList = mutableListOf<Boolean?>(false, false, false, false)

    /**
     * The Favorite*ViewModel loaders are scoped to this fragment, while the Update* view models
     * are scoped to the activity and so are shared with other fragments of the same activity.
     */
    private val movieViewModel: FavoriteMovieViewModel by viewModels { appViewModelFactory }
    internal val favoriteMovieViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    private val tvShowViewModel: FavoriteTvShowViewModel by viewModels { appViewModelFactory }
    internal val favoriteTvShowViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    private val sportEventViewModel: FavoriteSportEventViewModel by viewModels { appViewModelFactory }
    internal val favoriteSportEventViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }

    private val liveTvViewModel: FavoriteLiveTvViewModel by viewModels { appViewModelFactory }
    internal val favoriteLiveTvViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }
    /**
     * The four detail holders are created in initViews only when a network is present, so they
     * stay null offline and are always used through safe calls.
     */
    private var movieDetailsViewHolder: MovieDetailsViewHolder? = null
    /**
     * Built on the same main_details view as the movie holder, so movie, live TV and sport event
     * focus must hide its watched episode counter.
     */
    private var tvShowDetailsViewHolder: TvShowBannerViewHolder? = null
    private var sportEventDetailsViewHolder: SportEventDetailsViewHolder? = null
    private var liveTvDetailsViewHolder: LiveTvDetailsViewHolder? = null
    /**
     * Handed to the live TV row's view holder when focus is restored in refresh.
     */
    internal val buffer: LifecycleBuffer by lifecycleBuffer()
    override var onEmptyData: () -> Unit = {}

    /**
     * Lazy, so every caller gets the same adapter instance that initAdapters attaches to the
     * recycler view.
     */
    internal val sectionAdapter: AllFavoriteSectionAdapter by lazy { AllFavoriteSectionAdapter() }

    /**
     * An invoked hook returns Unit, which is not null, so the run block runs only when no hook is
     * set. A non-empty list changes nothing here.
     */
    internal fun onMovieDataLoaded(data: List<Movie>) {
        onDataMovieLoaded?.invoke(data)
            ?: run {
                if (data.isEmpty()) {
                    val position = getString(R.string.button_movies)
                    // Rows are identified by their localized title, which must match the title
                    // given to setInitialData.
                    sectionAdapter.removePosition(position)
                    checkIfAdapterDataEmpty()
                }
            }
    }

    /**
     * Same pattern as onMovieDataLoaded, for the TV show row.
     */
    internal fun onTvShowDataLoaded(data: List<TvShow>) {
        onDataTvShowLoaded?.invoke(data)
            ?: run {
                if (data.isEmpty()) {
                    val position = getString(R.string.button_tv_shows)
                    sectionAdapter.removePosition(position)
                    checkIfAdapterDataEmpty()
                }
            }
    }

    /**
     * Same pattern as onMovieDataLoaded, for the sport event row.
     */
    internal fun onSportEventDataLoaded(data: List<SportEvent>) {
        onDataSportEventLoaded?.invoke(data)
            ?: run {
                if (data.isEmpty()) {
                    val position = getString(R.string.button_sport_events)
                    sectionAdapter.removePosition(position)
                    checkIfAdapterDataEmpty()
                }
            }
    }

    /**
     * Same pattern as onMovieDataLoaded, for the live TV row.
     */
    internal fun onLiveTVDataLoaded(data: List<LiveTv>) {
        onDataLiveTvLoaded?.invoke(data)
            ?: run {
                if (data.isEmpty()) {
                    val position = getString(R.string.button_livetv)
                    sectionAdapter.removePosition(position)
                    checkIfAdapterDataEmpty()
                }
            }
    }

    /**
     * initAdapters calls requireView, so this must run while the fragment has a view.
     */
    override fun initViewModels() {
        initAdapters()
        // Seeds the four rows in display order. The same titles are later used to find or remove a
        // row.
        sectionAdapter.setInitialData(
            listOf(
                getString(R.string.button_movies),
                getString(R.string.button_tv_shows),
                getString(R.string.button_sport_events),
                getString(R.string.button_livetv)
            )
        )
        load()
    }

    /**
     * Restores focus to the live TV row's holder, then moves keyboard focus into the list.
     */
    override fun refresh() {
        updateFocus()
        requireView().favorite_recycler_view.requestFocus()
    }

    /**
     * The four updates run one after another in a single coroutine tied to the view lifecycle, so
     * they stop when the view is destroyed. Each pair tags the result with its row type so the
     * adapter can route it to the matching row callback set in loadData.
     */
    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            sectionAdapter.update(AllFavoriteSectionAdapter.Type.Movie to movieViewModel.loadFavoriteMovies())
            sectionAdapter.update(AllFavoriteSectionAdapter.Type.TvShow to tvShowViewModel.loadFavoriteTvShows())
            sectionAdapter.update(AllFavoriteSectionAdapter.Type.SportEvent to sportEventViewModel.loadFavoriteSportEvents())
            sectionAdapter.update(AllFavoriteSectionAdapter.Type.LiveTv to liveTvViewModel.loadFavoriteLiveTvs(liveTvViewModel.order, liveTvViewModel.sortType))
        }
    }

    /**
     * Each callback receives a row adapter and its paging flow. It collects the flow with
     * collectLatest, so a newer page set cancels the submission of the older one. It then sets the
     * row's loaded flag, rechecks the spinner condition and registers the empty-data listener that
     * can remove the row.
     */
    private fun loadData() {
        sectionAdapter.onMovieLoaded = { adapter, flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                flow.collectLatest { adapter.submitData(it) }
            }
            loadedList[0] = true
            checkAllDataDownloaded()
            adapter.addPagingEmptyDataListener { onMovieDataLoaded(it) }
        }
        sectionAdapter.onTvShowLoaded = { adapter, flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                flow.collectLatest { adapter.submitData(it) }
            }
            loadedList[1] = true
            checkAllDataDownloaded()
            adapter.addPagingEmptyDataListener { onTvShowDataLoaded(it) }
        }
        sectionAdapter.onSportEventLoaded = { adapter, flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                flow.collectLatest { adapter.submitData(it) }
            }
            loadedList[2] = true
            checkAllDataDownloaded()
            adapter.addPagingEmptyDataListener { onSportEventDataLoaded(it) }
        }
        sectionAdapter.onLiveTvLoaded = { adapter, flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                flow.collectLatest { adapter.submitData(it) }
            }
            loadedList[3] = true
            checkAllDataDownloaded()
            adapter.addPagingEmptyDataListener { onLiveTVDataLoaded(it) }
        }
    }

    /**
     * When there is no network, the offline layout replaces the content and the method returns
     * before the detail holders and adapter callbacks are set up. In that case, rows updated by
     * load get no callback from this fragment.
     */
    override fun initViews() {
        spinner?.requestFocus()
        val context = requireContext()

        if (!NetworkUtils.isConnected(context)) {
            requireView().offline_layout.visibility = VISIBLE
            requireView().content_layout.visibility = GONE
            return
        }

        handleLoading(true)
        // Both holders wrap main_details, and both holders below wrap card_details.
        // onItemFocusChanged picks which holder fills the shared view.
        movieDetailsViewHolder = requireView().main_details.run(::MovieDetailsViewHolder)
        tvShowDetailsViewHolder = requireView().main_details.run(::TvShowBannerViewHolder)
        sportEventDetailsViewHolder = requireView().card_details.run(::SportEventDetailsViewHolder)
        liveTvDetailsViewHolder = requireView().card_details.run(::LiveTvDetailsViewHolder)
        ImageUtils.load(
            context,
            R.drawable.all_my_list_banner,
            requireView().image_background
        )
        loadData()
    }

    /**
     * Loading ends only when movies are flagged plus at least one other category. For example,
     * flags [true, false, true, false] end loading, while [false, true, true, true] keep it
     * showing. Each call schedules its own delayed check, so several checks can be pending at
     * once.
     */
    private fun checkAllDataDownloaded() {
        launchWithDelay(delay = FADE_DELAY) {
            if (loadedList[0] == true && (loadedList[1] == true || loadedList[2] == true || loadedList[3] == true)) {
                handleLoading(false)
            }
        }
    }

    /**
     * Counts the rows left in the section adapter. It reports empty only after every category row
     * has been removed.
     */
    private fun checkIfAdapterDataEmpty() {
        if (sectionAdapter.itemCount == 0) {
            onEmptyData()
        }
    }

    /**
     * Routes adapter clicks, long clicks and focus changes back into this fragment before the
     * adapter is attached to the list.
     */
    private fun initAdapters() {
        sectionAdapter.run {
            onItemClick = { this@AllFavoriteFragment.onItemClick(it) }
            onLongClick = { this@AllFavoriteFragment.onItemLongClick(it) }
            onFocus = { item, hasFocus -> this@AllFavoriteFragment.onItemFocusChanged(item, hasFocus) }
        }
        requireView().favorite_recycler_view.adapter = sectionAdapter
    }

    /**
     * The click is wrapped in an AllFavoriteItemClick bound to this fragment, and its handling
     * goes through ifNetworkConnected.
     */
    internal fun onItemClick(item: Identifiable) {
        ifNetworkConnected(AllFavoriteItemClick(item, this))
    }

    /**
     * findViewHolderForAdapterPosition returns null when the row is not laid out, so the focus
     * update is then skipped.
     */
    private fun updateFocus() {
        val liveTvPosition = getString(R.string.button_livetv)
        val liveTvAdapterPosition = sectionAdapter.findRequiredRowIndex(liveTvPosition)
        val liveTvFavoriteViewHolder = requireView().favorite_recycler_view
            ?.findViewHolderForAdapterPosition(liveTvAdapterPosition) as? AllFavoriteViewHolder
        liveTvFavoriteViewHolder?.updateFocus(buffer)
    }

    /**
     * Long clicks are wrapped the same way as clicks, as an AllFavoriteItemLongClick.
     */
    internal fun onItemLongClick(item: Identifiable) {
        ifNetworkConnected(AllFavoriteItemLongClick(item, this))
    }

    /**
     * Chooses the row by the item's type, then asks that row's holder whether the section will
     * become empty. The row is removed only if its holder is currently bound and the check returns
     * true. A holder that is not on screen gives null, so nothing is removed. The overall empty
     * check runs in every case.
     */
    internal fun checkSection(item: Identifiable) {
        when (item) {
            is Movie -> {
                val moviePosition = getString(R.string.button_movies)
                val movieAdapterPosition = sectionAdapter.findRequiredRowIndex(moviePosition)
                val movieFavoriteViewHolder = requireView().favorite_recycler_view
                    .findViewHolderForAdapterPosition(movieAdapterPosition) as? AllFavoriteViewHolder
                val isEmpty = movieFavoriteViewHolder?.checkIfMovieWillBeEmpty?.invoke()
                movieFavoriteViewHolder.takeIf { isEmpty == true }
                    ?.run {
                        sectionAdapter.removePosition(moviePosition)
                    }
            }
            is TvShow -> {
                val tvShowPosition = getString(R.string.button_tv_shows)
                val tvShowAdapterPosition = sectionAdapter.findRequiredRowIndex(tvShowPosition)
                val tvShowFavoriteViewHolder = requireView().favorite_recycler_view
                    .findViewHolderForAdapterPosition(tvShowAdapterPosition) as? AllFavoriteViewHolder
                val isEmpty = tvShowFavoriteViewHolder?.checkIfTvShowWillBeEmpty?.invoke()
                tvShowFavoriteViewHolder.takeIf { isEmpty == true }
                    ?.run {
                        sectionAdapter.removePosition(tvShowPosition)
                    }
            }
            is SportEvent -> {
                val sportEventPosition = getString(R.string.button_sport_events)
                val sportEventAdapterPosition = sectionAdapter.findRequiredRowIndex(sportEventPosition)
                val sportEventFavoriteViewHolder =
                    requireView().favorite_recycler_view.findViewHolderForAdapterPosition(sportEventAdapterPosition) as? AllFavoriteViewHolder
                val isEmpty = sportEventFavoriteViewHolder?.checkIfSportEventWillBeEmpty?.invoke()
                sportEventFavoriteViewHolder.takeIf { isEmpty == true }
                    ?.run {
                        sectionAdapter.removePosition(sportEventPosition)
                    }
            }
            is LiveTv -> {
                val liveTvPosition = getString(R.string.button_livetv)
                val liveTvAdapterPosition = sectionAdapter.findRequiredRowIndex(liveTvPosition)
                val liveTvFavoriteViewHolder = requireView().favorite_recycler_view
                    ?.findViewHolderForAdapterPosition(liveTvAdapterPosition) as? AllFavoriteViewHolder
                val isEmpty = liveTvFavoriteViewHolder?.checkIfLiveTvWillBeEmpty?.invoke()
                liveTvFavoriteViewHolder.takeIf { isEmpty == true }
                    ?.run {
                        sectionAdapter.removePosition(liveTvPosition)
                    }
            }
        }
        checkIfAdapterDataEmpty()
    }

    /**
     * Ignored when focus is lost or the fragment is detached (context is null), so requireView
     * below is reached only while attached. The two detail containers are toggled first, so only
     * the one that matches the item's kind stays visible.
     */
    internal fun <T> onItemFocusChanged(item: T, hasFocus: Boolean) {
        if (!hasFocus || context == null) return
        requireView().main_details?.run {
            visibility = if (item is MainDetailsHolder) VISIBLE else GONE
        }
        requireView().card_details?.run {
            visibility = if (item is LiveTv || item is SportEvent) VISIBLE else GONE
        }
        // Types not listed here change only the container visibility above.
        when (item) {
            is Movie -> {
                // The counter may still be showing from a previously focused TV show on the shared
                // main_details view.
                tvShowDetailsViewHolder?.hideWatchedEpisodeCounter()
                requireView().duration_text?.run {
                    visibility = if (item is TvShow) GONE else VISIBLE
                }
                // The movie's banner replaces the background, with a small default banner shown
                // until it loads.
                movieDetailsViewHolder?.update(item = item)
                val context = requireContext()
                ImageUtils.loadWithDrawable(
                    context,
                    item.bannerUrl,
                    requireView().image_background,
                    placeholder = R.drawable.default_image_banner_small
                )
            }
            is TvShow -> {
                // TV shows have no duration line, so it is hidden before the TV show holder fills
                // main_details.
                requireView().duration_text?.run {
                    visibility = GONE
                }
                tvShowDetailsViewHolder?.update(item = item)
                val context = requireContext()
                ImageUtils.loadWithDrawable(
                    context,
                    item.bannerUrl,
                    requireView().image_background,
                    placeholder = R.drawable.default_image_banner_small
                )
            }
            is LiveTv -> {
                // Live TV and sport events use fixed drawable banners instead of an item URL.
                tvShowDetailsViewHolder?.hideWatchedEpisodeCounter()
                liveTvDetailsViewHolder?.update(item = item)
                ImageUtils.load(
                    requireContext(),
                    R.drawable.live_tv_banner,
                    requireView().image_background
                )
            }
            is SportEvent -> {
                tvShowDetailsViewHolder?.hideWatchedEpisodeCounter()
                sportEventDetailsViewHolder?.update(item = item)
                ImageUtils.load(
                    requireContext(),
                    R.drawable.sports_vod_banner,
                    requireView().image_background
                )
            }
        }
    }
}
