/*
 * Shows a TV show's seasons and episodes side by side for D-pad navigation, lets the user play an
 * episode, and lets the user toggle watched marks by long-press. The state property drives the
 * screen: each assignment shows or hides the two foreground overlays, moves the season selection,
 * scrolls both lists and moves focus. The adapter listeners in initViews, the focus catcher, and
 * onTvShow all produce new states. View-model emissions reach updateUIState, which either rebuilds
 * both lists from a fresh TvShow or patches watched flags in place. lastFocusedSeasonIndex and
 * lastFocusedEpisodeIndex carry the focus position between these handlers and across
 * instance-state saves.
 */
package io.norvaza.tvstartupshow.ui.fragment.details

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.stateflow.DetailsFlowState
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.commit
import io.norvaza.core.utils.getFormattedNumber
import io.norvaza.core.utils.isFalse
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.utils.isRtl
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.getRecentEpisode
import io.norvaza.data.getSeasonIndexByNumber
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.adapter.SeasonListAdapter
import io.norvaza.tvstartupshow.ui.adapter.TvShowEpisodeListAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment

import kotlin.math.ceil
import kotlin.math.max

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Fragment for discovering and selecting episodes of a tv show
 */
@Suppress("SameParameterValue")
class TvShowEpisodesFragment : AbsRefreshableFragment(R.layout.fragment_tv_show_episodes) {

    /**
     * Focus mode of the screen. Each subclass is applied by the state setter, which reads its
     * fields once at assignment.
     */
    sealed class State {
        /**
         * Neither list owns focus. selectedSeasonIndex is pushed into the season adapter, and the
         * focus catcher reads it to pick the season to return to.
         */
        data class None(val selectedSeasonIndex: Int = -1) : State()

        /**
         * The season list owns focus. focusSeason asks the setter to focus the grid child at
         * focusedSeasonIndex, and scrollToTop scrolls the episode list to that season's first
         * episode.
         */
        data class Seasons(
            val focusedSeasonIndex: Int = -1,
            val scrollToTop: Boolean = true,
            val focusSeason: Boolean = true
        ) : State()

        /**
         * The episode list owns focus. updateEpisodes makes the setter jump to the show's recent
         * episode. A keyCode of DPAD_UP or DPAD_DOWN keeps focus on the currently focused episode
         * child instead of choosing a fixed child.
         */
        data class Episodes(
            val selectedSeasonIndex: Int = -1,
            val selectedEpisodeIndex: Int = -1,
            val updateEpisodes: Boolean = false,
            val keyCode: Int = 0
        ) : State()
    }

    companion object {

        private const val LAST_FOCUSED_SEASON_KEY: String = "69"
        private const val LAST_FOCUSED_EPISODE_KEY: String = "68"

        private const val TV_SHOW_ID: String = "TV_SHOW_ID"
        private const val REFRESH_DELAY = 100L
        private const val FIRST_SEASON_FIRST_EPISODE_ELEMENT = 0
        private const val CENTER_ELEMENT = 2

        /**
         * Sets tvShow directly on the instance rather than through arguments. After recreation,
         * only what onSaveInstanceState stored is restored.
         */
        fun create(tvShow: TvShow): TvShowEpisodesFragment {
            return TvShowEpisodesFragment().also { it.tvShow = tvShow }
        }
    }

    /**
     * Current show. It is set by create, restored in onCreate, and replaced in onTvShow. Most
     * handlers do nothing while it is null.
     */
    internal var tvShow: TvShow? = null

    /**
     * View model scoped to this fragment and built by appViewModelFactory. Its detailsFlow feeds
     * updateUIState.
     */
    internal val viewModel: DetailsTvShowViewModel by viewModels { appViewModelFactory }

    private val seasonListAdapter: SeasonListAdapter by lazy {
        SeasonListAdapter()
    }

    private val episodesListAdapter: TvShowEpisodeListAdapter by lazy {
        TvShowEpisodeListAdapter()
    }

