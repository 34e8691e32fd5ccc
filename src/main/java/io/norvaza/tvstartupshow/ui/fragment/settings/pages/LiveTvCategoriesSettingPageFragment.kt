/*
 * Lists live TV categories in a grid, with a synthetic "select all" row at adapter position 0
 * ahead of the real categories. The rows after it are the same Category instances as
 * liveTvCategories. Every toggle flips isEnabled on those objects, recomputes the select-all row
 * and sends the whole list to the view model. Categories arrive through the view model's live
 * data, which is observed before the fetch is started.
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

class LiveTvCategoriesSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_live_tv_categories_setting_page) {
    override val currentPageId: PageId
        get() = PageId.LIVE_TV_CATEGORIES

    /**
     * This holds only the real categories, without the select-all row, and is what gets saved.
     */
    private val liveTvCategories = mutableListOf<Category>()

    companion object {
        // -1 serves as both the id and the index of the synthetic row, so it cannot clash with a
        // real category.
        private const val SELECT_ALL_INDEX = -1
        private const val SCROLL_DELAY = 50L
        const val SELECT_ALL_ADAPTER_POSITION = 0
    }

    override fun initViewModels() =
        viewModel.liveTvCategoryLiveData.handle(this, ::onCategories, loadingObserver = { }).also {
            viewModel.fetchLiveTvCategories()
        }

    override fun initViews() {
        super.initViews()
        // The container does not clip, while the grid clips to its scroll outline below.
        requireView().findViewById<LinearLayoutCompat>(R.id.content_live_tv_categories).clipToOutline = false
        requireView().findViewById<SmoothVerticalGridView>(R.id.categories_recycler).apply {
            scrollDelay = SCROLL_DELAY
            adapter = selectCategoryAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            outlineProvider = ScrollOutlineProvider
            clipToOutline = true
        }
    }

    override fun onPageSelected() {
        requireView().findViewById<LinearLayoutCompat>(R.id.content_live_tv_categories)?.requestFocus()
        onPageFocusChanged(true, ComponentId.LIVE_TV_CATEGORIES_RECYCLER)
    }

    override fun onPageUnselected() {
        requireView().findViewById<LinearLayoutCompat>(R.id.content_live_tv_categories)?.clearFocus()
    }

    /**
     * The adapter is created on first use, without synchronization.
     */
    private val selectCategoryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewSelectCategoryAdapter().apply {
            onClickListener = { onChecked(it) }
            onClickFirstListener = { toggleAll() }
            onFocusColor = { _, componentId -> onFocusColor(brandingColor, componentId) }
        }
    }

    private fun onCategories(categories: List<Category>) {
        liveTvCategories.clear()
        liveTvCategories.addAll(categories)
        // The select-all row is built unchecked, and manageFirstButtonState then sets it from the
        // real categories.
        selectCategoryAdapter.update(
            arrayListOf(
                Category(
                    SELECT_ALL_INDEX.toString(),
                    getString(R.string.select_all),
                    SELECT_ALL_INDEX,
                    isEnabled = false
                ),
                *categories.toTypedArray())
        )
        manageFirstButtonState()
    }

    fun onChecked(item: Category) {
        item.isEnabled = !item.isEnabled
        manageFirstButtonState()
        saveCategories()
    }

    fun toggleAll() {
        // The check covers the select-all row too, which stays in sync. If all three of three
        // categories are enabled, every row is cleared; otherwise every row, including select-all,
        // is enabled.
        val isAllSelected = selectCategoryAdapter.data.all { it.isEnabled }
        selectCategoryAdapter.data.forEach { it.isEnabled = !isAllSelected }
        selectCategoryAdapter.notifyItemRangeChanged(SELECT_ALL_ADAPTER_POSITION, selectCategoryAdapter.data.size)
        saveCategories()
    }

    private fun saveCategories() {
        // The whole list is sent each time, not just the changed item.
        viewModel.updateLiveTvCategories(liveTvCategories)
    }

    private fun manageFirstButtonState() {
        // The first item is the "select all" entry; it is checked only when every category is enabled
        selectCategoryAdapter.data.first().isEnabled = selectCategoryAdapter.data.drop(1).all { it.isEnabled }
        selectCategoryAdapter.notifyItemChanged(SELECT_ALL_ADAPTER_POSITION)
    }
}
