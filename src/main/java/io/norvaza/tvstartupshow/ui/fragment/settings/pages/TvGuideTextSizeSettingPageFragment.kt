/*
 * Radio page listing every TvGuideFontSize in enum order, each button labelled with its size
 * string. Checking a button writes that size to viewModel.tvGuideTextSize. The initially checked
 * button is the one equal to the stored size.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class TvGuideTextSizeSettingPageFragment : AbsRadioGroupSettingsPageFragment<TvGuideFontSize>(
    R.string.settings_subtitles_size
) {
    override val currentPageId: PageId
        get() = PageId.TV_GUIDE_TEXT_SIZE

    override val checkedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            viewModel.tvGuideTextSize = data[checkedId]
        }

    override fun createRadioButton(index: Int, data: TvGuideFontSize): MaterialRadioButton =
        super.createRadioButton(index, data).apply {
            // With no branding colour, onFocusColor is skipped and the button keeps its default
            // focus look.
            BrandingUtils.getColor()?.let {
                onFocusColor(it)
            }

            isAllCaps = false
            text = getString(
                when (data) {
                    TvGuideFontSize.SMALL -> R.string.settings_small_tv_guide_size
                    TvGuideFontSize.MEDIUM -> R.string.settings_medium_tv_guide_size
                    TvGuideFontSize.LARGE -> R.string.settings_large_tv_guide_size
                }
            )
        }

    override fun createDataList(): Collection<TvGuideFontSize> = TvGuideFontSize.values().toList()

    /**
     * Returns -1 if the stored size is not among items.
     */
    override fun findSelectedItem(items: List<TvGuideFontSize>): Int = items.indexOfFirst {
        it == viewModel.tvGuideTextSize
    }
}
