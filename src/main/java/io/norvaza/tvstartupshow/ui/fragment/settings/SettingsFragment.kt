/*
 * Hosts a sideways ViewPager2 of settings pages, driven by keys passed into onKeyEvent and by page
 * and back events from the activity-shared SettingsEventViewModel. onKeyEvent turns a key into a
 * target index and moves the pager. The page change callback then enables focus on the new page,
 * tells the old and new pages about the change, clears the page to the right on a backward move
 * and plays a shutter fade. Content goes into a ContainerPageFragment at PageId.pageNumber, either
 * at once from a pageEvent or from onPageScrolled after a forward move.
 * shouldSetContentByVerticalMove picks between these paths: onKeyEvent turns it off before a page
 * move, and an idle pager turns it back on.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.adapter.SettingsPagerAdapter
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.OffsetPageTransformer
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraph
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.ContainerPageFragment
import io.norvaza.tvstartupshow.viewmodel.SettingsEventViewModel
import java.lang.reflect.Field

class SettingsFragment : AbsFragment(R.layout.fragment_settings) {
    /**
     * Set to true when a page is selected by a forward move and reset when a key leaves the page
     * unchanged.
     */
    private var shouldSetContentByHorizontalMove = false
    private val eventViewModel: SettingsEventViewModel by activityViewModels()
    /**
     * Built on first access, which happens in initViewModels when the graph is handed to the view
     * model.
     */
    private val navigationGraph: SettingsNavigationGraph by lazy { createSettingsNavigationGraph() }
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the adapter must be first read from one thread
     * only.
     */
    private val pagesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SettingsPagerAdapter(this)
    }
    /**
     * Starts true so the first pageEvent sets content at once.
     */
    private var shouldSetContentByVerticalMove = true
    /**
     * When false, Right and Center are not turned into forward page moves.
     */
    var isNextPageFocusable = true


    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Null until the first selection, and a null old position counts as a forward move.
        private var currentPosition: Int? = null
        private var isForwardTransition = false

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            // Fires once the scroll reports the newly selected page, i.e. the forward move has
            // arrived, and then applies the latest page event unless it points at the page now
            // shown.
            if (isForwardTransition && currentPosition?.let { position == it } == true) {

                val newPage = eventViewModel.pageEvent.value

                if (newPage != null && newPage.pageNumber != currentPosition) {
                    setPage(newPage)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Repeat selections of the same position are ignored, so pages aren't notified twice.
            if (isPageTheSame(currentPosition, position)) return
            // For example, going from page 2 to page 1 gives 2 - 1 = 1, which is not below zero,
            // so the move is backward.
            isForwardTransition = isForwardTransition(currentPosition, position)
            shouldSetContentByHorizontalMove = isForwardTransition

            if (!isForwardTransition) {
                // Going back from page 1 to page 0 clears page 2, so stale content isn't left
                // beyond the new next page.
                currentPosition?.let { setEmptyPage(it + 1) }
            }

            getDisableRightPageAnimation()?.start()

            (childFragmentManager.fragments.getOrNull(position) as AbsSettingsPageFragment?)?.apply {
                enableFocus()
                onPageSelected()
            }

            // The old page is told it lost selection only after the new page has its focus
            // enabled.
            currentPosition?.let {
                (childFragmentManager.fragments.getOrNull(it) as AbsSettingsPageFragment?)?.onPageUnselected()
            }

            // Stored last so that the steps above still see the old position.
            currentPosition = position
        }

        // Content events are held back only while the pager moves; once it settles, focus moves
        // on the new page set the next page's content again.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) shouldSetContentByVerticalMove = true
        }

        private fun isPageTheSame(oldPosition: Int?, newPosition: Int) = oldPosition == newPosition

        private fun isForwardTransition(oldPosition: Int?, newPosition: Int): Boolean {
            oldPosition ?: return true

            return oldPosition - newPosition < 0
        }

        // Builds a new animator on each call and returns null when the fragment has no context.
        private fun getDisableRightPageAnimation(): ValueAnimator? {
            val context = context ?: return null
            val colorGreenWithFullAlpha =
                ContextCompat.getColor(context, R.color.transparent)
            val colorGreenWith10Alpha =
                ContextCompat.getColor(context, R.color.black_10)
            val colorGreenWith20Alpha =
                ContextCompat.getColor(context, R.color.black_20)
            val colorGreenWith35Alpha =
                ContextCompat.getColor(context, R.color.black_35)
            val colorGreenWith50Alpha =
                ContextCompat.getColor(context, R.color.black_50)

            // Eleven evenly spaced values over 550 ms: the shutter stays transparent for about the
            // first half, then darkens through black_10, black_20 and black_35 to black_50.
            val animator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                colorGreenWithFullAlpha,
                colorGreenWithFullAlpha,
                colorGreenWithFullAlpha,
                colorGreenWithFullAlpha,
                colorGreenWithFullAlpha,
                colorGreenWithFullAlpha,
                colorGreenWith10Alpha,
                colorGreenWith10Alpha,
                colorGreenWith20Alpha,
                colorGreenWith35Alpha,
                colorGreenWith50Alpha
            )

            animator.apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = DISABLE_ANIMATION_TIME
                // Looks the shutter view up on each frame, so frames after the view is gone do
                // nothing.
                addUpdateListener { valueAnimator ->
                    view?.findViewById<View>(R.id.settings_shutter)?.setBackgroundColor(
                        valueAnimator.animatedValue as Int
                    )
                }
            }

            return animator
        }
    }

    override fun initViewModels() {
        eventViewModel.apply {
            // Hands the graph to the view model, which also forces its lazy creation here.
            navigationGraph = this@SettingsFragment.navigationGraph
            // Page events go through setContentPage, which drops them while a key-driven page move
            // is under way.
            pageEvent.observe(this@SettingsFragment, ::setContentPage)
            backPageEvent.observe(this@SettingsFragment, ::onBackPage)
        }
    }

    override fun initViews() {
        // A missing connection only shows an alert, and setup goes on.
        if (!NetworkUtils.isConnected(requireContext())) {
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                requireContext(),
                DataErrorType.ConnectionError
            )
        }

        // Keeps the pager's inner RecyclerView out of focus search, so D-pad focus lands on page
        // content.
        disableViewPagerFocusability()

        requireView().findViewById<ViewPager2>(R.id.view_pager).apply {
            isFocusable = false
            isFocusableInTouchMode = false
            clipChildren = false
            clipToPadding = false
            // Keeping one neighbour page alive on each side means the next page's fragment exists
            // for setPageContent and isPageLoaded.
            offscreenPageLimit = 1
            adapter = pagesAdapter
            registerOnPageChangeCallback(onPageChangeCallback)
            val offsetPx = resources.getDimensionPixelOffset(R.dimen.settings_page_margin)
            setPageTransformer(OffsetPageTransformer(offsetPx))
        }
        // Every page fragment except the one at currentItem has its focus blocked.
        blockFocusOnNotCurrentPages()
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.setSidebarFocusability(true)
    }

    override fun onDestroyView() {
        // Unregisters before super.onDestroyView, while requireView() still returns the view.
        requireView().findViewById<ViewPager2>(R.id.view_pager)
            .unregisterOnPageChangeCallback(onPageChangeCallback)

        super.onDestroyView()
    }

    private fun blockFocusOnNotCurrentPages() {
        // The index counts only AbsSettingsPageFragment instances, so it matches pager positions
        // only when every child is one.
        childFragmentManager.fragments.filterNotNull()
            .filterIsInstance<AbsSettingsPageFragment>()
            .forEachIndexed { i, fragment ->
                if (i != requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem) {
                    fragment.blockFocus()
                }
            }
    }

    /**
     * Does nothing when the index is out of range or the fragment isn't a ContainerPageFragment.
     */
    private fun setEmptyPage(position: Int) {
        (childFragmentManager.fragments.getOrNull(position) as? ContainerPageFragment)?.removeContent()
    }

    private fun isPageLoaded(currentPosition: Int): Boolean {
        // True when the page at that index holds at least one child fragment that isn't a
        // ContainerPageFragment, i.e. content has been put into it.
        return (childFragmentManager.fragments.getOrNull(currentPosition))?.childFragmentManager?.fragments?.firstOrNull { fragment ->
            fragment !is ContainerPageFragment
        } != null
    }

    private fun setPage(pageId: PageId) {
        // Unlike setContentPage, this ignores shouldSetContentByVerticalMove and always applies
        // the page.
        blockFocusOnNotCurrentPages()
        setPageContent(pageId)
    }

    private fun setContentPage(pageId: PageId) {
        if (shouldSetContentByVerticalMove) {
            blockFocusOnNotCurrentPages()
            setPageContent(pageId)
        }
    }

    private fun onBackPage(event: Unit) {
        if (requireView().findViewById<ViewPager2>(R.id.view_pager) == null) return

        val prevPage = getPrevPage(requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)

        // From page 0 the previous page is -1, which is out of range, so Back does nothing here.
        if (prevPage in 0..pagesAdapter.itemCount) {
            requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(prevPage, true)
        }
    }

    private fun setPageContent(pageId: PageId) {
        // The PageId's pageNumber selects which pager slot receives the content.
        val fragment = childFragmentManager.fragments.getOrNull(pageId.pageNumber) as? ContainerPageFragment
        fragment?.setContent(pageId)
    }

    private fun getNextPage(page: Int) = page + 1

    private fun getPrevPage(page: Int) = page - 1

    /**
     * Returns true to swallow keys while the pager is scrolling or the view is missing, and a Back
     * that moved the pager. Otherwise it returns false, so other handlers still see the key.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        // With no view there is nothing to move, so the key is swallowed.
        if (view == null) return true
        // Right or Center gives currentItem + 1, Left or Back gives currentItem - 1, and any other
        // key gives currentItem.
        val handlePageTransition = handlePageTransition(event)

        requireView().findViewById<ViewPager2>(R.id.view_pager)?.apply {
            if (scrollState != ViewPager2.SCROLL_STATE_IDLE) return true

            // Turned off before any page move so pageEvents raised during the move don't set
            // content early.
            shouldSetContentByVerticalMove = false

            // The target equals the current page, so no page move is wanted and the key is left
            // for normal focus handling.
            if (requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem == handlePageTransition) {
                shouldSetContentByVerticalMove = true
                shouldSetContentByHorizontalMove = false
                return false
            }

            (activity as? MainActivity)?.setSidebarFocusability(
                requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem == 0
            )

            // The lower bound rejects -1, so Left or Back on the first page never moves the pager.
            if (handlePageTransition in 0..pagesAdapter.itemCount) {
                if (isNextPageNotFocusable(event)) return false

                // A forward move onto a page with no content yet is refused, and the key passes
                // on.
                if (isForwardMove(event) && !isPageLoaded(handlePageTransition)) return false

                requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(handlePageTransition, true)
                // Back is spent on the page move, so the activity doesn't act on it as well.
                if (event.keyCode == KEYCODE_BACK) return true
            }
        } ?: return true
        // Keys that move the pager, other than Back, still return false so other handlers see
        // them.
        return false
    }

    /**
     * True only for Right or Center while isNextPageFocusable is false.
     */
    private fun isNextPageNotFocusable(event: KeyEvent) =
        ((DirectionUtils.getDPadDirection(context, event.keyCode) == KEYCODE_DPAD_RIGHT) ||
                (DirectionUtils.getDPadDirection(context, event.keyCode) == KEYCODE_DPAD_CENTER))
                && !isNextPageFocusable

    /**
     * Right and Left are matched against DirectionUtils.getDPadDirection results, while Center and
     * Back are matched by their raw key codes.
     */
    private fun handlePageTransition(event: KeyEvent): Int =
        when {
            event.keyCode == DirectionUtils.getDPadDirection(context, KEYCODE_DPAD_RIGHT) ->
                getNextPage(requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
            event.keyCode == DirectionUtils.getDPadDirection(context, KEYCODE_DPAD_LEFT) ->
                getPrevPage(requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
            event.keyCode == KEYCODE_DPAD_CENTER ->
                getNextPage(requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
            event.keyCode == KEYCODE_BACK ->
                getPrevPage(requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
            else -> requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem
        }

    /**
     * Right or Center counts as forward, the same keys that handlePageTransition maps to the next
     * page.
     */
    private fun isForwardMove(event: KeyEvent): Boolean =
        DirectionUtils.getDPadDirection(
            context, event.keyCode
        ) == KEYCODE_DPAD_RIGHT || event.keyCode == KEYCODE_DPAD_CENTER

    // ViewPager2 keeps its inner RecyclerView private, so it is reached by reflection to stop it taking focus.
    private fun disableViewPagerFocusability() {
        // getDeclaredField throws if ViewPager2 has no field with this name, and that would stop
        // initViews here.
        val recyclerViewField: Field = requireView().findViewById<ViewPager2>(R.id.view_pager).javaClass.getDeclaredField(
            INTERNAL_VIEW_PAGER_RECYCLER_VIEW_NAME
        )
        recyclerViewField.isAccessible = true
        (recyclerViewField.get(requireView().findViewById<ViewPager2>(R.id.view_pager)) as? RecyclerView)?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    companion object {
        fun create() = SettingsFragment()

        const val FOCUSED_COLOR_ALPHA = 143

        /**
         * Must match the name of ViewPager2's private RecyclerView field for the reflection
         * lookup.
         */
        private const val INTERNAL_VIEW_PAGER_RECYCLER_VIEW_NAME = "mRecyclerView"

        private const val FIRST_PAGE = 0
        /**
         * Length in milliseconds of the shutter fade played on each page selection.
         */
        private const val DISABLE_ANIMATION_TIME = 550L
    }
}
