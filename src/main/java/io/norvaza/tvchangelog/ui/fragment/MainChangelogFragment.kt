/*
 * Shows the changelog's opening screen on TV. It collects the activity-shared changelog state and
 * routes each state through the delegated handler, which is given a fetch as its init action and,
 * on success, fills the description text and banner image from the main-screen part of the
 * response. The discover button takes the initial focus, gets a focus-dependent tint when a
 * branding color exists, and on click opens the paged changelog.
 */
package io.norvaza.tvchangelog.ui.fragment

import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.MainResponse
import io.norvaza.startupshow.utils.delegate.HandlerStateDelegate
import io.norvaza.tvchangelog.R
import io.norvaza.tvchangelog.ui.fragment.base.BaseChangelogFragment
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import kotlinx.coroutines.flow.collectLatest

class MainChangelogFragment : BaseChangelogFragment(R.layout.fragment_changelog_main), HandlerStateDelegate by HandlerStateDelegateImpl() {

    /**
     * Scoped to the activity, so the fetched changelog state outlives this fragment when it is
     * replaced in the container.
     */
    private val changelogViewModel: ChangelogViewModel by activityViewModels { appViewModelFactory }

    override fun initViewModels() {
        // collectLatest drops the handling of an older state as soon as a newer one is emitted.
        collectLatestWithRepeat(Lifecycle.State.CREATED) {
            changelogViewModel.changelogFlow.collectLatest {
                handleState<ChangelogResponse>(
                    state = it,
                    initAction = { changelogViewModel.fetchChangelog() },
                    successAction = { response -> setupView(response.mainScreen) },
                    loadingAction = {},
                    error = {}
                )
            }
        }
    }

    override fun initViews() {
        val discoverButtonView = requireView()
            .findViewById<AppCompatButton>(R.id.discover_button)
            .apply {
                // Pressing up on the D-pad from this button moves focus to the close button.
                nextFocusUpId = R.id.close_button
                applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)
                // With no branding color the layout's own tint stays; otherwise the focused state
                // uses the brand color and the unfocused state (the negated attribute) uses
                // white_tv.
                BrandingUtils.color?.let { color ->
                    backgroundTintList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_focused),
                            intArrayOf(-android.R.attr.state_focused)
                        ),
                        intArrayOf(
                            color,
                            ContextCompat.getColor(requireContext(), R.color.white_tv)
                        )
                    )
                }
                setOnClickListener {
                    // The transaction is built only inside ifNetworkConnected. replace removes
                    // this fragment from the container, and without addToBackStack the back key
                    // will not return to it.
                    ifNetworkConnected {
                        parentFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, PagerChangelogFragment.create())
                            .commit()
                    }
                }
                // Gives D-pad navigation a starting point when the screen opens.
                requestFocus()
            }
        val closeButtonView = requireView().findViewById<AppCompatImageView>(R.id.close_button)
        setCloseButton(closeButtonView)
    }

    /**
     * Called from the success action with response.mainScreen.
     */
    private fun setupView(response: MainResponse) {
        requireView().findViewById<AppCompatTextView>(R.id.description_text_view).text = response.description
        ImageUtils.loadWithDrawable(
            requireContext(),
            response.imageURL,
            requireView().findViewById<AppCompatImageView>(R.id.banner_image),
            crossFade = false
        )
    }

    companion object {
        /**
         * Factory used in place of the constructor.
         */
        fun create() = MainChangelogFragment()
    }
}
