/*
 * Shows the audio languages from R.array.audio_languages as radio buttons and stores the checked
 * one in viewModel.audioLanguage.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class DefaultAudioLanguageSettingPageFragment : AbsRadioGroupSettingsPageFragment<String>(R.string.dialog_audio_title) {
    override val currentPageId: PageId = PageId.DEFAULT_AUDIO_PAGE_LANGUAGE

    /**
     * The checked button's id is used directly as the key into data, so button ids must line up
     * with the items' positions.
     */
    override val checkedChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId -> viewModel.audioLanguage = data[checkedId] }

    override fun createDataList(): Collection<String> = resources.getStringArray(R.array.audio_languages).toList()

    /**
     * Matching is an exact, case-sensitive string comparison, and the result is -1 when no entry
     * equals viewModel.audioLanguage.
     */
    override fun findSelectedItem(items: List<String>): Int = items.indexOfFirst { it == viewModel.audioLanguage }

    override fun createRadioButton(index: Int, data: String): MaterialRadioButton =
        super.createRadioButton(index, data).apply {
            onFocusColor(brandingColor)
            // isAllCaps is off so the language names appear exactly as written in the array.
            isAllCaps = false
            text = data
        }
}
