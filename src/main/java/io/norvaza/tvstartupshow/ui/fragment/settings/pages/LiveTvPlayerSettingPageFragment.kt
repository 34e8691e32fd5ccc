/*
 * Lets the user choose the Live TV player from every PlayerType value, shown as radio buttons.
 * createDataList supplies the types, findSelectedItem marks the one stored in the view model, and
 * a check change writes the picked type back to viewModel.liveTvPlayerType.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup

import com.google.android.material.radiobutton.MaterialRadioButton

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

/**
 * A settings page fragment for the Live TV player
 */
class LiveTvPlayerSettingPageFragment :
    AbsRadioGroupSettingsPageFragment<PlayerType>(R.string.settings_subtitle_live_tv_player) {
    override val currentPageId: PageId = PageId.LIVE_TV_PLAYER

    override fun findSelectedItem(items: List<PlayerType>): Int {
        // indexOf gives -1 when the stored type is not in the list.
        return items.indexOf(viewModel.liveTvPlayerType)
    }

    /**
     * The checked id is used directly as a position in data, so button ids must match list
     * positions.
     */
    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
        viewModel.liveTvPlayerType = data[checkedId]
    }

    override fun createDataList(): Collection<PlayerType> {
        return PlayerType.values().asList()
    }

    override fun createRadioButton(index: Int, data: PlayerType): MaterialRadioButton {
        return super.createRadioButton(index, data).apply {
            // The branding focus color is applied only when one is set; otherwise the base button
            // keeps its own.
            BrandingUtils.color?.let { onFocusColor(it) }
            isAllCaps = false
            text = data.toString()
        }
    }
}
