/*
 * Settings page with a single remember-profile switch bound to viewModel.rememberProfile.
 * initViews sets the title, seeds FocusLinearLayout.lastSelectedPos and adds a global focus
 * listener that records the id of each newly focused view. onPageSelected and onPageUnselected
 * request focus on that layout and clear it, and onDestroyView removes the listener. The listener
 * reads view with a safe call, so it does nothing once the fragment has no view.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.view.ViewTreeObserver

import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment

class RememberProfilePageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_remember_profile) {

    // Remembers the id of the newly focused view so focus can return to it
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        view?.findViewById<FocusLinearLayout>(R.id.content_remember_profile)?.let { nav ->
            nav.lastSelectedPos = newFocus?.id ?: nav.lastSelectedPos
        }
    }

    override val currentPageId: PageId
        get() = PageId.REMEMBER_PROFILE

    override fun onPageSelected() {
        super.onPageSelected()
        // Moves focus onto this page's layout when the page is selected; nothing happens if the id
        // is not found.
        requireView().findViewById<FocusLinearLayout>(R.id.content_remember_profile)?.apply {
            requestFocus()
        }
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        requireView().findViewById<FocusLinearLayout>(R.id.content_remember_profile)?.apply {
            // Drops focus from the layout so it does not stay on this page after another page is
            // selected.
            clearFocus()
        }
    }

    /**
     * The page's view has already left the window here, so the listener comes off the window's
     * observer, where it was merged when the view was attached.
     */
    override fun onDestroyView() {
        activity?.window?.decorView?.apply {
            viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        }
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<FocusLinearLayout>(R.id.content_remember_profile).apply {
            // Starts lastSelectedPos at the layout's own id, so a null newFocus in the listener
            // leaves it at that value.
            lastSelectedPos = id
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        requireView().findViewById<MaterialTextView>(R.id.page_title).apply {
            text = getString(R.string.settings_remember_profile)
        }

        requireView().findViewById<SwitchMaterial>(R.id.remember_profile).apply {
            onFocusColor(brandingColor, ComponentId.REMEMBER_PROFILE_SWITCH)
            // The switch starts from the stored viewModel value each time the views are
            // initialized.
            isChecked = viewModel.rememberProfile
            setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.isChecked = isChecked
                // Every toggle is written straight into viewModel.rememberProfile, with no
                // separate save step.
                viewModel.rememberProfile = isChecked
            }
        }
    }

}
