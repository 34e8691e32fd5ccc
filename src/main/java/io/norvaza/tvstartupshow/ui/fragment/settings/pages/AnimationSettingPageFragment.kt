/*
 * Manages focus for the animation settings page. Selecting the page focuses the content_animation
 * container and unselecting it clears that focus. A global focus listener added in initViews
 * stores the id of each newly focused view in the container's lastSelectedPos, and onDestroyView
 * removes that listener.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import com.google.android.material.switchmaterial.SwitchMaterial
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment

class AnimationSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_animation_page) {
    override val currentPageId: PageId = PageId.ANIMATION

    /* region FOCUS */
    override fun onPageSelected() {
        super.onPageSelected()
        view!!.findViewById<FocusLinearLayout>(R.id.content_animation)?.run {
            requestFocus()
        }
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        view!!.findViewById<FocusLinearLayout>(R.id.content_animation)?.run {
            clearFocus()
        }
    }

    /**
     * When focus leaves the tree, newFocus is null and the current lastSelectedPos is written back
     * unchanged.
     */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view!!
            .findViewById<FocusLinearLayout>(R.id.content_animation)
            ?.lastSelectedPos =
                newFocus?.id ?: view!!.findViewById<FocusLinearLayout>(R.id.content_animation).lastSelectedPos
    }

    /**
     * Removed from the window's observer before super, since the listener's view!! would throw
     * after the view is destroyed.
     */
    override fun onDestroyView() {
        activity?.window?.decorView?.run {
            viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        }

        super.onDestroyView()
    }
    /* endregion */

    override fun initViews() {
        super.initViews()

        view!!.findViewById<FocusLinearLayout>(R.id.content_animation).apply {
            // Starts at the container's own id, so before any child gains focus the saved position
            // is the container itself.
            lastSelectedPos = view!!.findViewById<FocusLinearLayout>(R.id.content_animation).id

            // Global, so the listener fires on every focus change in this view tree, not only
            // inside the container.
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        view!!.findViewById<SwitchMaterial>(R.id.animation).apply {
            onFocusColor(brandingColor, ComponentId.ANIMATION_SWITCH)
        }
    }
}
