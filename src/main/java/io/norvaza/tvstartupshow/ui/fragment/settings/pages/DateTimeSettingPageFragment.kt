/*
 * Builds the date and time settings page, a single time zone row inside a focusable container. As
 * on the content page, a global focus listener added in initViews and removed in onDestroyView
 * records the last focused view's id in the container's lastSelectedPos. Selecting or unselecting
 * the page requests or clears focus on the container. The row shows viewModel.timeZone formatted
 * by TimeUtils.getTimeZoneString, and onResume formats it again.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.widget.DoubleTextSettingItem

class DateTimeSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_date_time_page) {
    override val currentPageId: PageId = PageId.DATE_TIME

    // Remembers the id of the last focused view so focus can return to it
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view?.findViewById<FocusLinearLayout>(R.id.time_zone_settings)?.let {
            it.lastSelectedPos = newFocus?.id ?: it.lastSelectedPos
        }
    }

    override fun onDestroyView() {
        activity?.window?.decorView
            ?.apply { viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener) }
        super.onDestroyView()
    }

    override fun onPageSelected() {
        super.onPageSelected()
        requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings)?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings)?.clearFocus()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings).apply {
            // Seeds the remembered position with the container's id, so it is set before any focus
            // change arrives.
            lastSelectedPos = id
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }
        requireView().findViewById<DoubleTextSettingItem>(R.id.time_zone).apply {
            onFocusColor(brandingColor, ComponentId.TIME_ZONE)
            rightText = TimeUtils.getTimeZoneString(viewModel.timeZone)
            // Gray out the label when the time zone item can't take focus
            if (requireView().findViewById<DoubleTextSettingItem>(R.id.time_zone)?.isFocusable == false) {
                // Both array entries get gray_disabled, so the label stays the disabled gray
                // whichever entry the item uses.
                leftTextColor = intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.gray_disabled),
                    ContextCompat.getColor(requireContext(), R.color.gray_disabled),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads viewModel.timeZone on each resume so the row reflects a zone changed while the
        // page was in the background.
        requireView().findViewById<DoubleTextSettingItem>(R.id.time_zone).rightText = TimeUtils.getTimeZoneString(viewModel.timeZone)
    }
}
