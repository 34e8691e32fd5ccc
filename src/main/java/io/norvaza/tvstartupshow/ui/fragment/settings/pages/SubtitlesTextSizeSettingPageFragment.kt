/*
 * Offers one radio option for each integer subtitle font size, from the min to the max resource
 * value inclusive, labelled with the number itself. The option equal to
 * viewModel.subtitlesFontSize starts selected. Checking another option writes its value back to
 * the view model.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class SubtitlesTextSizeSettingPageFragment :
        AbsRadioGroupSettingsPageFragment<Int>(R.string.settings_subtitles_size) {

    override val currentPageId: PageId = PageId.SUBTITLES_TEXT_SIZE

    override fun createRadioButton(index: Int, data: Int): MaterialRadioButton {
        return super.createRadioButton(index, data).apply {
            // When no branding colour is set, no focus colour is applied here.
            BrandingUtils.color?.let {
                onFocusColor(it)
            }
            isAllCaps = false
            text = data.toString()
        }
    }

    override fun createDataList(): Collection<Int> {
        val minLabel = resources.getInteger(R.integer.subtitles_min_font_size)
        val maxLabel = resources.getInteger(R.integer.subtitles_max_font_size)
        // The range is inclusive: a min of 2 and a max of 4 would give [2, 3, 4].
        return (minLabel..maxLabel).toList()
    }

    override fun findSelectedItem(items: List<Int>): Int {
        // Returns -1 when the stored size lies outside the range.
        return items.indexOfFirst { it == viewModel.subtitlesFontSize }
    }

    /**
     * Treats checkedId as an index into data, so it relies on each button's id being equal to its
     * position in the list.
     */
    override val checkedChangeListener: RadioGroup.OnCheckedChangeListener =
            RadioGroup.OnCheckedChangeListener { _, checkedId ->
                viewModel.subtitlesFontSize = data[checkedId]
            }
}
