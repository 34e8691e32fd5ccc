/*
 * Offers the subtitle languages from R.array.subtitles_languages as radio buttons and saves the
 * checked one to viewModel.subtitlesLanguage, in the same way as the audio language page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class DefaultSubtitlesLanguageSettingPageFragment : AbsRadioGroupSettingsPageFragment<String>(R.string.dialog_subtitles) {
    override val currentPageId: PageId = PageId.DEFAULT_SUBTITLES_LANGUAGE

    /**
     * data is looked up by checkedId, so each button's id must equal its item's position.
     */
    override val checkedChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId -> viewModel.subtitlesLanguage = data[checkedId] }

    override fun createDataList(): Collection<String> = resources.getStringArray(R.array.subtitles_languages).toList()

    /**
     * Uses an exact string match against viewModel.subtitlesLanguage, and no match gives -1.
     */
    override fun findSelectedItem(items: List<String>): Int = items.indexOfFirst { it == viewModel.subtitlesLanguage }

    override fun createRadioButton(index: Int, data: String): MaterialRadioButton =
        super.createRadioButton(index, data).apply {
            onFocusColor(brandingColor)
            // isAllCaps is cleared and the raw array string is used as the label.
            isAllCaps = false
            text = data
        }
}
