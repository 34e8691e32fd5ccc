/*
 * Shows search results for a keyword in a grid and passes search hints up to a parent search
 * screen. A subclass supplies the view models, the adapter, the column count and the subtitle.
 * initViewModels subscribes to the result and hint streams, and initViews sets up the grid, its
 * click handlers, its spacing and its fade edge. Keyword edits go through updateKeyword to
 * getHints. search sends an encoded keyword to the view model, whose results reach the adapter
 * through onSearchResult. The keyword field is shared state: a value set before the view exists is
 * used for hints in initViewModels and, if not blank, searched in initViews.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.result

import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.search.result.AbsSearchViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.showNothingFoundDialog
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.search.HomeSearchFragment
import io.norvaza.tvstartupshow.ui.fragment.search.ISearchFragment
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView
import io.norvaza.tvstartupshow.ui.widget.SearchBar

abstract class AbsSearchResultFragment<T, E : AbsSimpleAdapter.ViewHolder<T>>(
    refreshOnResume: Boolean = true
) : AbsRefreshableFragment(
    R.layout.home_fragment_search_content, refreshOnResume
), ISearchFragment where T : Identifiable, T : Favorable {

    protected abstract val viewModel: AbsSearchViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    protected abstract val itemGridAdapter: AbsFavorableAdapter<T, E>

    @get:StringRes
    protected abstract val subtitleStringRes: Int

    protected abstract val gridSize: Int

    abstract fun onItemClick(item: T)

    var keyword: String = ""

    /**
     * Null while the adapter holds no items, so the grid counts as the item container only once
     * results exist.
     */
    override val itemContainer: View?
        get() = if (itemGridAdapter.data.isNotEmpty()) {
            requireView().findViewById<CoolScrollVerticalGridView>(R.id.recycler_view)
        } else null


    override fun initViewModels() {
        viewModel.resultLiveData.handle(this, this::onSearchResult)
        viewModel.hintsLiveData.handle(this, this::onHints, {}, {})
        getHints(keyword)
    }

    override fun initViews() {
        requireView().findViewById<MaterialTextView>(R.id.subtitle_text).text =
            getString(subtitleStringRes)
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.recycler_view).let {
            it.setNumColumns(gridSize)

            itemGridAdapter.onClickListener = this::onItemClick
            itemGridAdapter.onLongClickListener = this::onItemLongClick
            it.adapter = itemGridAdapter

            val margin = it.resources.getDimensionPixelSize(R.dimen.default_margin_ultra_small)
            // All existing decorations are removed first, so running initViews again does not
            // stack margins from several GridItemDecoration instances.
            while (it.itemDecorationCount > 0)
                it.removeItemDecorationAt(0)
            it.addItemDecoration(
                GridItemDecoration(
                    margin, gridSize
                )
            )

            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(
                false, false, true, false
            )
            // Each scroll checks the selected position again to adjust the fade size through
            // addFading.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    addFading()
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            // A keyword stored before the view existed is searched here, once the grid and adapter
            // are ready.
            if (keyword.isNotBlank())
                search(keyword)
        }
    }

    override fun refresh() {
        // toList copies the adapter data, so the view model gets its own list. An empty adapter
        // triggers no update.
        val identifiables = itemGridAdapter.data.toList()
        if (identifiables.isNotEmpty()) viewModel.update(identifiables, false)
    }

    override fun updateKeyword(keyword: String) {
        // Hints are fetched again only when the keyword changes, so the same keyword twice costs
        // one request.
        if (this.keyword != keyword) getHints(keyword)
        this.keyword = keyword
    }

    override fun search(keyword: String) {
        // Blank keywords never reach the view model. Only the search keyword is encoded; getHints
        // sends the keyword unchanged.
        if (keyword.validateKeyword()) viewModel.search(keyword.codeSymbols(), true)
        else keyword.showInvalidKeyword()
    }

    override fun getHints(keyword: String) {
        if (keyword.validateKeyword()) viewModel.getHints(keyword, HINTS_AMOUNT)
        else onHints(emptyList())
    }

    private fun onSearchResult(data: List<T>) {
        // An empty result shows a dialog and leaves the current grid contents in place instead of
        // clearing them.
        if (data.isEmpty()) {
            showNothingFoundDialog(requireContext())
            return
        }
        itemGridAdapter.updateSoftly(data)
    }

    // Removes the bottom fade once the last item is selected.
    private fun addFading() {
        val gridView = requireView().findViewById<CoolScrollVerticalGridView>(R.id.recycler_view)
        if (gridView != null) {
            val position = gridView.selectedPosition
            val gridAdapter = gridView.adapter
            // Only the last item matches itemCount - 1. For example, with 12 items, selecting
            // index 11 sets every fade size to zero.
            if (gridAdapter != null && position == gridAdapter.itemCount - 1)
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    0, 0, 0, 0
                )
            else {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    0,
                    0,
                    gridView.getDimension(R.dimen.top_fade_height),
                    0
                )
            }
        }
    }

    protected fun onHints(data: List<T>) {
        val parent = parentFragment
        // Hints are delivered only when this fragment sits inside a HomeSearchFragment; under any
        // other parent they are dropped.
        if (parent != null && parent is HomeSearchFragment) {
            // An empty search bar throws away hints that arrive late, so clearing the text is not
            // undone by an earlier request.
            if (parent.requireView().findViewById<SearchBar>(R.id.search_bar).text.isNullOrEmpty()
            ) return

            val filteredHints = data.filter { it.title.isNotBlank() }
            parent.setHints(filteredHints)
        }
    }

    /**
     * The favorite flag is flipped locally and the adapter row is refreshed right after the view
     * model call, without waiting for its result. When offline, the host activity must be an
     * AbsActivity, because it is cast to show the connection error.
     */
    internal fun onItemLongClick(item: T) {
        val context = context ?: return
        if (NetworkUtils.isConnected(context)) {
            favoriteViewModel.toggleFavorite(item)
            item.isFavorite = !item.isFavorite
            itemGridAdapter.updateItem(item)
            showFavoriteSnackBar(item)
        } else (activity as AbsActivity).errorDialog?.showDataErrorAlert(
            context, DataErrorType.ConnectionError
        )
    }

    // Encodes '%' and '/' and strips '.' before the keyword is searched.
    private fun String.codeSymbols() = replace("%", PERCENT_CODE).replace("/", SLASH_CODE)
        .replace(".", DOT_CODE).trim()

    private fun String.validateKeyword() = isNotBlank()

    /**
     * Every invalid keyword gets the same dialog title, whatever the receiver text is.
     */
    private fun String.showInvalidKeyword() = when {
        else -> getString(R.string.search_invalid_query)
    }.showDialog()

    private fun String.showDialog() {
        Alert(requireContext()).setTitle(this).setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }.show().getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
    }

    companion object {

        private const val PERCENT_CODE = "%2525"
        private const val SLASH_CODE = "$2F"
        private const val DOT_CODE = ""
        /**
         * Upper limit passed to the view model for each hint request.
         */
        private const val HINTS_AMOUNT = 20
    }
}
