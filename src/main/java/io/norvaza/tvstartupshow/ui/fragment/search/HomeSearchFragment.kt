package io.norvaza.tvstartupshow.ui.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.showClearSearchCategoryHistoryDialog
import io.norvaza.tvstartupshow.ui.adapter.hint.AbsHintListAdapter
import io.norvaza.tvstartupshow.ui.fragment.search.categorygrid.AbsSearchCategoryGridFragment
import io.norvaza.tvstartupshow.ui.viewholder.search.SearchHintHistoryViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.search.SearchHintViewHolder
import io.norvaza.tvstartupshow.ui.widget.CategoryButtons
import io.norvaza.tvstartupshow.ui.widget.SearchBar
import io.norvaza.tvstartupshow.ui.widget.VoiceSearch

/**
 * The search screen: search bar, type buttons and hints or history on the left; the genre grid of
 * the type (empty keyword) or its result tab (ISearchFragment) on the right.
 */
class HomeSearchFragment : AbsFragment(R.layout.fragment_home_search) {

    // Shared with the child tabs, which scope it to this fragment.
    private val historyViewModel: SearchHistoryViewModel by viewModels { appViewModelFactory }

    private var type = SearchType.MOVIE

    private var wasResumed = false

    private lateinit var voiceSearch: VoiceSearch

    private val hintAdapter by lazy { HintListAdapter() }
    private val historyAdapter by lazy { HistoryListAdapter() }

    private val searchBar get() = requireView().findViewById<SearchBar>(R.id.search_bar)
    private val hintsList get() = requireView().findViewById<RecyclerView>(R.id.hints_list)

    private val currentTab get() = childFragmentManager.findFragmentById(R.id.search_fragment_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(KEY_SEARCH_TYPE) as? SearchType)?.let { type = it }
        voiceSearch = VoiceSearch(requireContext(), this)
    }

    override fun initViewModels() {
        historyViewModel.searchHistoryData.handle(this, historyAdapter::update, {}, {})
    }

    override fun initViews() {
        hintsList.layoutManager = LinearLayoutManager(requireContext())
        // A RecyclerView takes the focus itself when it has no rows; only its rows may.
        hintsList.isFocusable = false
        // The voice button and Clear search history show their focus as a frame in the brand's colour.
        val frameWidth = resources.getDimensionPixelSize(R.dimen.stroke_width)
        listOf(R.id.voice_search_button, R.id.clear_history_button).forEach {
            requireView().findViewById<View>(it).background =
                DrawableUtils.getFocusableFrame(frameWidth, DrawableUtils.getControlFocusColor(requireContext()))
        }
        hintAdapter.onClick = { position -> hintAdapter.data.getOrNull(position)?.let { searchFor(it.title) } }
        historyAdapter.onClick = { position -> historyAdapter.data.getOrNull(position)?.let { searchFor(it.searchKeyword) } }
        historyAdapter.onLongClick = { historyViewModel.deleteSearchRequest(it) }

        searchBar.apply {
            onTextChanged = { onKeyword(it.toString()) }
            onEditorAction = { search(text.orEmpty()) }
        }
        requireView().findViewById<CategoryButtons>(R.id.category_buttons).apply {
            toggleSelectedButton(type)
            onButtonClick = ::selectType
        }
        requireView().findViewById<View>(R.id.voice_search_button).setOnClickListener {
            voiceSearch.startSpeechRecognition(::searchFor)
        }
        requireView().findViewById<View>(R.id.clear_history_button).setOnClickListener {
            showClearSearchCategoryHistoryDialog(requireContext()) { historyViewModel.clearSearchHistory(type) }
        }

        showTab(searchBar.text.orEmpty())
        searchBar.requestFocus()
    }

    /**
     * Hints of the result tab for the current keyword.
     */
    fun setHints(hints: List<Identifiable>) {
        hintAdapter.update(hints)
        if (hintsList.adapter != hintAdapter) hintsList.adapter = hintAdapter
    }

    private fun onKeyword(keyword: String) {
        showTab(keyword)
        (currentTab as? ISearchFragment)?.updateKeyword(keyword)
    }

    private fun searchFor(keyword: String) {
        searchBar.text = keyword
        searchBar.updateSelection()
        search(keyword)
    }

    private fun search(keyword: String) {
        showTab(keyword)
        (currentTab as? ISearchFragment)?.search(keyword)
    }

    private fun selectType(type: SearchType) {
        if (this.type == type) return
        this.type = type
        replaceTab(searchBar.text.orEmpty())
    }

    /**
     * The genre grid while the keyword is empty, otherwise the result tab of the type. A result tab
     * shown here starts without the keyword, so typing gives hints and searches nothing.
     */
    private fun showTab(keyword: String) {
        val tab = currentTab
        val showsGrid = tab is AbsSearchCategoryGridFragment<*>
        if (tab == null || keyword.isEmpty() != showsGrid) replaceTab(keyword, "")
    }

    private fun replaceTab(keyword: String, tabKeyword: String = keyword) {
        hintAdapter.update(emptyList())
        hintsList.adapter = if (keyword.isEmpty()) historyAdapter else hintAdapter
        requireView().findViewById<View>(R.id.clear_history_button).isVisible = keyword.isEmpty()
        val tab = if (keyword.isEmpty()) getCategorySearchFragment(type) else getResultSearchFragment(type, tabKeyword)
        childFragmentManager.beginTransaction()
            .replace(R.id.search_fragment_container, tab)
            .commitNow()
    }

    /**
     * Run again when Back uncovers Search (FragmentTransactionUtils resumes the top page): the tab's
     * grid keeps its selection, so the card that was opened takes the focus back.
     */
    override fun onResume() {
        super.onResume()
        if (wasResumed) currentTab?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 }?.requestFocus()
        wasResumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_SEARCH_TYPE, type)
    }

    private class HintListAdapter : AbsHintListAdapter<Identifiable, SearchHintViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SearchHintViewHolder(LayoutInflater.from(parent.context), parent)
    }

    private class HistoryListAdapter : AbsHintListAdapter<SearchRequest, SearchHintHistoryViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SearchHintHistoryViewHolder(LayoutInflater.from(parent.context), parent)
    }

    companion object {
        private const val KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE"

        fun create() = HomeSearchFragment()
    }
}
