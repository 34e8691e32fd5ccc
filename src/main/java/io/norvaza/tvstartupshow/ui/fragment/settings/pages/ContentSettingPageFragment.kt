/*
 * Builds the content settings page: a focusable container of setting rows, each tinted with the
 * branding color on focus and tagged with its ComponentId. A global focus listener, added in
 * initViews and removed in onDestroyView, keeps the container's lastSelectedPos set to the id of
 * the most recently focused view. Selecting the page moves focus into the container, and
 * unselecting clears it. onResume re-reads the default home page and My List category from
 * viewModel so their summaries match the stored values.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.mapStringRes
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.widget.DoubleTextSettingItem

class ContentSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_content_setting_page) {
    override val currentPageId: PageId = PageId.CONTENT_SETTINGS

    // Remembers the id of the last focused view so focus can return to it
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view?.findViewById<FocusLinearLayout>(R.id.content_settings)?.let {
            it.lastSelectedPos = newFocus?.id ?: it.lastSelectedPos
        }
    }

    override fun onDestroyView() {
        // Removes focusListener through the decor view's observer before the base class tears the
        // view down.
        activity?.window?.decorView
            ?.apply { viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener) }
        super.onDestroyView()
    }

    override fun onPageSelected() {
        super.onPageSelected()
        requireView().findViewById<FocusLinearLayout>(R.id.content_settings)?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        requireView().findViewById<FocusLinearLayout>(R.id.content_settings)?.clearFocus()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<FocusLinearLayout>(R.id.content_settings).apply {
            // Seeds the remembered position with the container's own id, so it holds a valid id
            // before any child has gained focus.
            lastSelectedPos = id
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }
        // Each row gets the branding color for its focused state plus its own ComponentId. The TV
        // guide row is a plain MaterialTextView but is set up the same way.
        requireView().findViewById<DoubleTextSettingItem>(R.id.movie_categories).onFocusColor(brandingColor, ComponentId.MOVIE_CATEGORIES)
        requireView().findViewById<DoubleTextSettingItem>(R.id.tv_show_categories).onFocusColor(brandingColor, ComponentId.TV_SHOW_CATEGORIES)
        requireView().findViewById<DoubleTextSettingItem>(R.id.sport_vod_categories).onFocusColor(brandingColor, ComponentId.SPORT_VOD_CATEGORIES)
        requireView().findViewById<DoubleTextSettingItem>(R.id.live_tv_categories).onFocusColor(brandingColor, ComponentId.LIVE_TV_CATEGORIES)
        requireView().findViewById<DoubleTextSettingItem>(R.id.default_home_page).apply {
            onFocusColor(brandingColor, ComponentId.DEFAULT_HOME_PAGE)
            rightText = getString(viewModel.appCategory.titleResId)
        }
        requireView().findViewById<DoubleTextSettingItem>(R.id.default_my_list_category).apply {
            onFocusColor(brandingColor, ComponentId.DEFAULT_MY_LIST_CATEGORY)
            rightText = getString(viewModel.myListCategory.mapStringRes())
        }
        requireView().findViewById<MaterialTextView>(R.id.tv_guide_settings).onFocusColor(brandingColor, ComponentId.TV_GUIDE_SETTINGS)
    }

    override fun onResume() {
        super.onResume()
        updateData()
    }

    /**
     * Repeats the right-text assignments from initViews. Running it on every resume means a value
     * written to viewModel.appCategory or viewModel.myListCategory while this page was away shows
     * up when it returns.
     */
    private fun updateData() {
        requireView().findViewById<DoubleTextSettingItem>(R.id.default_home_page).rightText = getString(viewModel.appCategory.titleResId)
        requireView().findViewById<DoubleTextSettingItem>(R.id.default_my_list_category).rightText = getString(viewModel.myListCategory.mapStringRes())
    }
}
