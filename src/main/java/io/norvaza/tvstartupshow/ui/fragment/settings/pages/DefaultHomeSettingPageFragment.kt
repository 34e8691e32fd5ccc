/*
 * Lists every AppCategory constant, in declaration order, as a radio button labelled with its
 * title string. The checked one is written to viewModel.appCategory, the value the content page
 * shows as the default home page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class DefaultHomeSettingPageFragment : AbsRadioGroupSettingsPageFragment<AppCategory>(R.string.settings_default_home_page) {
    override val currentPageId: PageId = PageId.DEFAULT_HOME_PAGE

    /**
     * checkedId indexes data directly, so it must match the constant's position in the list from
     * createDataList.
     */
    override val checkedChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId -> viewModel.appCategory = data[checkedId] }

    override fun createDataList(): Collection<AppCategory> = AppCategory.values().toList()

    override fun createRadioButton(index: Int, data: AppCategory): MaterialRadioButton =
        super.createRadioButton(index, data).apply {
            // The focus color is applied only when BrandingUtils.getColor returns non-null;
            // otherwise the button keeps its default focused look.
            BrandingUtils.getColor()?.let { onFocusColor(it) }
            isAllCaps = false
            text = getString(data.titleResId)
        }

    /**
     * Returns -1 when viewModel.appCategory matches no constant.
     */
    override fun findSelectedItem(items: List<AppCategory>): Int = items.indexOfFirst { it == viewModel.appCategory }
}
