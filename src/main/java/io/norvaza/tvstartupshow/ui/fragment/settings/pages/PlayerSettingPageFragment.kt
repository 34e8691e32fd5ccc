/*
 * Shows the player settings page, where each row displays a value read from the shared viewModel
 * of AbsSettingsPageFragment: live TV and VOD player types, subtitle language, subtitle text size
 * and default audio language, plus an autoplay-next-episode switch. initViews fills each row,
 * gives it the branding colour with its ComponentId, and registers a global focus listener that
 * records the id of each newly focused view in the FocusLinearLayout's lastSelectedPos.
 * onPageSelected and onPageUnselected move focus into and out of that layout, onResume refreshes
 * the labels through updateData, and onDestroyView unregisters the listener. Only the switch
 * writes back to the viewModel; this file sets no click handling on the other rows.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.view.ViewTreeObserver

import com.google.android.material.switchmaterial.SwitchMaterial

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.widget.DoubleTextSettingItem

class PlayerSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_player_setting_page) {

    override val currentPageId: PageId
        get() = PageId.PLAYER_SETTINGS

    // Remembers the id of the newly focused view so focus can return to it
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        requireView().findViewById<FocusLinearLayout>(R.id.content_player_settings)?.let { nav ->
            nav.lastSelectedPos = newFocus?.id ?: nav.lastSelectedPos
        }
    }

    /**
     * The page's view has already left the window here, so the listener comes off the window's
     * observer, where it was merged when the view was attached. The
     * listener looks the layout up through requireView() on every focus change.
     */
    override fun onDestroyView() {
        activity?.window?.decorView?.apply {
            viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        }
        super.onDestroyView()
    }

    override fun onPageSelected() {
        super.onPageSelected()
        // When this page becomes the selected one, focus is put on the content layout; the safe
        // call skips the request if the layout has no view with this id.
        requireView().findViewById<FocusLinearLayout>(R.id.content_player_settings)?.apply {
            requestFocus()
        }
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        requireView().findViewById<FocusLinearLayout>(R.id.content_player_settings)?.apply {
            // Clears focus from this page's layout so focus does not stay on its rows once another
            // page is selected.
            clearFocus()
        }
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<FocusLinearLayout>(R.id.content_player_settings).apply {
            // Seeds lastSelectedPos with the layout's own id so it holds a value before any child
            // is focused; the listener keeps the old value whenever newFocus is null.
            lastSelectedPos = id
            // The listener is added through the layout's observer, and onDestroyView removes it
            // again through the decor view's observer.
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        requireView().findViewById<DoubleTextSettingItem>(R.id.live_tv_player).apply {
            onFocusColor(brandingColor, ComponentId.LIVE_TV_PLAYER)
            // Shows the enum constant's declared name, not a localized label.
            rightText = viewModel.liveTvPlayerType.name
        }
        requireView().findViewById<DoubleTextSettingItem>(R.id.vod_player).apply {
            onFocusColor(brandingColor, ComponentId.VOD_PLAYER)
            rightText = viewModel.vodPlayerType.name
        }

        requireView().findViewById<SwitchMaterial>(R.id.autoplay_next_episode).apply {
            onFocusColor(brandingColor, ComponentId.AUTOPLAY_NEXT_EPISODE)
            isChecked = viewModel.autoplayNextEpisode
            // Each toggle writes the new state straight into viewModel.autoplayNextEpisode; there
            // is no separate save step.
            setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.isChecked = isChecked
                viewModel.autoplayNextEpisode = isChecked
            }
        }

        requireView().findViewById<DoubleTextSettingItem>(R.id.default_language).apply {
            onFocusColor(brandingColor, ComponentId.DEFAULT_LANGUAGE)
            // A null subtitlesLanguage falls back to the entry at NONE_INDEX (0) of
            // R.array.subtitles_languages; if that array is empty, noneText is null as well.
            rightText = viewModel.subtitlesLanguage ?: noneText
        }
        requireView().findViewById<DoubleTextSettingItem>(R.id.text_size).apply {
            onFocusColor(brandingColor, ComponentId.SUBTITLES_TEXT_SIZE)
            rightText = viewModel.subtitlesFontSize.toString()
        }

        requireView().findViewById<DoubleTextSettingItem>(R.id.default_audio_language).apply {
            onFocusColor(brandingColor, ComponentId.DEFAULT_AUDIO_LANGUAGE)
            // A null audioLanguage falls back to the entry at DEFAULT_INDEX (0) of
            // R.array.audio_languages.
            rightText = viewModel.audioLanguage ?: defaultText
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the labels show viewModel values that changed while the page
        // was not resumed.
        updateData()
    }

    /**
     * Sets the same rightText values as initViews, but leaves the switch, the focus colours and
     * the focus listener untouched.
     */
    private fun updateData() {
        requireView().findViewById<DoubleTextSettingItem>(R.id.live_tv_player).apply {
            rightText = viewModel.liveTvPlayerType.name
        }
        requireView().findViewById<DoubleTextSettingItem>(R.id.vod_player).apply {
            rightText = viewModel.vodPlayerType.name
        }
        requireView().findViewById<DoubleTextSettingItem>(R.id.default_language).apply {
            rightText = viewModel.subtitlesLanguage ?: noneText
        }
        requireView().findViewById<DoubleTextSettingItem>(R.id.text_size).apply {
            rightText = viewModel.subtitlesFontSize.toString()
        }
        requireView().findViewById<DoubleTextSettingItem>(R.id.default_audio_language).apply {
            rightText = viewModel.audioLanguage ?: defaultText
        }
    }

    /**
     * This getter reads the string array from resources again on every access; getOrNull returns
     * null instead of throwing when the index is past the end of the array.
     */
    private val noneText get() = resources.getStringArray(R.array.subtitles_languages).toList().getOrNull(NONE_INDEX)

    private val defaultText get() = resources.getStringArray(R.array.audio_languages).toList().getOrNull(DEFAULT_INDEX)

    /**
     * Both fallbacks take the first array entry, because each index is 0.
     */
    companion object{
        private const val NONE_INDEX = 0
        private const val DEFAULT_INDEX = 0
    }

}
