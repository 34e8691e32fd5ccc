/*
 * Shows the remember-profile placeholder page with ProfileEmptyPage's title, icon and description,
 * and turns the third settings container transparent while this page is set up. initViews walks
 * from this fragment's parent, the second container, up to SettingsFragment and takes that
 * fragment's last child as the third container. onStop repeats the same walk to restore the
 * settings_secondary colour.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.SettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.ContainerPageFragment

class RememberProfileEmptySettingFragment : ProfileEmptyPage(
    titleRes = R.string.settings_remember_profile,
    iconRes = R.drawable.ic_remember_profile,
    descriptionRes = R.string.remember_profile_description
) {
    override val currentPageId: PageId
        get() = PageId.REMEMBER_PROFILE_EMPTY

    /**
     * Each cast in the chain is a safe cast, so the background changes only when this page sits in
     * a SecondContainerPageFragment whose parent is a SettingsFragment whose last child fragment
     * is a ThirdContainerPageFragment; in any other case nothing happens.
     */
    override fun initViews() {
        super.initViews()
        // Makes the third settings container transparent while this page is shown
        (parentFragment as? ContainerPageFragment.SecondContainerPageFragment)
            ?.parentFragment
            ?.let { it as? SettingsFragment }
            ?.let { it.childFragmentManager.fragments }
            ?.let { it.last() }
            ?.let { it as? ContainerPageFragment.ThirdContainerPageFragment }
            ?.requireView()
            ?.findViewById<FrameLayout>(R.id.content_container3)
            ?.background = ContextCompat.getDrawable(requireContext(), R.color.transparent)
    }

    override fun onStop() {
        // Runs on every stop, whether or not initViews made the container transparent. Once the
        // same lookup succeeds, content_container3 always ends with the settings_secondary
        // background.
        super.onStop()
        // Restores the third settings container background
        (parentFragment as? ContainerPageFragment.SecondContainerPageFragment)
            ?.parentFragment
            ?.let { it as? SettingsFragment }
            ?.let { it.childFragmentManager.fragments }
            ?.let { it.last() }
            ?.let { it as? ContainerPageFragment.ThirdContainerPageFragment }
            ?.requireView()
            ?.findViewById<FrameLayout>(R.id.content_container3)
            ?.background = ContextCompat.getDrawable(requireContext(), R.color.settings_secondary)
    }

}
