/*
 * Shows one description page of the changelog. It takes its page index from its arguments and
 * follows the changelog state of a ChangelogViewModel shared across the activity. On success it
 * fills the title, description and banner from the entry at that index. The initial-state callback
 * starts the fetch.
 */
package io.norvaza.tvchangelog.ui.fragment

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.DescriptionResponse
import io.norvaza.startupshow.utils.delegate.HandlerStateDelegate
import io.norvaza.tvchangelog.R
import io.norvaza.tvchangelog.ui.fragment.base.BaseChangelogFragment
import io.norvaza.tvcoreui.utils.ImageUtils
import kotlinx.coroutines.flow.collectLatest

class DescriptionChangelogFragment :
    BaseChangelogFragment(R.layout.fragment_description_changelog),
    HandlerStateDelegate by HandlerStateDelegateImpl() {

    /**
     * Read once, on first use. Missing arguments throw, while a bundle without the key yields 0,
     * so build instances through create.
     */
    internal val position by lazy {
        arguments?.getInt(POSITION_ARG) ?: throw IllegalArgumentException()
    }

    /**
     * Activity-scoped, so every fragment of the activity that uses it shares the same changelog
     * state.
     */
    internal val changelogViewModel by activityViewModels<ChangelogViewModel> { appViewModelFactory }

    override fun initViews() {}

    override fun initViewModels() {
        collectLatestWithRepeat(Lifecycle.State.CREATED) {
            // collectLatest drops the handling of a state when a newer one arrives. On success,
            // descriptionScreens[position] must exist and be a DescriptionResponse, or the
            // indexing or the cast throws.
            changelogViewModel.changelogFlow.collectLatest { state ->
                handleState<ChangelogResponse>(
                    state = state,
                    initAction = { changelogViewModel.fetchChangelog() },
                    successAction = { setupView(it.descriptionScreens[position] as DescriptionResponse) },
                    loadingAction = {},
                    error = {}
                )
            }
        }
    }

    /**
     * Must run only after the view is created, since requireView throws otherwise.
     */
    internal fun setupView(response: DescriptionResponse) {
        requireView().findViewById<AppCompatTextView>(R.id.title_text_view).text = response.title
        requireView().findViewById<AppCompatTextView>(R.id.description_text_view).text = response.description
        ImageUtils.loadWithDrawable(
            context = requireContext(),
            url = response.imageURL,
            view = requireView().findViewById<AppCompatImageView>(R.id.banner_image)
        )
    }

    companion object {

        private const val POSITION_ARG = "POSITION"

        fun create(position: Int): DescriptionChangelogFragment {
            val fragment = DescriptionChangelogFragment()
            val bundle = Bundle()
            bundle.putInt(POSITION_ARG, position)
            fragment.arguments = bundle
            return fragment
        }

    }

}
