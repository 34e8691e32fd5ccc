/*
 * Shows a radio list of time zones, each labelled with its GMT string. Picking one stores its
 * integer in viewModel.timeZone, makes it the JVM default zone and, if the page is resumed, goes
 * back. The checked button is the one whose zone matches viewModel.timeZone.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment
import java.util.TimeZone

class TimeZoneSettingsFragment : AbsRadioGroupSettingsPageFragment<TimeZoneSettingsFragment.CustomTimeZone>(
    R.string.settings_app_time_zone
) {
    override val currentPageId: PageId
        get() = PageId.TIME_ZONE

    override val checkedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            viewModel.timeZone = timeZones[checkedId].timeZone
            TimeZone.setDefault(TimeUtils.getTimeZone(viewModel.timeZone))

            // Going back only while resumed means a check made before the page resumes changes the
            // zone without leaving the page.
            if (isResumed) {
                eventViewModel.onBackEvent()
            }
        }

    private val timeZoneCities = listOf(
        "Kwaialein", "Midway Island", "Hawaii", "Alaska", "Los Angeles", "Denver", "Chicago", "New York", "Santiago",
        "Brasilia", "Mid-Atlantic", "Azores", "London", "Berlin", "Helsinki", "Moscow", "Abu Dhabi", "Calcutta",
        "Dhakar", "Bangkok", "Hong Kong", "Tokyo", "Guam", "Magadan", "Fiji", "Fiji", "Fiji"
    )

    /**
     * zip stops at the shorter list, so a zone without a city or a city without a zone is dropped.
     * The list is built once, on first use, with no locking.
     */
    private val timeZones by lazy(LazyThreadSafetyMode.NONE) {
        TimeUtils.timeZones.zip(timeZoneCities)
            .map { CustomTimeZone(it.second, TimeUtils.getTimeZoneString(it.first), it.first) }
    }

    override fun createRadioButton(index: Int, data: CustomTimeZone): MaterialRadioButton =
        super.createRadioButton(index, data).apply {
            onFocusColor(brandingColor)

            isAllCaps = false
            text = data.gmtTime
        }

    override fun createDataList(): Collection<CustomTimeZone> = timeZones

    /**
     * Returns -1 when no entry holds the stored zone.
     */
    override fun findSelectedItem(items: List<CustomTimeZone>): Int =
        items.indexOfFirst { it.timeZone == viewModel.timeZone }

    data class CustomTimeZone(val city: String, val gmtTime: String, val timeZone: Int)
}
