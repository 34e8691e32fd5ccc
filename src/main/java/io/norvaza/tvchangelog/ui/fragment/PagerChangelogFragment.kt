/*
 * Shows a changelog as a sequence of pages in a ViewPager2, with previous and next buttons and a
 * page counter. When the observed changelog state succeeds, the response is split into pages, an
 * adapter and a page callback are installed, and the buttons are configured for the current page.
 * After each button click, handleButtons runs again, so the previous button's enabled state and
 * the next button's label and action always follow view_pager.currentItem. On the last page, the
 * next button becomes an update, get-started or close button, depending on launch and version
 * state from the view models.
 */
package io.norvaza.tvchangelog.ui.fragment

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.DescriptionResponse
import io.norvaza.startupshow.utils.delegate.HandlerStateDelegate
import io.norvaza.tvchangelog.R
import io.norvaza.tvchangelog.ui.fragment.base.BaseChangelogFragment
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.AppUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import kotlinx.android.synthetic.main.fragment_pager_changelog.*
import kotlinx.coroutines.flow.collectLatest

class PagerChangelogFragment : BaseChangelogFragment(R.layout.fragment_pager_changelog),
    HandlerStateDelegate by HandlerStateDelegateImpl() {

    companion object {

        private const val ENABLE = true
        private const val DISABLE = !ENABLE

        private const val INTERNAL_VIEW_PAGER_RECYCLER_VIEW_NAME = "mRecyclerView"
        /**
         * Passed both to getAllPages and to every FeatureChangelogFragment, so the page split and
         * each feature page agree on how many features a page holds.
         */
        private const val FEATURE_COUNT = 4

        /**
         * Compared with the result of UpdateUtils.versionCompare, where zero means the two
         * versions are equal.
         */
        private const val EQUAL = 0
        private const val FIRST_PAGE = 0

        fun create(): PagerChangelogFragment {
            return PagerChangelogFragment()
        }
    }

    internal val changelogViewModel: ChangelogViewModel by activityViewModels { appViewModelFactory }

    private val updateViewModel: UpdateViewModel by activityViewModels { appViewModelFactory }

    /**
     * Index of the last page, for example 4 for 5 pages. It falls back to 0 when no adapter is set
     * and is -1 for an adapter with zero items.
     */
    private val lastIndexViewPager get() = view_pager.adapter?.let { (it.itemCount - 1) } ?: FIRST_PAGE

    override fun initViewModels() {
        // collectLatest cancels the handling of an older state when a newer one arrives. The init
        // state triggers the fetch, success builds the pager, and loading and error states are
        // ignored.
        collectLatestWithRepeat(Lifecycle.State.CREATED) {
            changelogViewModel.changelogFlow.collectLatest { changelogState ->
                handleState(
                    state = changelogState,
                    initAction = { changelogViewModel.fetchChangelog() },
                    successAction = { changelogStateResult: ChangelogResponse ->
                        setupView(changelogStateResult)
                    },
                    loadingAction = {},
                    error = {})
            }
        }
    }

    override fun initViews() {
        setupButtons()
        setCloseButton(close_button)
    }

    internal fun setupView(changelog: ChangelogResponse) {
        // The counter starts at the first page because a newly set adapter shows position 0.
        val pages = changelogViewModel.getAllPages(changelog, FEATURE_COUNT)
        setupViewPager(pages)
        setPagerCounter(FIRST_PAGE, pages.size)
    }

    private fun setupViewPager(list: List<Any>) {
        // Any page object that is not a DescriptionResponse is treated as a feature page and gets
        // its position plus FEATURE_COUNT.
        view_pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = list.size

            override fun createFragment(position: Int): androidx.fragment.app.Fragment = if (list[position] !is DescriptionResponse) {
                FeatureChangelogFragment.create(position, FEATURE_COUNT)
            } else {
                DescriptionChangelogFragment.create(position)
            }
        }

        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The close button is hidden only on the last page, and only when this is not the
                // initial launch or versionName equals changelogVersion. For example, an initial
                // launch with differing versions keeps it visible on the last page. This check is
                // plain string equality, not versionCompare.
                val isVisible = !(position == lastIndexViewPager &&
                        (!settingsViewModel.isInitialLaunch ||
                                changelogViewModel.versionName == changelogViewModel.changelogVersion))
                close_button.isVisible = isVisible
                // Swiping updates only the counter and close button; the button states are
                // refreshed only by handleButtons.
                setPagerCounter(position, list.size)
            }
        })
        // Keeps the pager's inner RecyclerView from taking focus, so D-pad focus stays on the
        // buttons.
        disableViewPagerFocusability()

        // Sets up the buttons for the first page right after the adapter is attached.
        handleButtons()
    }

    private fun setupButtons() {
        previous_button.apply {
            applyFocusWithShadow(
                outlineProvider = RoundRectOutlineProvider
            )

            // Disabled: gray, focused: branding color, unfocused: white
            BrandingUtils.color?.let { color ->
                setBackgroundTintList(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf(android.R.attr.state_focused),
                            intArrayOf(-android.R.attr.state_focused)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(requireContext(), R.color.gray),
                            color,
                            ContextCompat.getColor(requireContext(), R.color.white_tv)
                        )
                    )
                )
            }
        }

        next_button.apply {
            applyFocusWithShadow(
                outlineProvider = RoundRectOutlineProvider
            )
            BrandingUtils.color?.let { color ->
                setBackgroundTintList(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf(android.R.attr.state_focused),
                            intArrayOf(-android.R.attr.state_focused)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(requireContext(), R.color.gray),
                            color,
                            ContextCompat.getColor(requireContext(), R.color.white_tv)
                        )
                    )
                )
            }
            // The next button starts focused and raised, because previous is disabled on the first
            // page.
            this.requestFocus()
            this.elevation = getDimensionFloat(R.dimen.focus_elevation)
        }
    }

    private fun setPagerCounter(position: Int, size: Int) {
        // Shows a 1-based position: position 0 of 5 pages is formatted with "1" and "5".
        counter_viw_pager.text = resources.getString(
            R.string.changelog_page_counter,
            (position + 1).toString(),
            size.toString()
        )
    }

    private fun setNextPage() {
        // Bounded by the last index, so a click on the last page leaves the pager where it is.
        if (view_pager.currentItem < lastIndexViewPager) {
            view_pager.currentItem += 1
        }
    }

    private fun setPreviousPage() {
        if (view_pager.currentItem > FIRST_PAGE) {
            view_pager.currentItem -= 1
        }
    }

    private fun handleButtons() {
        setNextButton()
        setPreviousButton()
    }

    // The inner RecyclerView of ViewPager2 is not exposed, so it is reached through reflection
    private fun disableViewPagerFocusability() {
        val field = view_pager.javaClass.getDeclaredField(INTERNAL_VIEW_PAGER_RECYCLER_VIEW_NAME)
        field.isAccessible = true
        (field.get(view_pager) as? RecyclerView)?.apply {
            isFocusable = DISABLE
            isFocusableInTouchMode = DISABLE
        }
    }

    private fun setPreviousButton() {
        previous_button.apply {
            // On the first page, focus moves to the next button before previous is disabled, so
            // focus is not left on a disabled view.
            isEnabled = if (view_pager.currentItem != FIRST_PAGE) {
                true
            } else {
                next_button.requestFocus()
                false
            }

            // The listener is set again on every handleButtons call and replaces the previous one.
            setOnClickListener {
                setPreviousPage()
                handleButtons()
            }
        }
    }

    private fun setNextButton() {
        val lastFragment = view_pager.currentItem == lastIndexViewPager

        if (!lastFragment) {
            next_button.text = resources.getString(R.string.changelog_next)
            setNextButtonClickListener { setNextPage() }

            return
        }

        // `or` does not short-circuit, so wasUpdated is evaluated even when isInitialLaunch is
        // true.
        if (settingsViewModel.isInitialLaunch or updateViewModel.wasUpdated(changelogViewModel.versionName)
        ) {
            // An update is offered only when the versions differ and the app was installed from
            // the market. For example, an initial launch with versionName ahead of
            // changelogVersion shows the update label and opens the store page for applicationId.
            if (UpdateUtils.versionCompare(changelogViewModel.versionName, changelogViewModel.changelogVersion) != EQUAL &&
                AppUtils.verifyInstallFromMarket(requireContext())
            ) {
                next_button.text = resources.getString(R.string.changelog_update)
                setNextButtonClickListener {
                    // Both end-of-changelog actions run only when a network connection is present.
                    ifNetworkConnected {
                        AppUtils.goToPlayMarket(requireContext(), changelogViewModel.applicationId)
                    }
                }
            } else {
                next_button.text = resources.getString(R.string.changelog_get_started)
                setNextButtonClickListener {
                    ifNetworkConnected {
                        changelogCallback?.goToHome()
                    }
                }
            }
        } else {
            // Neither an initial launch nor an update: the last page simply closes through a back
            // press.
            next_button.text = resources.getString(R.string.changelog_close)
            setNextButtonClickListener { requireActivity().onBackPressed() }
        }
    }

    /**
     * Wraps every next-button action so handleButtons runs afterwards, refreshing labels,
     * listeners and the previous button for the new currentItem.
     */
    private fun setNextButtonClickListener(action: () -> Unit) {
        next_button.setOnClickListener {
            action()
            handleButtons()
        }
    }
}