    /**
     * Index used to resume season focus and to resolve which season an episode-watched update
     * belongs to. The DPAD_DOWN handler stores season.index + 2 here, so it is not always a plain
     * season index.
     */
    internal var lastFocusedSeasonIndex: Int = 0
    /**
     * Starts at 1 so that the first move right into the first season focuses child 0 instead of
     * the centre child.
     */
    private var lastFocusedEpisodeIndex: Int = 1
    /**
     * Every assignment has side effects and calls requireView, so it must only happen while the
     * view exists.
     */
    private var state: State = State.None()
        set(value) {
            field = value
            // Hides the overlay of the list that owns focus and keeps the other list dimmed. In
            // None, both overlays are shown.
            requireView().findViewById<View?>(R.id.episodes_foreground)?.visibility =
                if (value is State.Episodes) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<View?>(R.id.seasons_foreground)?.visibility =
                if (value is State.Seasons) View.INVISIBLE else View.VISIBLE

            if (value is State.Seasons) {
                tvShow?.let {
                    // Clears the highlighted season while the user browses seasons. Selection is
                    // only shown in None and Episodes.
                    seasonListAdapter.selectedIndex = -1

                    if (value.focusSeason) {
                        // Posted so that the grid has laid out its children before getChildAt
                        // runs. The index is a child position, not an adapter position.
                        requireView().findViewById<VerticalGridView?>(R.id.seasons_recycler_view)
                            ?.post {
                                val seasonsView = requireView()
                                    .findViewById<VerticalGridView?>(R.id.seasons_recycler_view)

                                val view: View? = seasonsView?.getChildAt(value.focusedSeasonIndex)

                                // scrollToSeason takes the season index plus one. For example,
                                // focusing season 4 passes 5.
                                scrollToSeason(value.focusedSeasonIndex + 1)
                                if (view?.isFocused.isFalse()) {
                                    view?.requestFocus()
                                }
                            }
                    }

                    if (value.scrollToTop) {
                        // Flat position of the season's first episode. For seasons of 10 and 8
                        // episodes, focusing season 1 gives 10.
                        val scrollPosition = calculateScrollPosition(value.focusedSeasonIndex, 0)
                        requireView()
                            .findViewById<VerticalGridView>(R.id.episodes_recycler_view)
                            .scrollToPosition(scrollPosition)
                    }
                }
            } else if (value is State.Episodes) {
                tvShow?.let { tv ->
                    seasonListAdapter.selectedIndex = value.selectedSeasonIndex

                    // Used after a refresh: the recent episode's season overrides the requested
                    // one, and the episode list jumps to that episode's flat position.
                    if (value.updateEpisodes) {
                        seasonListAdapter.selectedIndex =
                            (getRecentEpisode(tv)?.coordinates?.season ?: value.selectedSeasonIndex)

                        val pos = calculateScrollPosition(
                            getRecentEpisode(tv)?.coordinates?.season ?: 0,
                            getRecentEpisode(tv)?.coordinates?.episode ?: 0
                        )

                        requireView()
                            .findViewById<VerticalGridView>(R.id.episodes_recycler_view)
                            .scrollToPosition(pos)

                        scrollToSeason(seasonListAdapter.selectedIndex + 1)
                    }

                    requireView()
                        .findViewById<VerticalGridView?>(R.id.episodes_recycler_view)
                        ?.commit {
                            // A click or a right press selects child 0 only for the first season
                            // with selectedEpisodeIndex 1, otherwise child 2. A season click
                            // leaves selectedEpisodeIndex at -1, so it focuses child 2.
                            val focusPosition = if (!(value.keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                                        value.keyCode == KeyEvent.KEYCODE_DPAD_UP)
                            ) {
                                // If we're not coming from keyboard inputs,
                                // it means we're coming from the seasons list,
                                // so have to focus on either 0 or 1-index episode
                                if (lastFocusedSeasonIndex == FIRST_SEASON_FIRST_EPISODE_ELEMENT
                                    && value.selectedEpisodeIndex == 1
                                ) {
                                    FIRST_SEASON_FIRST_EPISODE_ELEMENT
                                } else {
                                    CENTER_ELEMENT
                                }
                            } else {
                                // If we're coming from keyboard inputs, tries focus on prev child
                                val view: View? = focusedChild
                                // indexOfChild gives -1 when no child has focus. max clamps that
                                // to the first child.
                                val index: Int = indexOfChild(view)
                                max(index, 0)
                            }

                            // Skips requestFocus when the child already has focus or is not laid
                            // out.
                            if (getChildAt(focusPosition)?.isFocused?.isFalse() == true) {
                                val child: View? = getChildAt(focusPosition)
                                child?.requestFocus()
                            }
                        }
                }
            } else if (value is State.None) {
                // Keeps the season that was left highlighted when focus leaves both lists.
                tvShow?.let { seasonListAdapter.selectedIndex = value.selectedSeasonIndex }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Uses a safe cast, so a stored value that is not a TvShow leaves tvShow null.
            savedInstanceState.getSerializable(TV_SHOW_ID)?.let { tvShow = it as? TvShow }
        }
    }

