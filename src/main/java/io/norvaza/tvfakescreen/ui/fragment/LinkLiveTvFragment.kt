/*
 * Shows the playlist groups as a vertical grid of sections, each holding one group's channels. The
 * groups and the focus callback arrive through create, and FakePlayerAction comes from a
 * FakeScreenComponent. Clicking a channel starts the player on that section's channels at the
 * clicked one.
 */
package io.norvaza.tvfakescreen.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.core.di.depsproviders.TvApplication
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvfakescreen.di.DaggerFakeScreenComponent
import io.norvaza.tvfakescreen.ui.viewholder.LinkLiveTvSectionViewHolder
import javax.inject.Inject

/** "All genres" in link mode: one row of channels per playlist group. */
class LinkLiveTvFragment : AbsFragment(0) {

    @Inject
    lateinit var playerAction: FakePlayerAction

    private var categories: List<LiveTvCategoryAndLiveTvs> = emptyList()
    /**
     * A no-op until create supplies a callback.
     */
    private var focusCallback: (LiveTv, Boolean) -> Unit = { _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate has done the base injection; the application must be a
        // TvApplication, or the cast throws.
        DaggerFakeScreenComponent.factory()
            .create((requireActivity().application as TvApplication).applicationProvider)
            .inject(this)
    }

    /**
     * The view is built in code because the base layout id is 0.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(requireContext()).apply {
            adapter = SectionAdapter()
        }

    private fun play(section: LiveTvCategoryAndLiveTvs, liveTv: LiveTv) {
        // The whole section becomes the play list, so the player can move between its channels;
        // clicking the third channel gives index 2.
        playerAction.playFromFakeScreen(
            requireContext(),
            LiveTvPlayObject(section.items, section.items.indexOf(liveTv)),
            isNewPlayer = true,
            update = false,
            isFake = true
        )
    }

    private inner class SectionAdapter : RecyclerView.Adapter<LinkLiveTvSectionViewHolder>() {
        /**
         * The section count follows the categories list given to create, which stays empty without
         * it.
         */
        override fun getItemCount() = categories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LinkLiveTvSectionViewHolder(parent.context, LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: LinkLiveTvSectionViewHolder, position: Int) {
            val section = categories[position]
            // Each section forwards clicks to play with its own group, passes a no-op as the third
            // callback, and passes focus changes to focusCallback unchanged.
            holder.update(section, { play(section, it) }, {}, focusCallback)
        }
    }

    companion object {
        /**
         * create is the only place that sets the data; a fragment built with the bare constructor
         * shows no sections.
         */
        fun create(categories: List<LiveTvCategoryAndLiveTvs>, focusCallback: (LiveTv, Boolean) -> Unit) =
            LinkLiveTvFragment().apply {
                this.categories = categories
                this.focusCallback = focusCallback
            }
    }
}
