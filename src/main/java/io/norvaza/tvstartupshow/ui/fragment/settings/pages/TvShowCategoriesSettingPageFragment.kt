/*
 * Shows the TV show category settings page as a grid of toggles, with a synthetic "select all" row
 * placed first. initViewModels subscribes to the view model's category live data and then asks it
 * to fetch. Each delivery is copied into tvShowCategories and handed to the adapter behind the
 * extra first row. Toggling one row or all rows recomputes the first row's check state and sends
 * tvShowCategories back through updateTvShowCategories.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import io.norvaza.core.statelivedata.handle
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvcoreui.widget.SmoothVerticalGridView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.NewSelectCategoryAdapter
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.utils.ScrollOutlineProvider
import kotlin.LazyThreadSafetyMode

class TvShowCategoriesSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_tv_show_categories_setting_page) {

    companion object {
        private const val SELECT_ALL_INDEX = -1
        const val SELECT_ALL_ADAPTER_POSITION = 0
        private const val SCROLL_DELAY = 50L
    }

    override val currentPageId = PageId.TV_SHOW_CATEGORIES

    private val tvShowCategories = mutableListOf<Category>()

    /**
     * Built on first access with no synchronization, so it must be first touched from a single
     * thread; clicks on ordinary rows go to onChecked and clicks on the first row go to toggleAll.
     */
    private val selectCategoryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewSelectCategoryAdapter().apply {
            onClickListener = ::onChecked

            onClickFirstListener = ::toggleAll
            onFocusColor = { _, componentId ->
                onFocusColor(
                    brandingColor,
                    componentId
                )
            }
        }
    }

    override fun initViewModels() {
        viewModel.tvShowCategoryLiveData.handle(this, ::onCategories) {}

        viewModel.fetchTvShowCategories()
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<LinearLayoutCompat>(R.id.content_tv_show_categories).clipToOutline = false

        requireView().findViewById<SmoothVerticalGridView>(R.id.categories_recycler).apply {
            scrollDelay = SCROLL_DELAY
            adapter = selectCategoryAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            outlineProvider = ScrollOutlineProvider
            clipToOutline = true
        }
    }

    override fun onPageSelected() {
        with(requireView()) {
            findViewById<LinearLayoutCompat>(R.id.content_tv_show_categories)?.requestFocus()
        }
        onPageFocusChanged(true, ComponentId.TV_SHOW_CATEGORIES_RECYCLER)
    }

    override fun onPageUnselected() {
        with(requireView()) {
            findViewById<LinearLayoutCompat>(R.id.content_tv_show_categories)?.clearFocus()
        }
    }

    private fun onCategories(categories: List<Category>) {
        // Replaces the list contents rather than the list object, so saveCategories always sends
        // the latest delivery.
        tvShowCategories.clear()
        tvShowCategories.addAll(categories)

        selectCategoryAdapter.update(
            ArrayList<Category>().apply {
                // The first adapter row is built here, so adapter position 0
                // (SELECT_ALL_ADAPTER_POSITION) is always this entry and real categories start at
                // position 1.
                add(
                    Category(
                        SELECT_ALL_INDEX.toString(),
                        getString(R.string.select_all),
                        SELECT_ALL_INDEX,
                        isEnabled = false
                    )
                )
                addAll(categories)
            }
        )

        // Sets the new first row at once; with an empty category list, drop(1) leaves nothing, so
        // "select all" starts checked.
        manageFirstButtonState()
    }

    private fun onChecked(category: Category) {
        // Flips the row in place, then refreshes the first row before saving.
        category.isEnabled = !category.isEnabled
        manageFirstButtonState()
        saveCategories()
    }

    private fun toggleAll() {
        // The check includes the first row, which is checked only when all others are: with 3
        // categories and 1 unchecked it fails, so everything including the first row becomes
        // checked.
        if (selectCategoryAdapter.data.all { it.isEnabled }) {
            selectCategoryAdapter.data.forEach { category -> category.isEnabled = false }
        } else {
            selectCategoryAdapter.data.forEach { category -> category.isEnabled = true }
        }
        // Redraws every row, position 0 included, because all of them may have changed.
        selectCategoryAdapter.notifyItemRangeChanged(0, selectCategoryAdapter.data.size)
        saveCategories()
    }

    private fun saveCategories() {
        viewModel.updateTvShowCategories(tvShowCategories)
    }

    // The first item is the "select all" entry; it is checked only when every other item is.
    private fun manageFirstButtonState() {
        selectCategoryAdapter.data.let { categories ->
            categories.first().isEnabled = categories.drop(1).all { it.isEnabled }
        }

        selectCategoryAdapter.notifyItemChanged(0)
    }
}
