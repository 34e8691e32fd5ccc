/*
 * Shows one playlist group as a grid of GRID_COLUMNS columns, built in code around a
 * LinkLiveTvListAdapter in grid mode. The group and focus callback come from create, and
 * FakePlayerAction comes from a FakeScreenComponent. Clicking a channel plays the group's channels
 * starting at that one, and focus changes go to focusCallback.
 */
package io.norvaza.tvfakescreen.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridView
import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.core.di.depsproviders.TvApplication
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvfakescreen.di.DaggerFakeScreenComponent
import io.norvaza.tvfakescreen.ui.adapter.LinkLiveTvListAdapter
import javax.inject.Inject

/** One playlist group in link mode: its channels as a grid. */
class LinkLiveTvGridFragment : AbsFragment(0) {

    @Inject
    lateinit var fakePlayerAction: FakePlayerAction

    private var category: LiveTvCategoryAndLiveTvs? = null
    private var focusCallback: (LiveTv, Boolean) -> Unit = { _, _ -> }

    /**
     * Fills fakePlayerAction after the base injection; the application must be a TvApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerFakeScreenComponent.factory()
            .create((requireActivity().application as TvApplication).applicationProvider)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without a category the grid is empty.
        val liveTvs = category?.items.orEmpty()
        val listAdapter = LinkLiveTvListAdapter(isGrid = true).apply {
            // The adapter gets its data before it is attached to the grid.
            update(liveTvs)
            // The play list is the whole group, indexed at the clicked channel; the second channel
            // gives index 1.
            onClickListener = { liveTv ->
                fakePlayerAction.playFromFakeScreen(
                    requireContext(),
                    LiveTvPlayObject(liveTvs, liveTvs.indexOf(liveTv)),
                    isNewPlayer = true,
                    update = false,
                    isFake = true
                )
            }
            // The callback is read when the view is created, so it must be set through create
            // beforehand.
            onFocusChangedListener = focusCallback
        }
        return VerticalGridView(requireContext()).apply {
            setNumColumns(GRID_COLUMNS)
            adapter = listAdapter
        }
    }

    companion object {
        private const val GRID_COLUMNS = 4

        fun create(category: LiveTvCategoryAndLiveTvs, focusCallback: (LiveTv, Boolean) -> Unit) =
            LinkLiveTvGridFragment().apply {
                this.category = category
                this.focusCallback = focusCallback
            }
    }
}
