/*
 * Settings page for the TV guide, with an autoplay switch bound to viewModel.autoplayPreview and a
 * row labelled with the current viewModel.tvGuideTextSize. A global focus listener writes the id
 * of each newly focused view into the container's lastSelectedPos. initViews adds the listener and
 * onDestroyView removes it. Selecting the page moves focus into the container and unselecting
 * clears it. onResume rebuilds the text-size label.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import com.google.android.material.switchmaterial.SwitchMaterial
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.widget.DoubleTextSettingItem

class TvGuideSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_page_tv_guide) {
    override val currentPageId: PageId
        get() = PageId.TV_GUIDE_SETTINGS

    /**
     * The listener is global, so any focus change in the window rewrites lastSelectedPos, not only
     * moves inside the container. When focus leaves every view (newFocus is null), the previous
     * value is kept.
     */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        requireView().findViewById<FocusLinearLayout>(R.id.content_tv_guide_settings)?.lastSelectedPos =
            newFocus?.id ?: requireView().findViewById<FocusLinearLayout>(R.id.content_tv_guide_settings).lastSelectedPos
    }

    override fun onDestroyView() {
        // Detach the global focus listener from the window before super, so the observer does not
        // keep calling back into this fragment.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)

        super.onDestroyView()
    }

    override fun onPageSelected() {
        super.onPageSelected()

        // Focus goes to the container rather than a chosen child, so the container itself decides
        // which item receives it.
        requireView().findViewById<FocusLinearLayout>(R.id.content_tv_guide_settings)?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()

        requireView().findViewById<FocusLinearLayout>(R.id.content_tv_guide_settings)?.clearFocus()
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<FocusLinearLayout>(R.id.content_tv_guide_settings).apply {
            // Until a child gains focus, the saved position is the container's own id.
            lastSelectedPos = id
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        requireView().findViewById<SwitchMaterial>(R.id.auto_play_channels).apply {
            onFocusColor(brandingColor, ComponentId.AUTOPLAY_CHANNELS_SWITCH)

            isChecked = viewModel.autoplayPreview
            // The listener writes each toggle straight to viewModel.autoplayPreview, so the
            // setting changes immediately and is not deferred to a save step.
            setOnCheckedChangeListener { buttonView, isChecked ->
                viewModel.autoplayPreview = isChecked
                buttonView.isChecked = isChecked
            }
        }

        requireView().findViewById<DoubleTextSettingItem>(R.id.tv_guide_text_size).apply {
            onFocusColor(brandingColor, ComponentId.TEXT_SIZE)

            // The same size-to-string mapping appears in onResume and on the text-size page. A new
            // TvGuideFontSize value has to be added in all three places.
            rightText = getString(
                when (viewModel.tvGuideTextSize) {
                    TvGuideFontSize.SMALL -> R.string.settings_small_tv_guide_size
                    TvGuideFontSize.MEDIUM -> R.string.settings_medium_tv_guide_size
                    TvGuideFontSize.LARGE -> R.string.settings_large_tv_guide_size
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding the label on every resume shows a size picked on another page while this one
        // was paused. initViews alone would leave the old text.
        requireView().findViewById<DoubleTextSettingItem>(R.id.tv_guide_text_size).rightText = getString(
            when (viewModel.tvGuideTextSize) {
                TvGuideFontSize.SMALL -> R.string.settings_small_tv_guide_size
                TvGuideFontSize.MEDIUM -> R.string.settings_medium_tv_guide_size
                TvGuideFontSize.LARGE -> R.string.settings_large_tv_guide_size
            }
        )
    }
}
