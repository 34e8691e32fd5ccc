/*
 * Shows sport events in a paged grid, filtered by a category picked from a spinner or fixed by a
 * search title. initViewModels collects category states and then requests the categories. A
 * Success state fills the spinner, and each selection builds a new paging adapter and starts a job
 * that streams that category's events into it. assignJob cancels the previous job when a new one
 * starts. Focus on an event fills the header with its details, and leaving the grid restores the
 * header through lastItem and categories.
 */
package io.norvaza.tvstartupshow.ui.fragment.sport

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.CategoryFlowStates
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.showNetworkError
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.sport.SportEventPagingDataAdapter
import io.norvaza.tvstartupshow.ui.decorations.HeaderSportEventVerticalListItemDecoration

import kotlinx.android.synthetic.main.fragment_sports_vod.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SportEventFragment : AbsFragment(R.layout.fragment_sports_vod) {

    companion object {
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"
        private const val SEARCH_CATEGORY = "SEARCH_CATEGORY"

        /**
         * Only the title is kept; onCategories later finds it with indexOf among the category
         * titles, so an unmatched title gives position -1.
         */
        fun create(searchCategory: Category? = null): SportEventFragment {
            val fragment = SportEventFragment()
            fragment.searchCategory = searchCategory?.title
            return fragment
        }
    }

    val viewModel: HomeSportEventViewModel by viewModels { appViewModelFactory }
    val favoriteViewModel: UpdateFavoriteSportEventViewModel by viewModels { appViewModelFactory }
    private var adapter: SportEventPagingDataAdapter? = null
    /**
     * Holds the coroutine feeding the current adapter; assignJob cancels it before storing a
     * replacement.
     */
    private var pagingJob: Job? = null
    private var searchCategory: String? = null
    /**
     * Restored from saved state and used only when the spinner's current selection is 0 or out of
     * range.
     */
    private var spinnerPosition: Int = 0

    override fun initViewModels() {
        // Collection runs while the view is at least STARTED and restarts after each stop and
        // start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categoryFlow.collectLatest { updateScreenState(it) }
            }
        }
        // Called after the launch above; the collector begins only once the view reaches STARTED.
        viewModel.loadCategoriesNew(true)
    }

    override fun initViews() {
        // Connectivity is checked once per view creation, and the offline branch sets up no grid
        // decoration or listeners.
        if (!NetworkUtils.isConnected(requireContext())) {
            offline_layout.isVisible = true
            content_layout.isVisible = false
        } else {
            // With no item animator, changes from submitData appear without item animations.
            vertical_grid_view.itemAnimator = null
            vertical_grid_view.addItemDecoration(
                HeaderSportEventVerticalListItemDecoration(
                    spaceBottom = resources.getDimensionPixelSize(R.dimen.default_margin_ultra_small),
                    spaceHeaderTop = resources.getDimensionPixelSize(R.dimen.default_margin_ultra_high),
                    spaceLastBottom = resources.getDimensionPixelSize(R.dimen.default_margin_extra),
                )
            )

            // Only the first and third edges are enabled, which are the two sizes addFading
            // changes.
            fel_layout?.setFadeEdges(true, false, true, false)
            spinner.applyFocusWithShadow(spinner_container)
            navigate_btn.apply {
                setOnClickListener { NavigationUtils.gotoSettings(requireContext()) }
                // When focused, the brand colour is applied only if BrandingUtils.color is
                // non-null; otherwise the previous tint stays.
                applyFocusWithShadow { _, hasFocus ->
                    if (hasFocus) {
                        BrandingUtils.color?.let {
                            backgroundTintList = ColorStateList.valueOf(it)
                        }
                    } else {
                        backgroundTintList = ColorStateList.valueOf(
                            navigate_btn.context.getColorFromAttr(R.attr.colorOnPrimary)
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start: with a search title, the spinner becomes invisible but keeps
        // its space, and the fixed title is shown instead.
        searchCategory?.let {
            spinner.isInvisible = true
            category_text.isVisible = true
            category_text.text = it
        }
    }

    private fun updateScreenState(state: BaseFlowStates) {
        when (state) {
            is CategoryFlowStates.Success -> {
                // This copy lets onFocus map lastItem back to a Category after focus leaves the
                // grid.
                categories.clear()
                categories.addAll(state.categories as List<Category>)
                onCategories(state.categories)
            }
            is BaseFlowStates.Loading -> {
                handleLoading(true)
            }
            is BaseFlowStates.Error<*> -> {
                // The loading indicator is cleared before the error is handled.
                handleLoading(false)
                handleError(state.error)
            }
            else -> Unit
        }
    }

    /**
     * Inside this block, data, selectedItem and the listeners belong to the spinner.
     */
    private fun onCategories(data: List<Category>) = with(spinner) {
        // With an empty list, the spinner and loader are hidden, and the code below still runs
        // with no titles.
        if (data.isEmpty()) {
            spinner?.visibility = View.GONE
            handleLoading(false)
        }
        manageEmptyLayout(data.isEmpty())
        this.data = data.map { it.title }
        // Example: with search "Tennis" and titles [All, Tennis], the position is 1. Without
        // search, a selection of 3 with 5 titles is kept, while 0 or 7 falls back to
        // spinnerPosition.
        val selectedPosition =
            if (searchCategory != null) {
                val categories = data.map { it.title }
                categories.indexOf(searchCategory)
            } else {
                if (selectedItem > 0 && selectedItem < data.size) selectedItem
                else spinnerPosition
            }
        selectedItem = selectedPosition
        // Returning false lets the spinner still handle the key; offline centre presses also show
        // the network error.
        setOnKeyListener { _, _, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                && !NetworkUtils.isConnected(requireContext())
            ) {
                showNetworkError()
            }
            false
        }
        setOnItemSelectedListener { _: View?, position: Int ->
            if (!NetworkUtils.isConnected(requireContext())) {
                offline_layout.visibility = View.VISIBLE
                content_layout.visibility = View.GONE
            } else {
                // Guards against -1 from an unmatched search title or an outdated position.
                if (position in data.indices) {
                    val category = data[position]
                    showCategoryInfo(category)
                    // Each selection gets a fresh adapter instead of resubmitting to the old one.
                    initPagingAdapter()

                    val job = viewLifecycleOwner.lifecycleScope.launch {
                        // CREATED keeps paging data flowing while the view exists, including when
                        // it is stopped.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                            viewModel.loadSportEvents(category).collectLatest {
                                // Qualified so it reads the fragment's adapter field rather than a
                                // member of the spinner receiver.
                                this@SportEventFragment.adapter?.submitData(it)
                            }
                        }
                    }
                    assignJob(job)

                    // Focus returns to the spinner only when the selection changed. The selection
                    // is then recorded in lastItem for the header fallback in onFocus.
                    if (this@with.selectedItem != lastItem && spinner.isVisible) {
                        spinner.requestFocus()
                    }
                    lastItem = this@with.selectedItem
                }
            }
        }
    }

    private fun initPagingAdapter() {
        adapter = SportEventPagingDataAdapter().apply {
            onClick = ::onItemClick
            onLongClick = ::onItemLongClick
            onFocusCallback = ::onFocus
            addPagingLoader(this)
            // While refresh is loading or has failed, focus is moved onto the grid.
            addLoadStateListener {
                if (it.refresh !is LoadState.NotLoading) {
                    vertical_grid_view.requestFocus()
                }
            }
        }
        vertical_grid_view.apply {
            adapter = this@SportEventFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    addFading()
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    // Adjusts the grid's fading edges depending on whether the first and last items are fully visible.
    private fun addFading() {
        // findViewByPosition returns null for items that are not laid out, and those count as not
        // visible.
        val itemFirstView: View? = vertical_grid_view.layoutManager?.findViewByPosition(0)
        val itemLastView: View? = vertical_grid_view?.adapter?.let {
            val lastPosition = it.itemCount - 1
            vertical_grid_view.layoutManager?.findViewByPosition(lastPosition)
        }
        // The same Rect serves both checks. An item is fully visible only if its visible rect
        // matches its full size, so a 300-high item clipped to 180 fails.
        val rct = Rect()
        val isFirstVisible = itemFirstView?.getGlobalVisibleRect(rct)
            ?.let { it && itemFirstView.height == rct.height() && itemFirstView.width == rct.width() }
            ?: false
        val isLastVisible = itemLastView?.getGlobalVisibleRect(rct)
            ?.let { it && itemLastView.height == rct.height() && itemLastView.width == rct.width() }
            ?: false

        // If both ends are fully shown, all fades are removed; otherwise the first and third sizes
        // depend on which end is shown.
        if (isFirstVisible && isLastVisible) {
            fel_layout?.setFadeSizes(0, 0, 0, 0)
        } else if (isFirstVisible) {
            // The first time the top is reached, the sizes are set directly. Later arrivals
            // animate the first size from 50 to 0 over 50 ms.
            if (isInitial) {
                fel_layout?.setFadeSizes(0, 0, resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small), 0)
                isInitial = false
            } else {
                val fadingAnimator = ValueAnimator.ofInt(50, 0)
                fadingAnimator.duration = 50
                fadingAnimator.addUpdateListener {
                    fel_layout?.setFadeSizes(
                        it.animatedValue as Int,
                        0,
                        resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                        0
                    )
                }
                fadingAnimator.start()
            }
        } else {
            fel_layout?.setFadeSizes(
                resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                0,
                resources.getDimensionPixelSize(R.dimen.back_button_size),
                0
            )
            // With the last item fully visible, the third fade drops to 0; otherwise it stays at
            // back_button_size.
            if (isLastVisible) {
                fel_layout?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small), 0, 0, 0)
            }else{
                fel_layout?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small), 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
            }
        }
    }

    /**
     * -1 means nothing has been selected yet; the range check in onFocus then skips the header
     * fallback.
     */
    private var lastItem: Int = -1
    private val categories = mutableListOf<Category>()

    private fun onItemClick(item: SportEvent) {
        PlayerUtils.play(requireContext(), item)
    }

    private fun onItemLongClick(item: SportEvent) {
        // Nothing happens offline. The same reversed event is sent to the view model and used for
        // the snackbar.
        ifNetworkConnected {
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    private fun onFocus(sportEvent: SportEvent, hasFocus: Boolean) {
        context?.let {
            if (hasFocus) {
                with(title_text) { text = sportEvent.title }
                with(event_date) { text = TimeUtils.getTodayDateString(it, sportEvent.date) }
                event_date.visibility = View.VISIBLE
                // The image is replaced only for a non-empty URL; otherwise the previous image
                // stays.
                category_image?.run {
                    if (hasFocus) {
                        sportEvent.imageUrl?.let { link ->
                            if (link.isNotEmpty())
                                ImageUtils.loadWithTransparent(it, link, this)
                        }
                    }
                }
            }

            // Posted so the check runs after focus has moved. If no grid child holds focus, the
            // header shows the selected category again.
            vertical_grid_view.post {
                if (!hasFocus && vertical_grid_view?.focusedChild == null && lastItem in 0 until categories.size)
                    showCategoryInfo(categories[lastItem])
            }
        }
    }

    /**
     * The date is cleared and hidden. The image is hidden when the category URL is null or blank.
     */
    private fun showCategoryInfo(category: Category) {
        category_image?.let { iv ->
            title_text?.apply { text = category.title }
            event_date?.apply { text = null }
            event_date.visibility = View.GONE
            val isUrl = category.imageUrl
            val b = !isUrl.isNullOrBlank()
            iv.isVisible = b
            if (b) iv.context?.let { context -> ImageUtils.loadWithTransparent(context, category.imageUrl, iv) }
        }
    }

    private fun assignJob(job: Job) {
        // Cancelling first stops the old category's pages from reaching the new adapter.
        pagingJob?.cancel()
        pagingJob = job
    }

    /**
     * True until addFading first sees the top item fully visible.
     */
    private var isInitial = true

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            spinnerPosition = it.getInt(KEY_SPINNER_POSITION)
        }

        savedInstanceState?.let {
            // The search title is replaced only when a saved string exists, so one set by create
            // survives a null.
            it.getString(SEARCH_CATEGORY)?.let { category -> searchCategory = category }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The selection is saved so onCategories can fall back to it after restore.
        outState.putInt(KEY_SPINNER_POSITION, spinner.selectedItem)
        outState.putString(SEARCH_CATEGORY, searchCategory)
    }

    /**
     * requireView means this must only run while the view exists.
     */
    private fun manageEmptyLayout(showEmptyLayout: Boolean) = with(requireView()) {
        findViewById<ConstraintLayout>(R.id.content_layout).isVisible = !showEmptyLayout
        findViewById<LinearLayout>(R.id.empty_layout).isVisible = showEmptyLayout
        if (showEmptyLayout) navigate_btn.requestFocus()
    }
}