    /**
     * Turns a season index and an episode offset into a position in the flat episode list. It
     * counts the episodes of all earlier seasons and adds the offset. For example, seasons of 10,
     * 8 and 12 episodes with (2, 3) give 10 + 8 + 3 = 21. seasonId must not exceed the season
     * count, because get is called for every index below it. If tvShow is null, the sum is 0.
     */
    private fun calculateScrollPosition(seasonId: Int, episodeId: Int): Int {
        val before: Int = (0 until seasonId).sumOf { index ->
            tvShow?.seasons?.get(index)?.episodes?.size ?: 0
        }

        return before + episodeId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super runs. When a bundle is present but lacks a key, getInt yields 0, so
        // lastFocusedEpisodeIndex can restore as 0 rather than 1.
        lastFocusedSeasonIndex = savedInstanceState?.getInt(LAST_FOCUSED_SEASON_KEY) ?: 0
        lastFocusedEpisodeIndex = savedInstanceState?.getInt(LAST_FOCUSED_EPISODE_KEY) ?: 1
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_FOCUSED_SEASON_KEY, lastFocusedSeasonIndex)
        outState.putInt(LAST_FOCUSED_EPISODE_KEY, lastFocusedEpisodeIndex)
        // Only the id and title go into the bundle. The full show comes back when initViewModels
        // calls viewModel.update.
        tvShow?.let { tv ->
            val copy = TvShow(tv.id, tv.title)
            outState.putSerializable(TV_SHOW_ID, copy)
        }
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        // Collection runs only while the view is at least STARTED and restarts on return.
        // collectLatest drops a pending emission when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.detailsFlow.collectLatest { state ->
                    updateUIState(state)
                }
            }
        }

        tvShow?.let {
            // The true flag is used on first load. refresh passes false for later reloads.
            viewModel.update(it, true)
        }
    }

    override fun refresh() {
        // Waits REFRESH_DELAY (100 ms) before asking the view model to reload the current show.
        launchWithDelay(REFRESH_DELAY) {
            tvShow?.let { viewModel.update(it, false) }
        }
    }

    override fun initViews() {
        requireView().findViewById<MaterialTextView>(R.id.seasons_text).visibility = View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.duration_text).visibility = View.GONE

        requireView().findViewById<View>(R.id.details_layout)
            .findViewById<MaterialTextView>(R.id.title_text).isSelected = true

        // Shows the loading indicator until updateUIState handles the first emission.
        handleLoading(true)

        requireView().findViewById<FrameLayout>(R.id.episode_container).clipToOutline = false

        val seasonsView = requireView().findViewById<VerticalGridView>(R.id.seasons_recycler_view)
        // The seasons grid gets a plain LinearLayoutManager. The episodes grid keeps its own
        // layout manager.
        seasonsView.layoutManager = LinearLayoutManager(seasonsView.context)
        seasonsView.adapter = seasonListAdapter
        val seasonSpacing = seasonsView.resources.getDimension(R.dimen.padding_normal).toInt()
        seasonsView.addItemDecoration(VerticalListItemDecoration(seasonSpacing))

        val episodesView = requireView().findViewById<VerticalGridView>(R.id.episodes_recycler_view)
        episodesView.adapter = episodesListAdapter

        // Fades the list edges. Each gradient stays visible unless the first or last adapter item
        // is laid out and fully visible. An empty adapter asks for position -1, finds no holder,
        // and leaves the bottom gradient shown.
        episodesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // List scrolled, so show both gradients first
                requireView().findViewById<View>(R.id.top_gradient).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.bottom_gradient).visibility = View.VISIBLE

                val firstChild: View? = recyclerView.findViewHolderForAdapterPosition(0)?.itemView
                val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = recyclerView.adapter
                val lastChild: View? = recyclerView
                    .findViewHolderForAdapterPosition(adapter?.itemCount?.minus(1) ?: 0)?.itemView

                // We have first fully visible child, so hide top gradient
                if (firstChild?.isFullyVisible() == true) {
                    requireView().findViewById<View>(R.id.top_gradient).visibility = View.INVISIBLE
                }

                // We have last fully visible child, so hide bottom gradient
                if (lastChild?.isFullyVisible() == true) {
                    requireView().findViewById<View>(R.id.bottom_gradient).visibility = View.INVISIBLE
                }

                super.onScrolled(recyclerView, dx, dy)
            }
        })

        val episodeSpacing = episodesView.resources.getDimension(R.dimen.player_icon_size).toInt()
        episodesView.addItemDecoration(VerticalListItemDecoration(episodeSpacing))

        // click listener
        seasonListAdapter.onClickListener = { season ->
            lastFocusedSeasonIndex = season.index
            with(requireView().findViewById<FrameLayout>(R.id.episode_container)) {
                // Lets focus enter the episode list. The click itself moves focus through the
                // Episodes state.
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            state = State.Episodes(selectedSeasonIndex = season.index)
        }

        // long-click listener
        seasonListAdapter.onLongClickListener = { season ->
            tvShow?.let { tv ->
                ifNetworkConnected {
                    // A season index outside the show's season list is ignored.
                    if (season.index in 0 until tv.seasons.size) {
                        // True when at least one episode is not marked watched; an unset flag
                        // counts as not watched. The view model receives this value with the
                        // season to toggle.
                        val looksWatched = tv.seasons[season.index].episodes.any { it.looksWatched != true }
                        viewModel.toggleWatchedSeason(tv, season.index, looksWatched)
                    }
                }
            }
        }

        // focus listener
        seasonListAdapter.onFocusChangedListener = { season, hasFocus ->
            val oldState: State = state
            val focusSeason: Boolean = oldState is State.Seasons
            var canSetFocus = true

            if (oldState is State.Seasons) {
                // While browsing seasons, a new state is produced only when focus lands on a
                // different season. This stops repeated focus events from re-applying the same
                // state.
                canSetFocus = (oldState.focusedSeasonIndex != season.index)
            } else if (oldState is State.Episodes) {
                // During a refresh-driven jump into episodes, season focus events must not pull
                // the screen back to Seasons.
                canSetFocus = !oldState.updateEpisodes
            }

            if (hasFocus && canSetFocus) {
                // Coming back from None restores the season that was left, not the child that
                // happened to take focus.
                val focusedIndex = when (oldState) {
                    is State.None -> oldState.selectedSeasonIndex
                    else -> season.index
                }
                // focusSeason is inverted: moving within the season list needs no extra focus
                // request, while entering from None or Episodes focuses the season explicitly.
                state = State.Seasons(focusedIndex, focusSeason = !focusSeason)
            }

            requireView().findViewById<View?>(R.id.focus_catcher)?.isFocusable = state is State.None
        }

        // key listener
        var lastClickedTime = System.currentTimeMillis()
        // Captures lastClickedTime across presses. Returning false lets the grid perform its
        // normal focus movement.
        seasonListAdapter.onKeyListener = onKeyListener@{ season, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val keyCode: Int = event.keyCode
                when {
                    keyCode == DirectionUtils.getDPadDirection(
                        context, KeyEvent.KEYCODE_DPAD_LEFT
                    ) -> {
                        // Left leaves the lists and remembers the season for the focus catcher.
                        state = State.None(season.index)
                    }
                    keyCode == DirectionUtils.getDPadDirection(
                        context, KeyEvent.KEYCODE_DPAD_RIGHT
                    ) -> {
                        lastFocusedSeasonIndex = season.index
                        // Right enters the episode list with the last episode position, and the
                        // press is consumed.
                        state = State.Episodes(
                            selectedSeasonIndex = season.index,
                            selectedEpisodeIndex = lastFocusedEpisodeIndex,
                        )
                        with(requireView().findViewById<FrameLayout>(R.id.episode_container)) {
                            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            return@onKeyListener true
                        }
                    }
                    keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            || keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                        val currentTimeMillis = System.currentTimeMillis()

                        // Up on the first season is consumed so that focus cannot leave the top of
                        // the list.
                        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && tvShow?.seasons?.firstOrNull()?.equals(season).isTrue()
                        ) {
                            return@onKeyListener true
                        }

                        // Swallow key presses that come too quickly after the previous one
                        if (currentTimeMillis - lastClickedTime <= REFRESH_DELAY) {
                            return@onKeyListener true
                        }

                        lastClickedTime = currentTimeMillis

                        lastFocusedSeasonIndex = season.index
                        if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            // scrollToSeason expects the target index plus one. Down from season 3
                            // targets season 4, so it passes 5, and up from season 3 passes 3.
                            lastFocusedSeasonIndex += 2
                        }

                        // Scroll the seasons list so the focused season stays visible
                        scrollToSeason(lastFocusedSeasonIndex)
                    }
                }
            }
            return@onKeyListener false
        }

        // on episode play click
        episodesListAdapter.onPlayClick = { episode ->
            if (tvShow != null && context != null) {
                // Resets the view-model state before the player starts.
                viewModel.setInitialState()
                PlayerUtils.play(requireContext(), episode)
            }
        }

        // on episode long-click
        episodesListAdapter.onLongClickListener = { episode ->
            ifNetworkConnected {
                tvShow?.let { tv ->
                    val season = tv.seasons.firstOrNull { season -> season.number == episode.seasonNumber }

                    season?.let {
                        val seasonIndex = season.index
                        if (seasonIndex in 0 until tv.seasons.size) {
                            val episodeIndex = tv.seasons[seasonIndex].episodes.indexOf(episode)
                            if (episodeIndex in 0 until tv.seasons[seasonIndex].episodes.size) {
                                // The episode index passed here is relative to its season, not a
                                // flat list position.
                                viewModel.toggleWatchedEpisode(tv, season.index, episodeIndex)
                            }
                        }
                    }
                }
            }
        }

        // on key pressed for the episode item
        episodesListAdapter.onKeyListener = onKeyListener@{ episode, event ->
            var handled = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                val keyCode: Int = event.keyCode

                when {
                    // Left returns to the seasons list on the episode's season. indexOfFirst gives
                    // -1 when no season matches, and a null show gives 1.
                    keyCode == DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_LEFT) -> {
                        // Scrolling to previously focused season
                        lastFocusedSeasonIndex = tvShow
                            ?.seasons?.indexOfFirst { it.index == episode.coordinates.season } ?: 1

                        state = State.Seasons(
                            focusedSeasonIndex = lastFocusedSeasonIndex,
                            scrollToTop = false
                        )

                        // Remembered so that a later right press from the seasons list can reuse
                        // it as selectedEpisodeIndex.
                        lastFocusedEpisodeIndex = episode.episodeNumber
                        handled = true
                    }
                    keyCode == KeyEvent.KEYCODE_BACK -> {
                        // Back returns to the last season without rescrolling the episode list.
                        state = State.Seasons(lastFocusedSeasonIndex, scrollToTop = false)
                        handled = true
                    }
                }
            }
            // Runs for both key-down and key-up events. handled is false so the grid still moves
            // focus, and the Episodes state then refocuses the grid's focused child.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Saving the season to scroll to when we finish with the episodes
                lastFocusedSeasonIndex = episode.coordinates.season

                handled = false

                scrollToSeason(episode.coordinates.season + 1)

                state = State.Episodes(
                    lastFocusedSeasonIndex,
                    keyCode = event.keyCode
                )
            }
            return@onKeyListener handled
        }

        // The focus catcher is focusable only in None, so it receives focus after the user leaves
        // both lists and sends focus back to the season they left, or 0.
        requireView().findViewById<View>(R.id.focus_catcher).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val sessionIndex: Int = state.let { (it as? State.None)?.selectedSeasonIndex } ?: 0
                state = State.Seasons(focusedSeasonIndex = sessionIndex, scrollToTop = false)
            }
        }
    }

    // ui state handler
    internal fun updateUIState(detailsState: DetailsFlowState) = when {
        detailsState.isLoading -> {
            handleLoading(true)
        }
        detailsState.error != null -> {
            handleLoading(false)
            detailsState.error?.let { handleError(it) }
        }
        detailsState.watchedSeasonIndex != null -> {
            handleLoading(false)
            detailsState.watchedSeasonIndex?.let {
                updateSeasonWatched(
                    it,
                    detailsState.looksWatchedSeason
                )
            }
        }
        detailsState.watchedEpisodeIndex != null -> {
            handleLoading(false)
            detailsState.watchedEpisodeIndex?.let {
                updateEpisodeWatched(
                    it,
                    detailsState.looksWatchedEpisode
                )
            }
        }
        detailsState.tvShow != null -> {
            handleLoading(false)
            detailsState.tvShow?.let { onTvShow(it) }
        }
        else -> Unit
    }

    /**
     * index is the episode's position within the season at lastFocusedSeasonIndex. Nothing happens
     * when that season index is out of range. The season header's flag is recomputed from every
     * episode of that season.
     */
    private fun updateEpisodeWatched(index: Int, looksWatched: Boolean) {
        tvShow?.let { tv ->
            if (lastFocusedSeasonIndex !in 0 until tv.seasons.size) return@let
            // Update visible season header
            seasonListAdapter.updateWatchedSeason(
                lastFocusedSeasonIndex,
                tv.seasons[lastFocusedSeasonIndex].episodes.all { it.looksWatched == true }
            )

            // Show watched-episode message
            SnackBarUtils.Builder(requireContext()).apply {
                drawableResId = R.drawable.ic_watched_counter_snackbar
                messageResId = if (looksWatched) R.string.episode_watched_message else R.string.episode_unwatched_message
            }.build()

            // Maps the season-relative index to the flat list position through getAllEpisodes, so
            // only that one row is redrawn.
            if (index !in 0 until tv.seasons[lastFocusedSeasonIndex].episodes.size) return@let
            tv.seasons[lastFocusedSeasonIndex].episodes[index].let { episode ->
                val episodeIndex = getAllEpisodes(tv).indexOf(episode)
                if (episodeIndex == -1) return@let

                episodesListAdapter.updateWatchedEpisode(episodeIndex, looksWatched)
            }
        }
    }

    /**
     * Marks a whole season in both lists. The index is checked against the season adapter's data.
     */
    private fun updateSeasonWatched(index: Int, looksWatched: Boolean) {
        if (index !in 0 until seasonListAdapter.data.size) return

        // Show watched-season message
        SnackBarUtils.Builder(requireContext()).apply {
            drawableResId = R.drawable.ic_watched_counter_snackbar
            messageResId = if (looksWatched) R.string.season_watched_message else R.string.season_unwatched_message
        }.build()

        seasonListAdapter.updateWatchedSeason(index, looksWatched)

        // Episodes of one season are assumed to be contiguous in the flat list. A season with no
        // episodes gives -1 and a count of 0.
        val firstEpisodeIndex = episodesListAdapter.data
            .indexOfFirst { episode -> episode.seasonNumber == seasonListAdapter.data[index].number }

        val size = episodesListAdapter.data.count { episode -> episode.seasonNumber == seasonListAdapter.data[index].number }
        episodesListAdapter.updateWatchedEpisodes(firstEpisodeIndex, size, looksWatched)

        // Resets the view-model state after the watched change is applied.
        viewModel.setInitialState()
    }

    /**
     * Scrolls the outer NestedScrollView so that the season at seasonId - 1 sits near the middle.
     * Example: a 600 px viewport with 80 px rows and 20 px spacing gives a step of 100 and
     * halfChildCount of ceil(3.0) = 3, so seasonId 5 scrolls to y = 200. Below halfChildCount
     * nothing scrolls, and with no laid-out season row it returns early.
     */
    private fun scrollToSeason(seasonId: Int) {
        val scrollView = requireView().findViewById<NestedScrollView?>(R.id.nested_scroll_view)
        scrollView?.let {
            // Currently visible list area height
            val scrollHeight: Int = it.height

            // First item in list height
            val firstChildHeight: Int = requireView()
                .findViewById<VerticalGridView>(R.id.seasons_recycler_view)
                .getChildAt(0)
                ?.height ?: return

            // Divide height is a list item + divider
            val divideHeight: Int =
                firstChildHeight + it.resources.getDimension(R.dimen.padding_normal).toInt()

            // Half of the items that fit in the visible area
            val halfChildCount: Int = ceil(scrollHeight / divideHeight.toDouble() / 2).toInt()

            if (seasonId >= halfChildCount) {
                it.scrollTo(0, divideHeight * (seasonId - halfChildCount))
            }
        }
    }

    /**
     * Applies a freshly loaded show. It fills the header labels, rebuilds both lists, and then
     * picks the next state from the current one.
     */
    private fun onTvShow(tvShow: TvShow) {
        with(requireView()) {
            this@TvShowEpisodesFragment.tvShow = tvShow

            // title
            findViewById<MaterialTextView>(R.id.title_text).setText(tvShow.title)

            // right labels
            findViewById<MaterialTextView>(R.id.year_text).setText(tvShow.releaseYear.toString())

            // imdb rating
            findViewById<MaterialTextView>(R.id.imdb_rating).text = tvShow.imdbRating?.toString()
            tvShow.imdbVotes?.let { votes ->
                findViewById<MaterialTextView>(R.id.imdb_votes).visibility =
                    if (votes > 0) View.VISIBLE else View.GONE

                findViewById<MaterialTextView>(R.id.imdb_votes).text =
                    if (this@TvShowEpisodesFragment.context?.isRtl() == true) {
                        // In right-to-left locales, dots in the formatted vote count are swapped
                        // for commas.
                        getFormattedNumber(votes).replace(".", ",")
                    } else {
                        getFormattedNumber(votes)
                    }
            }

            // update episodes list
            episodesListAdapter.update(getAllEpisodes(tvShow))

            // The rating row is only hidden here; this method never shows it again.
            if (tvShow.imdbRating == null) {
                findViewById<View>(R.id.imdb_rating_view).visibility = View.GONE
            }

            // update seasons count
            val seasonsCount = tvShow.seasons.lastOrNull()?.number
            findViewById<MaterialTextView>(R.id.seasons_text).text =
                seasonsCount?.let {
                    resources.getQuantityString(
                        R.plurals.seasons_count,
                        it, it
                    )
                }

            // None moves to Seasons on the recent episode's season, or 0 without one. Seasons
            // keeps lastFocusedSeasonIndex. Episodes scrolls to the recent episode.
            val newState = when (val tempState = state) {
                is State.None -> {
                    seasonListAdapter.update(tvShow.seasons)
                    val seasonIndex = tvShow.recentEpisodeCoordinates?.let { coordinates ->
                        tvShow.getSeasonIndexByNumber(coordinates.season)
                    } ?: 0
                    // Defaults request season focus and scroll the episode list to that season's
                    // first episode.
                    State.Seasons(focusedSeasonIndex = seasonIndex)
                }
                is State.Seasons -> {
                    seasonListAdapter.update(tvShow.seasons)
                    // Keeps the user's season and leaves the episode scroll position alone.
                    State.Seasons(focusedSeasonIndex = lastFocusedSeasonIndex, scrollToTop = false)
                }
                is State.Episodes -> {
                    seasonListAdapter.update(tvShow.seasons)
                    // updateEpisodes makes the setter jump to the recent episode and stops season
                    // focus events from switching back to Seasons during the jump.
                    State.Episodes(
                        selectedSeasonIndex = tempState.selectedSeasonIndex,
                        selectedEpisodeIndex = getRecentEpisode(tvShow)?.episodeNumber ?: 1,
                        updateEpisodes = true
                    )
                }
            }

            state = newState
            handleLoading(false)
        }
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.setShouldFocusSpinner(false)
    }
}
