/*
 * Lets the user pick which sport VOD categories are enabled. Categories come from the view model's
 * sportEventCategoryLiveData once initViewModels starts the fetch. onCategories keeps them in
 * sportVodCategories and gives the adapter the same Category objects, placed after a synthetic
 * select-all entry at position 0. Clicks flip isEnabled on those shared objects. As a result,
 * saveCategories can send sportVodCategories, which never holds the select-all entry, straight
 * back to the view model after each change.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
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

class SportVodCategoriesSettingPageFragment :
    AbsSettingsPageFragment(R.layout.fragment_sport_vod_categories_setting_page) {
    companion object {
        private const val SCROLL_DELAY = 50L
        /**
         * Used as both the id text and the index of the synthetic select-all Category built in
         * onCategories.
         */
        private const val SELECT_ALL_INDEX = -1
        /**
         * Adapter position of the select-all entry: onCategories always inserts it first, and
         * manageFirstButtonState refreshes this row.
         */
        const val SELECT_ALL_ADAPTER_POSITION = 0
    }

    override val currentPageId: PageId = PageId.SPORT_VOD_CATEGORIES
    private val sportVodCategories = mutableListOf<Category>()
    /**
     * NONE mode skips locking, so this must only be touched from one thread. The listeners route
     * row clicks to onChecked and a click on the first row to toggleAll.
     */
    private val selectCategoryAdapter: NewSelectCategoryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewSelectCategoryAdapter().apply {
            onClickListener = { item -> onChecked(item) }
            onClickFirstListener = { toggleAll() }
            onFocusColor = { _, componentId -> onFocusColor(brandingColor, componentId) }
        }
    }

    override fun initViewModels() {
        viewModel.sportEventCategoryLiveData.handle(
            this,
            Observer(::onCategories),
            // Loading state is ignored on this page
            loadingObserver = Observer { }
        )
        // The observer is registered before fetching, so the result of this call reaches
        // onCategories.
        viewModel.fetchSportEventCategories()
    }

    override fun initViews() {
        super.initViews()
        val contentContainer =
            requireView().findViewById<LinearLayoutCompat>(R.id.content_sport_vod_categories)
        contentContainer.clipToOutline = false
        val rv = requireView().findViewById<SmoothVerticalGridView>(R.id.categories_recycler)
        rv.scrollDelay = SCROLL_DELAY
        rv.adapter = selectCategoryAdapter
        // Disable blinking when change checkbox
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The grid clips to the outline from ScrollOutlineProvider, while its container is set not
        // to clip.
        rv.outlineProvider = ScrollOutlineProvider
        rv.clipToOutline = true
    }

    override fun onPageSelected() {
        requireView().findViewById<LinearLayoutCompat>(R.id.content_sport_vod_categories)
            ?.requestFocus()
        // Reports the page as focused under the recycler's component id.
        onPageFocusChanged(true, ComponentId.SPORT_VOD_CATEGORIES_RECYCLER)
    }

    override fun onPageUnselected() {
        requireView().findViewById<LinearLayoutCompat>(R.id.content_sport_vod_categories)
            ?.clearFocus()
    }

    /**
     * Rebuilds the adapter list as select-all followed by the received categories. With an empty
     * list the adapter holds only select-all, which manageFirstButtonState then shows as checked,
     * because all() over no items is true.
     */
    private fun onCategories(categories: List<Category>) {
        sportVodCategories.clear()
        sportVodCategories.addAll(categories)
        selectCategoryAdapter.update(arrayListOf<Category>().apply {
            add(
                Category(
                    SELECT_ALL_INDEX.toString(),
                    getString(R.string.select_all), SELECT_ALL_INDEX,
                    isEnabled = false
                )
            )
            addAll(categories)
        })
        manageFirstButtonState()
    }

    /**
     * Handles a real category row: it flips the row, recomputes select-all, then saves the updated
     * shared objects.
     */
    fun onChecked(item: Category) {
        item.isEnabled = !item.isEnabled
        manageFirstButtonState()
        saveCategories()
    }

    fun toggleAll() {
        val categoryList = selectCategoryAdapter.data
        // The check includes the select-all entry, which mirrors the other rows, so it is true
        // only when every real category is enabled. For example, rows [all=false, A=true, B=false]
        // all become enabled, and pressing again disables all three.
        if (categoryList.all { it.isEnabled })
            categoryList.forEach { category ->
                category.isEnabled = false
            }
        else
            categoryList.forEach { category ->
                category.isEnabled = true
            }

        // Every row, select-all included, may have changed, so the whole range is refreshed.
        selectCategoryAdapter.notifyItemRangeChanged(0, selectCategoryAdapter.data.size)
        saveCategories()
    }

    private fun saveCategories() {
        // sportVodCategories holds the same objects the adapter mutates, so it carries the current
        // isEnabled flags without the select-all entry.
        viewModel.updateSportEventCategories(sportVodCategories)
    }

    /**
     * first() requires a non-empty list, which onCategories ensures by always inserting select-all
     * before calling this.
     */
    private fun manageFirstButtonState() {
        val categoryList = selectCategoryAdapter.data
        // The "select all" item is checked when every real category is enabled
        categoryList.first().isEnabled = categoryList.drop(1).all { it.isEnabled }
        selectCategoryAdapter.notifyItemChanged(SELECT_ALL_ADAPTER_POSITION)
    }
}
