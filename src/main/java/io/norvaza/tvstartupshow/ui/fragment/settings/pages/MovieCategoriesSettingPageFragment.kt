/*
 * Shows movie categories as a checkable grid headed by a synthetic "select all" row, and saves
 * each change through the shared settings view model. initViewModels observes
 * movieCategoryLiveData before fetching, so the result reaches onCategories. onCategories keeps
 * the real categories in movieCategories and gives the adapter the same list with the extra entry
 * at position 0. Each single toggle or toggle-all recomputes that first row and then calls
 * updateMovieCategories.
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

/**
 * A settings page fragment for Movie categories
 */
class MovieCategoriesSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_movie_categories_setting_page) {
    companion object {
        private const val SCROLL_DELAY = 50L
        const val SELECT_ALL_ADAPTER_POSITION = 0
        private const val SELECT_ALL_INDEX = -1
    }

    override val currentPageId: PageId = PageId.MOVIE_CATEGORIES

    private val movieCategories: MutableList<Category> = mutableListOf()

    private val selectCategoryAdapter: NewSelectCategoryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewSelectCategoryAdapter().apply {
            onClickListener = {
                onChecked(it)
            }
            onClickFirstListener = {
                toggleAll()
            }
            // The checkbox is the lambda receiver
            onFocusColor = { _, componentId ->
                onFocusColor(
                    brandingColor,
                    componentId
                )
            }
        }
    }

    override fun initViewModels() {
        // The empty loadingObserver means loading states are ignored; only delivered data is
        // handled.
        viewModel.movieCategoryLiveData.handle(this, ::onCategories, loadingObserver = {})
        viewModel.fetchMovieCategories()
    }

    override fun initViews() {
        super.initViews()
        // The container is left unclipped while the grid below clips itself to
        // ScrollOutlineProvider's outline.
        requireView().findViewById<LinearLayoutCompat>(R.id.content_movie_categories).clipToOutline = false
        requireView().findViewById<SmoothVerticalGridView>(R.id.categories_recycler).apply {
            scrollDelay = SCROLL_DELAY
            adapter = selectCategoryAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            outlineProvider = ScrollOutlineProvider
            clipToOutline = true
        }
    }

    override fun onPageSelected() {
        // The safe call skips focus handling if the container view is not found.
        requireView().findViewById<LinearLayoutCompat>(R.id.content_movie_categories)?.run {
            requestFocus()
        }
        onPageFocusChanged(true, ComponentId.MOVIE_CATEGORIES_RECYCLER)
    }

    override fun onPageUnselected() {
        requireView().findViewById<LinearLayoutCompat>(R.id.content_movie_categories)?.run() {
            clearFocus()
        }
    }

    private fun onCategories(categories: List<Category>) {
        movieCategories.clear()
        movieCategories.addAll(categories)
        val allCategory: MutableList<Category> = mutableListOf()
        // Synthetic "select all" entry placed at adapter position 0, matching
        // SELECT_ALL_ADAPTER_POSITION; it is not added to movieCategories.
        allCategory.add(Category(
            "-1",
            getString(R.string.select_all),
            -1,
            null,
            null,
            false,
            false
        ))
        allCategory.addAll(categories)
        selectCategoryAdapter.update(allCategory)
        manageFirstButtonState()
    }

    fun onChecked(item: Category) {
        // The header is refreshed before saving so the select-all row reflects the new state.
        item.isEnabled = !item.isEnabled
        manageFirstButtonState()
        saveCategories()
    }

    fun toggleAll() {
        // adapter.data includes the select-all row, so its flag counts here and is flipped along
        // with the rest. Example: three enabled categories plus an enabled header means all are
        // turned off. If any one is off, all are turned on.
        if (selectCategoryAdapter.data.all(Category::isEnabled)) {
            selectCategoryAdapter.data.run {
                for (category in this) {
                    category.isEnabled = false
                }
            }
        } else {
            selectCategoryAdapter.data.run {
                for (category in this) {
                    category.isEnabled = true
                }
            }
        }
        selectCategoryAdapter.notifyItemRangeChanged(0, selectCategoryAdapter.data.size)
        saveCategories()
    }

    private fun saveCategories() {
        // Sends movieCategories rather than adapter.data, so the synthetic row is never saved.
        viewModel.updateMovieCategories(movieCategories)
    }

    private fun manageFirstButtonState() {
        // first() throws on an empty list, so this needs update to have run. With zero real
        // categories, drop(1) is empty and all() is true, so the header shows as checked.
        selectCategoryAdapter.data.first().apply {
            isEnabled = selectCategoryAdapter.data.drop(1).all { it.isEnabled }
        }
        selectCategoryAdapter.notifyItemChanged(0)
    }
}
