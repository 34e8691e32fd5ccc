/*
 * Lists every MyListCategory constant as a radio button labelled through mapStringRes. The checked
 * one is stored in viewModel.myListCategory, the value the content page shows as the default My
 * List category.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.mapStringRes
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class DefaultMyListSettingPageFragment : AbsRadioGroupSettingsPageFragment<MyListCategory>(R.string.settings_my_list_category) {
    override val currentPageId: PageId = PageId.DEFAULT_MY_LIST_PAGE

    /**
     * The checked button's id is read as an index into data, so ids must equal positions in the
     * enum list.
     */
    override val checkedChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId -> viewModel.myListCategory = data[checkedId] }

    override fun createDataList(): Collection<MyListCategory> = MyListCategory.values().toList()

    /**
     * indexOfFirst yields -1 if the saved category matches no constant.
     */
    override fun findSelectedItem(items: List<MyListCategory>): Int = items.indexOfFirst { it == viewModel.myListCategory }

    override fun createRadioButton(index: Int, data: MyListCategory): MaterialRadioButton =
        super.createRadioButton(index, data).apply {
            onFocusColor(brandingColor)
            isAllCaps = false
            text = getString(data.mapStringRes())
        }
}
