/*
 * Builds a TV screen of recently watched movies, TV shows, sport events and live TV channels, one
 * row per type, each filled by its own view model. initViewModels creates the section adapter and
 * registers an observer per type before requesting data. Each result passes through onDataLoaded
 * and addData, which set per-type flags in loadedList and emptyList, indexed by ContentType.id.
 * Once all four types have reported, checkAllDataDownloaded shows either the empty layout or the
 * rows with restored focus. Focus on an item redraws the details panel and background, and
 * removals from the long-click dialog end in checkIfEmpty.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.textview.MaterialTextView
import io.norvaza.tvstartupshow.R
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel
import io.norvaza.core.viewmodel.recent.RecentViewModel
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
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvcoreui.widget.CoolScrollHorizontalGridView
import io.norvaza.tvstartupshow.ui.adapter.RecentSectionAdapter
import io.norvaza.tvstartupshow.ui.dialog.RemoveFromRecentDialog
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.viewholder.details.LiveTvDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.details.SportEventDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.details.main.TvShowBannerViewHolder
import io.norvaza.tvstartupshow.ui.widget.CurrentTimeClock
import io.norvaza.tvstartupshow.ui.widget.RecentVerticalGridView

class RecentFragment : AbsRefreshableFragment(R.layout.fragment_all_recent) {

    /**
     * Keyed storage for this screen, created in initViewModels; holds the saved section position
     * and the item that restoreFocusPosition scrolls back to.
     */
    private lateinit var buffer: LifecycleBuffer
    private var isRefresh: Boolean = false
    /**
     * Kept so onPause can dismiss a dialog that is still open.
     */
    private var removeFromRecentDialog: RemoveFromRecentDialog? = null

    /**
     * The movie and TV show holders share main_details, and the sport and live TV holders share
     * card_details; all stay null when initViews takes the offline branch.
     */
    private var movieDetailsViewHolder: MovieDetailsViewHolder? = null
    private var tvShowDetailsViewHolder: TvShowBannerViewHolder? = null
    private var sportEventDetailsViewHolder: SportEventDetailsViewHolder? = null
    private var liveTvDetailsViewHolder: LiveTvDetailsViewHolder? = null

    /**
     * One flag per ContentType.id; checkAllDataDownloaded acts only when all four are true, so the
     * list must keep exactly four entries.
     */
    private val loadedList: MutableList<Boolean> = mutableListOf(false, false, false, false)
    /**
     * Starts true for every type and turns false only when that type delivers at least one item.
     */
    private val emptyList: MutableList<Boolean> = mutableListOf(true, true, true, true)
    private val onEmptyData = { manageEmptyFragment() }

    /**
     * Recent-list view models are scoped to this fragment, while the favorite-update ones are
     * activity-scoped and shared with anything else in the same activity.
     */
    internal val recentMovieViewModel: RecentMovieViewModel by viewModels { appViewModelFactory }
    internal val favoriteMovieViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }
    internal val recentTvShowViewModel: RecentTvShowViewModel by viewModels { appViewModelFactory }
    internal val favoriteTvShowViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }
    internal val recentSportEventViewModel: RecentSportEventViewModel by viewModels { appViewModelFactory }
    internal val favoriteSportEventViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }
    internal val recentLiveTvViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }
    internal val favoriteLiveTvViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }
    internal val clearRecentViewModel: RecentViewModel by viewModels { appViewModelFactory }

    internal lateinit var sectionAdapter: RecentSectionAdapter

    /**
     * initAdapters calls requireView, so this must run after the fragment's view exists.
     */
    override fun initViewModels() {
        buffer = LifecycleBuffer.get(this)
        sectionAdapter = RecentSectionAdapter(buffer).apply {
            // Titles are given in ContentType order; addData later fills only the rows whose title
            // checkTitle accepts, so these strings must match the ones used in onDataLoaded.
            setInitialData(
                listOf(
                    getString(R.string.button_movies),
                    getString(R.string.button_tv_shows),
                    getString(R.string.button_sport_events),
                    getString(R.string.button_livetv)
                )
            )
        }
        initAdapters()

        // Observers are attached before each matching getRecent call, and each one routes its list
        // to onDataLoaded with the matching ContentType.
        recentMovieViewModel.resultLiveData.handle(this,
            { onDataLoaded(it, ContentType.MOVIE) }) { }
        recentMovieViewModel.getRecent()
        recentTvShowViewModel.resultLiveData.handle(this,
            { onDataLoaded(it, ContentType.TV_SHOW) }) { }
        recentSportEventViewModel.resultLiveData.handle(this,
            { onDataLoaded(it, ContentType.SPORT_EVENT) }) { }
        recentLiveTvViewModel.resultLiveData.handle(this,
            { onDataLoaded(it, ContentType.LIVE_TV) }) { }
        recentTvShowViewModel.getRecent()
        // The remaining sections are requested a little later
        launchWithDelay(LOADING_DELAY) {
            recentSportEventViewModel.getRecent()
            recentLiveTvViewModel.getRecent()
        }
    }

    /**
     * When offline, the offline layout replaces the content and the early return skips creating
     * the details holders, the clear-button listener and the branding styles.
     */
    override fun initViews() {
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).isVisible = false
            requireView().findViewById<ImageView>(R.id.clear_recent_button).isVisible = false
            requireView().findViewById<CurrentTimeClock>(R.id.time_clock).isVisible = false
            return
        }
        // Loading stays visible until checkAllDataDownloaded hides it directly (all empty) or
        // through restoreFocusPosition.
        handleLoading(true)
        requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view)
            .focusedView = requireView().findViewById(R.id.clear_recent_button)
        movieDetailsViewHolder = MovieDetailsViewHolder(requireView().findViewById(R.id.main_details))
        tvShowDetailsViewHolder = TvShowBannerViewHolder(requireView().findViewById(R.id.main_details))
        sportEventDetailsViewHolder = SportEventDetailsViewHolder(requireView().findViewById(R.id.card_details))
        liveTvDetailsViewHolder = LiveTvDetailsViewHolder(requireView().findViewById(R.id.card_details))

        // Clearing shows the empty layout at once, without waiting for any result from
        // clearRecentViewModel.
        requireView().findViewById<ImageView>(R.id.clear_recent_button)?.setOnClickListener {
            ifNetworkConnected {
                clearRecentViewModel.clearAllRecent()
                onEmptyData()
            }
        }
        // With no branding color the clear button keeps its layout styling. With one, it gets a
        // branded stroke when focused and a dark gray stroke otherwise.
        BrandingUtils.getColor()?.let { color ->
            val drawable = StateListDrawable().apply {
                // The focused state is added before the empty catch-all state because
                // StateListDrawable uses the first state set that matches.
                addState(
                    intArrayOf(android.R.attr.state_focused),
                    getColoredStrokeDrawable(color)
                )
                addState(
                    intArrayOf(),
                    getColoredStrokeDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray))
                )
            }
            requireView().findViewById<ImageView>(R.id.clear_recent_button).background = drawable
            // Same order as the background: the brand color tints the icon when focused, and
            // white_tv is used in every other state.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf()
                ),
                intArrayOf(
                    color,
                    ContextCompat.getColor(requireContext(), R.color.white_tv)
                )
            )
            requireView().findViewById<ImageView>(R.id.clear_recent_button).imageTintList = colorStateList
            requireView().findViewById<ImageView>(R.id.clear_recent_button).applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)
        }
    }

    /**
     * Resetting both flag lists makes checkAllDataDownloaded wait again for all four types. Unlike
     * the first load, all four requests are sent at once.
     */
    override fun refresh() {
        isRefresh = true
        loadedList.indices.forEach {
            loadedList[it] = false
            emptyList[it] = true
        }
        recentMovieViewModel.getRecent()
        recentTvShowViewModel.getRecent()
        recentSportEventViewModel.getRecent()
        recentLiveTvViewModel.getRecent()
    }

    /**
     * Clears focus and closes the removal dialog so neither is left over while the fragment is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        view?.clearFocus()
        removeFromRecentDialog?.dismiss()
    }

    /**
     * A null strokeColor gives a rounded black_80 shape with no border.
     */
    private fun getColoredStrokeDrawable(strokeColor: Int?): Drawable = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.corner_radius)
        strokeColor?.let {
            setStroke(resources.getDimension(R.dimen.stroke_width).toInt(), it)
        }
        setColor(ContextCompat.getColor(requireContext(), R.color.black_80))
    }

    /**
     * Maps each type to the same section title that setInitialData registered, so addData can find
     * the matching row.
     */
    private fun onDataLoaded(list: List<Identifiable>, type: ContentType) {
        when (type) {
            ContentType.MOVIE -> addData(ContentType.MOVIE, list, getString(R.string.button_movies))
            ContentType.TV_SHOW -> addData(ContentType.TV_SHOW, list, getString(R.string.button_tv_shows))
            ContentType.SPORT_EVENT -> addData(ContentType.SPORT_EVENT, list, getString(R.string.button_sport_events))
            ContentType.LIVE_TV -> addData(ContentType.LIVE_TV, list, getString(R.string.button_livetv))
        }
    }

    /**
     * An empty list still marks its type as loaded. Example: movies empty and TV shows with 3
     * items gives emptyList [true, false, …] and loadedList [true, true, …].
     */
    private fun addData(type: ContentType, newList: List<Identifiable>, title: String) {
        if (newList.isNotEmpty()) {
            emptyList[type.id] = false
        }

        loadedList[type.id] = true
        if (sectionAdapter.checkTitle(title)) {
            sectionAdapter.addData(title, newList)
        }
        checkAllDataDownloaded()
    }

    /**
     * Example: loadedList [true, true, true, false] does nothing until live TV reports. Once all
     * four are true and every emptyList entry is true, the screen switches to the empty layout.
     */
    private fun checkAllDataDownloaded() {
        if (loadedList.all { it }) {
            if (emptyList.all { it }) {
                handleLoading(false)
                onEmptyData()
            } else {
                setupBottomPadding()
                restoreFocusPosition()
            }
        }
    }

    /**
     * The row comes from the saved section position (default 0), and the item is looked up in that
     * row's adapter data. Index 0 is used only when the row view or its adapter cannot be found.
     */
    private fun restoreFocusPosition() {
        val position = buffer.get(SECTION_POSITION) as? Int ?: INITIAL_POSITION
        val identifiable = buffer.get("FOCUS_LIVE_TV") as? Identifiable
        identifiable?.let {
            val view: CoolScrollHorizontalGridView? = findRequiredRowRecyclerView(position)
            val index = (view?.adapter as? AbsSimpleAdapter<*, *>)?.data?.indexOf(it) ?: 0
            view?.scrollToPosition(index)
        }
        // Focus moves into the list and the loading overlay hides FADE_DELAY ms after scrolling.
        launchWithDelay(FADE_DELAY) {
            val recyclerView: RecentVerticalGridView? = requireView().findViewById(R.id.recent_recycler_view)
            recyclerView?.requestFocus()
            handleLoading(false)
        }
    }

    /**
     * Hides the same four views as the offline branch of initViews, but shows empty_layout in
     * place of offline_layout.
     */
    internal fun manageEmptyFragment() {
        requireView().findViewById<View>(R.id.empty_layout).isVisible = true
        requireView().findViewById<ConstraintLayout>(R.id.content_layout).isVisible = false
        requireView().findViewById<ImageView>(R.id.clear_recent_button).isVisible = false
        requireView().findViewById<CurrentTimeClock>(R.id.time_clock).isVisible = false
    }

    /**
     * Click, long-click and focus callbacks of every row are routed back into this fragment.
     */
    private fun initAdapters() {
        sectionAdapter.setOnClick { onItemClick(it) }
        sectionAdapter.setOnLongClick { onItemLongClick(it) }
        sectionAdapter.setOnFocus { item, hasFocus -> onItemFocusChanged(item, hasFocus) }
        // The count check stops a second spacing decoration from being stacked when this runs
        // again on the same list view.
        if (requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view).itemDecorationCount == 0) {
            requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view).addItemDecoration(
                VerticalListItemDecoration(
                    0,
                    getDimension(R.dimen.default_margin_ultra_small)
                )
            )
        }
        requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view).adapter = sectionAdapter
    }

    /**
     * The click action runs only when the network check passes, and it gets this fragment so it
     * can reach the view models and helpers.
     */
    internal fun onItemClick(item: Identifiable) {
        ifNetworkConnected(RecentFragmentOnItemClick1(item, this))
    }

    internal fun onItemLongClick(item: Identifiable) {
        ifNetworkConnected(RecentItemLongClickAction(item, this))
    }

    /**
     * Stores the new dialog, replacing any earlier reference, so onPause dismisses the latest one.
     */
    internal fun initRemoveFromRecentDialog(
        title: String,
        isFavorite: Boolean,
        favoriteCallback: () -> Unit,
        removeFromRecentCallback: () -> Unit
    ) {
        removeFromRecentDialog = RemoveFromRecentDialog(
            requireContext(),
            title,
            isFavorite,
            favoriteCallback,
            removeFromRecentCallback
        ).also { it.show() }
    }

    /**
     * Called after a removal. An emptied row is dropped at rowIndex and padding recomputed; once
     * no rows remain, the empty layout is shown.
     */
    internal fun checkIfEmpty(adapter: AbsSimpleAdapter<Identifiable, *>, rowIndex: Int) {
        if (adapter.data.isEmpty()) {
            sectionAdapter.removeData(rowIndex)
            setupBottomPadding()
        }
        if (sectionAdapter.itemCount == 0) {
            onEmptyData()
        }
    }

    /**
     * Stored under SECTION_POSITION, which restoreFocusPosition reads after the next full load.
     */
    internal fun saveFocusPosition(sectionPosition: Int) {
        buffer.save(SECTION_POSITION, sectionPosition)
    }

    /**
     * Examples: three rows, one row or four rows use default_margin. Two rows use
     * card_section_bottom_padding_size only when checkTitle is true for both the movie and TV show
     * titles, and zero for any other pair.
     */
    private fun setupBottomPadding() {
        val recyclerView = requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view)
        val paddingSize = when (sectionAdapter.itemCount) {
            THREE_LINES -> R.dimen.default_margin
            TWO_LINES -> if (sectionAdapter.checkTitle(getString(R.string.button_movies))) {
                if (sectionAdapter.checkTitle(getString(R.string.button_tv_shows))) {
                    R.dimen.card_section_bottom_padding_size
                } else R.dimen.zero
            } else R.dimen.zero
            else -> R.dimen.default_margin
        }
        recyclerView.setPaddingRelative(0, 0, 0, getDimension(paddingSize))
    }

    /**
     * Returns the inner horizontal grid of the row at the given adapter position, or null when
     * that row has no view holder bound, for instance off screen.
     */
    internal fun findRequiredRowRecyclerView(index: Int): CoolScrollHorizontalGridView? {
        return requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view)?.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view)
    }

    /**
     * Acts only when focus is gained and the fragment has a context. Its visibility checks choose
     * main_details for MainDetailsHolder items and card_details for live TV and sport events.
     */
    internal fun <T> onItemFocusChanged(item: T, hasFocus: Boolean) {
        if (hasFocus) {
            if (context != null) {
                requireView().findViewById<View>(R.id.main_details)?.isVisible = item is MainDetailsHolder
                requireView().findViewById<View>(R.id.card_details)?.isVisible = item is LiveTv || item is SportEvent
                // The Movie check comes first, so an item that is both Movie and TvShow takes this
                // branch and has its duration hidden.
                if (item is Movie) {
                    tvShowDetailsViewHolder?.hideWatchedEpisodeCounter()
                    requireView().findViewById<MaterialTextView>(R.id.duration_text)?.isVisible = item !is TvShow
                    movieDetailsViewHolder?.update(item)
                    ImageUtils.loadWithDrawable(
                        requireContext(),
                        item.bannerUrl,
                        requireView().findViewById(R.id.image_background),
                        placeholder = R.drawable.default_image_banner_small
                    )
                } else if (item is TvShow) {
                    requireView().findViewById<MaterialTextView>(R.id.duration_text)?.isVisible = false
                    tvShowDetailsViewHolder?.update(item)
                    ImageUtils.loadWithDrawable(
                        requireContext(),
                        item.bannerUrl,
                        requireView().findViewById(R.id.image_background),
                        placeholder = R.drawable.default_image_banner_small
                    )
                } else if (item is LiveTv) {
                    tvShowDetailsViewHolder?.hideWatchedEpisodeCounter()
                    liveTvDetailsViewHolder?.update(item)
                    ImageUtils.load(
                        requireContext(),
                        R.drawable.live_tv_banner,
                        requireView().findViewById(R.id.image_background)
                    )
                } else if (item is SportEvent) {
                    tvShowDetailsViewHolder?.hideWatchedEpisodeCounter()
                    sportEventDetailsViewHolder?.update(item)
                    ImageUtils.load(
                        requireContext(),
                        R.drawable.sports_vod_banner,
                        requireView().findViewById(R.id.image_background)
                    )
                }
            }
        }
    }

    /**
     * Both delays are in milliseconds; LOADING_DELAY postpones the sport and live TV requests in
     * initViewModels.
     */
    companion object {
        private const val FADE_DELAY = 100L
        private const val LOADING_DELAY = 240L
        private const val SECTION_POSITION = "SECTION_POSITION"
        private const val INITIAL_POSITION = 0
        private const val THREE_LINES = 3
        private const val TWO_LINES = 2

        fun create() = RecentFragment()
    }

    /**
     * id is the index into loadedList and emptyList, so ids must stay 0 to 3 and unique.
     */
    enum class ContentType(val id: Int) {
        MOVIE(0),
        TV_SHOW(1),
        SPORT_EVENT(2),
        LIVE_TV(3)
    }
}
