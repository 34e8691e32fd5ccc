/*
 * Offers every PlayerType value as a radio option for the VOD player. The base class builds the
 * buttons through createRadioButton and preselects the one findSelectedItem returns. Each check
 * change writes the chosen value to viewModel.vodPlayerType.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class VodPlayerSettingPageFragment : AbsRadioGroupSettingsPageFragment<PlayerType>(
    R.string.settings_subtitle_vod_player
) {

    override val currentPageId = PageId.VOD_PLAYER

    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, buttonId ->
        viewModel.vodPlayerType = data[buttonId]
    }

    override fun createDataList(): Collection<PlayerType> = PlayerType.values().asList()

    override fun findSelectedItem(items: List<PlayerType>): Int {
        val selectedVideoPlayer = viewModel.vodPlayerType

        // Returns -1 when the stored player type is not in the list.
        return items.indexOfFirst { it == selectedVideoPlayer }
    }

    override fun createRadioButton(index: Int, data: PlayerType): MaterialRadioButton {
        return super.createRadioButton(index, data).apply {
            // With no branding color available, the button keeps its default focus appearance.
            BrandingUtils.getColor()?.let { brandingColor ->
                onFocusColor(brandingColor)
            }
            isAllCaps = false
            text = data.toString()
        }
    }
}
