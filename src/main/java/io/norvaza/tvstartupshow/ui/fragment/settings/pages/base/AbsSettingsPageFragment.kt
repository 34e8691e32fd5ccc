/*
 * Base class for TV settings pages that styles focusable widgets, builds color animators and sends
 * key presses and focus changes up to the enclosing SettingsFragment. Each onFocusColor extension
 * sets colors and backgrounds that depend on focus state, attaches handKeysToSettings, and sends
 * focus changes to onPageFocusChanged. That method looks up the focused component in the
 * navigation graph of the activity-scoped event view model, keyed by the subclass's currentPageId.
 * When the component names a next page, that page is posted as a page event.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages.base

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.SettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.widget.DoubleTextSettingItem
import io.norvaza.tvstartupshow.ui.widget.TimeZoneRadioItem
import io.norvaza.tvstartupshow.viewmodel.SettingsEventViewModel
import kotlin.LazyThreadSafetyMode

/**
 * Subclasses pass their layout to AbsFragment and must supply currentPageId; the four open hooks
 * default to doing nothing.
 */
abstract class AbsSettingsPageFragment(layoutId: Int) : AbsFragment(layoutId) {

    /**
     * Scoped to this page fragment and built by appViewModelFactory, so each page gets its own
     * instance.
     */
    val viewModel: SettingsViewModel by viewModels { appViewModelFactory }
    /**
     * Activity-scoped, so every page and the settings fragment in the same activity share one
     * instance, which carries both the navigation graph and page events.
     */
    protected val eventViewModel: SettingsEventViewModel by activityViewModels()
    /**
     * Rows are matched in order, so every color array built on these states must list the focused
     * color first and the unfocused color second.
     */
    private val focusStates by lazy(LazyThreadSafetyMode.NONE) {
        arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )
    }
    open fun onPageSelected() {}
    open fun onPageUnselected() {}
    open fun blockFocus() {}
    open fun enableFocus() {}
    /**
     * Key for navigation graph lookups in onPageFocusChanged; a wrong id makes lookups miss, so no
     * page event is posted.
     */
    protected abstract val currentPageId: PageId

    /**
     * Resolved once and cached for this fragment's lifetime. The branding color wins, then the
     * theme's colorAccent, then R.color.blue. If the fragment is detached, context is null and
     * requireContext throws.
     */
    val brandingColor by lazy(LazyThreadSafetyMode.NONE) {
        BrandingUtils.getColor()
            ?: context?.getColorFromAttr(R.attr.colorAccent)
            ?: ContextCompat.getColor(requireContext(), R.color.blue)
    }

    override fun initViewModels() {

    }

    override fun initViews() {
        // Reading the lazy value here forces it to resolve while the fragment is attached, so
        // later reads never touch the context.
        brandingColor
    }

    /**
     * Both colors default to dark_gray. Unlike getStateListDrawable, no focused frame color is
     * passed.
     */
    private fun getButtonBackground(backgroundColor: Int = ContextCompat.getColor(
        requireContext(),
        R.color.dark_gray
    ), backgroundFocusedColor:Int = ContextCompat.getColor(requireContext(), R.color.dark_gray)) : StateListDrawable{
        return DrawableUtils.getBackground(backgroundColor, backgroundFocusedColor = backgroundFocusedColor, cornerRadius = resources.getDimension(R.dimen.default_rounded_corner), strokeWidth = resources.getDimension(R.dimen.stroke_width).toInt())
    }

    /**
     * Transparent when unfocused and black when focused, with a frame in the branding color when
     * focused; corner radius and stroke come from dimension resources.
     */
    protected fun getStateListDrawable(brandingColor:Int, backgroundColor: Int = ContextCompat.getColor(
        requireContext(),
        R.color.transparent
    ), backgroundFocusedColor:Int = ContextCompat.getColor(requireContext(), R.color.black)) : StateListDrawable{
        return DrawableUtils.getBackground(backgroundColor, backgroundFocusedColor = backgroundFocusedColor, frameFocusedColor = brandingColor, cornerRadius = resources.getDimension(R.dimen.default_rounded_corner), strokeWidth = resources.getDimension(R.dimen.stroke_width).toInt())
    }

    /**
     * The animator is returned unstarted, and the caller must call start. With a null viewGroup it
     * still runs, but each update does nothing.
     */
    protected fun getColorAnimatorForTransition(colorFrom: Int, colorTo: Int, viewGroup: ViewGroup?): ValueAnimator {
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.duration = ANIMATION_DURATION
        }

        colorAnimation.addUpdateListener { animator ->
            viewGroup?.setBackgroundColor(animator.animatedValue as Int)
        }
        return colorAnimation
    }

    /**
     * The colors array is built in the same order as the state rows. With the defaults, a focused
     * view is black and an unfocused one is white_tv.
     */
    protected fun getColorStatesList(states:Array<IntArray> = focusStates, focusedStateColor: Int = ContextCompat.getColor(requireContext(), R.color.black), nonFocusedStateColor:Int = ContextCompat.getColor(requireContext(), R.color.white_tv)): ColorStateList{
        return ColorStateList(states,
            intArrayOf(focusedStateColor, nonFocusedStateColor)
        )
    }

    /**
     * Variant with a solid button background that has no branding frame. The focused background
     * color is also used as the shadow color.
     */
    protected fun MaterialTextView.onFocusColor(backgroundColor:Int = ContextCompat.getColor(requireContext(), R.color.dark_gray), backgroundFocusedColor:Int,  focusedContentStateColor:Int = ContextCompat.getColor(requireContext(), R.color.black), nonFocusedContentStateColor:Int = ContextCompat.getColor(requireContext(), R.color.white_tv), componentId: ComponentId? = null){
        handKeysToSettings()
        val colorStateList = getColorStatesList(focusStates, focusedContentStateColor, nonFocusedContentStateColor)
        background = getButtonBackground(backgroundColor, backgroundFocusedColor)
        setTextColor(colorStateList)
        // Compound drawables get the same list, so icons change color along with the text.
        TextViewCompat.setCompoundDrawableTintList(this, colorStateList)
        applyFocusWithShadow(ambientShadowColor = backgroundFocusedColor, outlineProvider = RoundRectOutlineProvider) { _, hasFocus ->
            onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * Branding variant: text and icons take the branding color when focused and white_tv
     * otherwise, over the framed background.
     */
    protected fun MaterialTextView.onFocusColor(brandingColor:Int, componentId: ComponentId? = null){
        handKeysToSettings()
        val colorStateList = getColorStatesList(focusStates, brandingColor, ContextCompat.getColor(requireContext(), R.color.white_tv))
        TextViewCompat.setCompoundDrawableTintList(this, colorStateList)
        setTextColor(colorStateList)
        background = getStateListDrawable(brandingColor)
        applyFocusWithShadow(ambientShadowColor = brandingColor, outlineProvider = RoundRectOutlineProvider) { _, hasFocus ->
            onPageFocusChanged(hasFocus, componentId)
        }
    }

    protected fun SwitchMaterial.onFocusColor(brandingColor:Int, componentId: ComponentId? = null){
        handKeysToSettings()
        setTextColor(getColorStatesList(focusStates, brandingColor, ContextCompat.getColor(requireContext(), R.color.white_tv)))
        background = getStateListDrawable(brandingColor)
        // The empty second row matches any state, so it acts as the unchecked fallback after the
        // checked row.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val thumbColors = intArrayOf(
            brandingColor,
            context.getColorFromAttr(R.attr.colorControlNormal)
        )

        // The checked track is the branding color blended 50% toward opaque black. The unchecked
        // track is colorControlNormal blended 80% toward black, so it is darker.
        val trackColors = intArrayOf(
            ColorUtils.blendARGB(brandingColor, 0xFF000000.toInt(), 0.5f),
            ColorUtils.blendARGB(context.getColorFromAttr(R.attr.colorControlNormal), 0xFF000000.toInt(), 0.8f)
        )

        thumbTintList = ColorStateList(states, thumbColors)
        trackTintList = ColorStateList(states, trackColors)
        applyFocusWithShadow(ambientShadowColor = brandingColor, outlineProvider = RoundRectOutlineProvider) { _, hasFocus ->
            onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * Public, unlike the other variants. It uses a plain focus listener, so the checkbox gets no
     * shadow.
     */
    fun MaterialCheckBox.onFocusColor(brandingColor:Int, componentId: ComponentId? = null){
        handKeysToSettings()
        setTextColor(getColorStatesList(focusStates, brandingColor, ContextCompat.getColor(requireContext(), R.color.white_tv)))
        background = getStateListDrawable(brandingColor)
        // Order matters: checked is tested before focus. A checked box shows full branding whether
        // focused or not, and an unchecked focused box shows branding at alpha 143 of 255 (about
        // 56%).
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )
        val colors = intArrayOf(
            brandingColor,
            ColorUtils.setAlphaComponent(brandingColor, 143),
            ContextCompat.getColor(requireContext(), R.color.gray_disabled)
        )
        buttonTintList = ColorStateList(states, colors)
        setOnFocusChangeListener { _, hasFocus ->
            onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * The left and right texts use two-element color arrays that start with the branding color,
     * over the framed background with a branding shadow.
     */
    protected fun DoubleTextSettingItem.onFocusColor(brandingColor:Int, componentId: ComponentId? = null){
        handKeysToSettings()
        leftTextColor = intArrayOf(brandingColor, ContextCompat.getColor(requireContext(), R.color.white_tv))
        rightTextColor = intArrayOf(brandingColor, ContextCompat.getColor(requireContext(), R.color.gray_disabled))
        background = getStateListDrawable(brandingColor)
        applyFocusWithShadow(ambientShadowColor = brandingColor, outlineProvider = RoundRectOutlineProvider) { _, hasFocus ->
            onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * Same coloring as DoubleTextSettingItem, but with a plain focus listener and no shadow.
     */
    protected fun TimeZoneRadioItem.onFocusColor(brandingColor:Int, componentId: ComponentId? = null){
        handKeysToSettings()
        leftTextColor = intArrayOf(brandingColor, ContextCompat.getColor(requireContext(), R.color.white_tv))
        rightTextColor = intArrayOf(brandingColor, ContextCompat.getColor(requireContext(), R.color.gray_disabled))
        background = getStateListDrawable(brandingColor)
        setOnFocusChangeListener { _, hasFocus ->
            onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * Hands the item's presses to the settings pager, which moves between pages (the main page sets
     * a listener itself). Only the press moves: the release lands on the item the press moved to,
     * once the page has come to rest, and must not move on again.
     */
    protected fun View.handKeysToSettings() = setOnKeyListener { _, _, keyEvent ->
        keyEvent.action == KeyEvent.ACTION_DOWN &&
            (parentFragment as? SettingsFragment ?: parentFragment?.parentFragment as? SettingsFragment)?.onKeyEvent(keyEvent) == true
    }

    // Resets next-page focusability on the enclosing settings fragments, then, when a known
    // component gains focus, restores it from the component and announces the linked page.
    protected fun onPageFocusChanged(hasFocus: Boolean, componentId: ComponentId?){
        (parentFragment as? SettingsFragment)?.isNextPageFocusable = false
        (parentFragment?.parentFragment as? SettingsFragment)?.isNextPageFocusable = false
        // Losing focus, or a null componentId, leaves both flags false and posts no page event.
        if (hasFocus && componentId != null) {
            // If navigationGraph is null or has no entry, component is null. The flags are still
            // restored from componentId, but no page is posted.
            val component = eventViewModel.navigationGraph?.get(currentPageId, componentId)
            (parentFragment as? SettingsFragment)?.isNextPageFocusable = componentId.isNextPageFocusable
            (parentFragment?.parentFragment as? SettingsFragment)?.isNextPageFocusable = componentId.isNextPageFocusable
            // Only components that name a next page trigger a page event; others only update
            // focusability.
            component?.nextPageId?.let { eventViewModel.onPageEvent(it) }
        }
    }

    /**
     * Same easing and duration as getColorAnimatorForTransition, but each frame's ARGB int goes to
     * the callback instead of a view background. It is also returned unstarted.
     */
    protected fun getTextColorAnimator(colorFrom: Int, colorTo: Int, onAnimation: (color: Int) -> Unit): ValueAnimator {
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.duration = ANIMATION_DURATION
        }

        colorAnimation.addUpdateListener { animator ->
            onAnimation(animator.animatedValue as Int)
        }
        return colorAnimation
    }

    companion object{
        /**
         * 300 ms, shared by both color animators so text and background transitions stay in step.
         */
        private const val ANIMATION_DURATION: Long = 300L
    }

}
