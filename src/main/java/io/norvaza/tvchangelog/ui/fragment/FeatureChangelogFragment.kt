/*
 * Shows one page of a multi-page feature changelog. The page index and page count come from the
 * fragment arguments that create() stores. The fragment collects the changelog state from a
 * ViewModel shared with the host activity and passes each state to handleState. When a
 * ChangelogResponse arrives, getFeaturePage picks this page's slice, and setupView fills the info
 * text and the feature rows.
 */
package io.norvaza.tvchangelog.ui.fragment

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.data.response.changelog.AllFeaturesResponse
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.startupshow.utils.delegate.HandlerStateDelegate
import io.norvaza.tvchangelog.R
import io.norvaza.tvchangelog.ui.fragment.base.BaseChangelogFragment
import io.norvaza.tvchangelog.ui.widget.FeatureChangelogItem
import kotlinx.coroutines.flow.collectLatest

class FeatureChangelogFragment : BaseChangelogFragment(R.layout.fragment_feature_changelog), HandlerStateDelegate by HandlerStateDelegateImpl() {

    /**
     * A null arguments bundle throws here. A missing key gives 0, because Bundle.getInt defaults
     * to 0, so only arguments set by create() give a real value.
     */
    private val position: Int by lazy { arguments?.getInt(FEATURE_POSITION_ARG) ?: throw IllegalArgumentException() }
    private val featureCount: Int by lazy { arguments?.getInt(FEATURE_COUNT_ARG) ?: throw IllegalArgumentException() }

    /**
     * Scoped to the activity, so every page observes the same changelogFlow and the same fetched
     * response.
     */
    private val changelogViewModel: ChangelogViewModel by activityViewModels { appViewModelFactory }

    override fun initViews() { }

    override fun initViewModels() {
        this.collectLatestWithRepeat(Lifecycle.State.CREATED) {
            // collectLatest cancels handling of a state as soon as a newer one is emitted.
            changelogViewModel.changelogFlow.collectLatest { state ->
                handleState(state, {
                    // The first handleState callback requests a fetch; the second builds this page
                    // from the loaded response.
                    changelogViewModel.fetchChangelog()
                }, { response: ChangelogResponse ->
                    setupView(changelogViewModel.getFeaturePage(response, position, featureCount))
                }, { }, { })
            }
        }
    }

    private fun setupView(response: AllFeaturesResponse) {
        // view!! throws if this runs when the fragment has no view.
        view!!.findViewById<AppCompatTextView>(R.id.info_text_view).text = getString(R.string.changelog_info, response.releaseDate, response.versionNumber)
        // Adds one FeatureChangelogItem per description; three descriptions add three rows.
        response.featuresDescription.forEach { description ->
            view!!.findViewById<LinearLayoutCompat>(R.id.features_layout).addView(FeatureChangelogItem(requireContext(), null).apply {
                setTitle(description.title)
                setFeature(description.feature)
            })
        }
    }

    companion object {

        private const val FEATURE_POSITION_ARG = "FEATURE_POSITION"
        private const val FEATURE_COUNT_ARG = "FEATURE_COUNT"

        /**
         * Use this factory so that both arguments read by the lazy fields are present.
         */
        fun create(position: Int, featureCount: Int): FeatureChangelogFragment = FeatureChangelogFragment().apply {
            arguments = Bundle().apply {
                putInt(FEATURE_POSITION_ARG, position)
                putInt(FEATURE_COUNT_ARG, featureCount)
            }
        }
    }
}
