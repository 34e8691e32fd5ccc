/*
 * Builds state-dependent colors and backgrounds for focusable TV views, keyed on the platform
 * focused and selected states. Most drawable helpers pass a few colors, a corner radius and a
 * stroke width to getBackground, which turns them into a StateListDrawable of rounded rectangles.
 * The rest assemble their own StateListDrawable or ColorStateList from theme attributes, resource
 * colors and dimensions. When BrandingUtils.color is non-null it replaces the accent color for
 * focus and selection highlights. Each call constructs new drawables, and the order in which
 * states are added decides which one is drawn.
 */
package io.norvaza.tvcoreui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.tvcoreui.R

object DrawableUtils {

    /**
     * The negated attribute in the second entry matches only when focus is absent, so the two
     * entries together cover every state set: focusColor while focused, nonFocusColor otherwise.
     */
    fun getFocusableColor(focusColor: Int, nonFocusColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )
        val colors = intArrayOf(
            focusColor,
            nonFocusColor
        )
        return ColorStateList(states, colors)
    }

    /**
     * Builds one stateless rounded rectangle; the fill defaults to transparent so only the outline
     * shows, and strokeWidth is in pixels.
     */
    fun getColoredStrokeDrawable(strokeColor: Int, strokeWidth: Int, cornerRadius: Float, solid: Int = Color.TRANSPARENT): Drawable {
        val frame = GradientDrawable()
        frame.cornerRadius = cornerRadius
        frame.setStroke(strokeWidth, strokeColor)
        frame.setColor(solid)
        return frame
    }



    /**
     * Every parameter defaults to transparent or zero, so callers name only what they need.
     * StateListDrawable draws the first added entry whose states are all present on the view, so
     * the selected-and-focused entry must come before the selected-only and focused-only ones.
     * Otherwise a selected, focused view would match the selected-only entry and show
     * frameSelectedColor. Example: selected and focused with frameFocusedColor white gives the
     * selected fill with a white stroke.
     */
    fun getBackground(backgroundColor: Int = Color.TRANSPARENT,
                      backgroundSelectedColor: Int = Color.TRANSPARENT,
                      backgroundFocusedColor: Int = Color.TRANSPARENT,
                      frameFocusedColor: Int = Color.TRANSPARENT,
                      frameSelectedColor: Int = Color.TRANSPARENT,
                      cornerRadius: Float = 0f,
                      strokeWidth: Int = 0): StateListDrawable {
        val iconColor = StateListDrawable()

        // When both states are present, the frame takes the focus color while the fill keeps the
        // selected color.
        iconColor.addState(intArrayOf(State.SELECTED.state, State.FOCUSED.state),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(strokeWidth, frameFocusedColor)
                    setColor(backgroundSelectedColor)
                    this.cornerRadius = cornerRadius
                })

        iconColor.addState(intArrayOf(State.SELECTED.state),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(strokeWidth, frameSelectedColor)
                    setColor(backgroundSelectedColor)
                    this.cornerRadius = cornerRadius
                })

        iconColor.addState(intArrayOf(State.FOCUSED.state),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(strokeWidth, frameFocusedColor)
                    setColor(backgroundFocusedColor)
                    this.cornerRadius = cornerRadius
                })

        // The empty state set matches any view state, so this fallback must stay last; it has no
        // stroke, so an idle view shows only backgroundColor.
        iconColor.addState(intArrayOf(),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(backgroundColor)
                    this.cornerRadius = cornerRadius
                })

        return iconColor

    }

    /**
     * Only the stroke is set, so the view stays transparent except for a frame of width pixels
     * while focused; the selected-only entry draws a transparent stroke.
     */
    fun getFocusableFrame(width: Int, frameFocusedColor: Int): StateListDrawable {
        return getBackground(strokeWidth = width, frameFocusedColor = frameFocusedColor)
    }

    /**
     * Focus adds the frame and a fill that defaults to black; every other state stays transparent.
     */
    fun getOptionItemFrame(width: Int, frameFocusedColor: Int, cornerRadius: Float, backgroundFocusedColor: Int = Color.BLACK): StateListDrawable {
        return getBackground(backgroundFocusedColor = backgroundFocusedColor, frameFocusedColor = frameFocusedColor, strokeWidth = width, cornerRadius = cornerRadius)
    }

    /**
     * The corner radius is fixed at 10 pixels here rather than read from resources. Selected alone
     * shows a selectColor frame, while focused, with or without selection, shows a focusColor
     * frame.
     */
    fun getSelectableFrame(width: Int, focusColor: Int, selectColor: Int, backgroundFocusedColor: Int = Color.TRANSPARENT): StateListDrawable {
        return getBackground(backgroundFocusedColor = backgroundFocusedColor, frameFocusedColor = focusColor, frameSelectedColor = selectColor, strokeWidth = width, cornerRadius = 10f)
    }

    /**
     * No stroke is drawn; the fill switches from nonActiveColor to activeColor when the view is
     * selected, focused or both.
     */
    fun getProfileButtonBackground(activeColor: Int, nonActiveColor:Int): StateListDrawable {
        return getBackground(backgroundColor = nonActiveColor, backgroundSelectedColor = activeColor, backgroundFocusedColor = activeColor)
    }

    fun getSelectableTint(selectColor: Int, focusColor: Int, nonFocusColor: Int, cornerRadius: Float = 0f, strokeWidth: Int = 0): StateListDrawable {
        return getBackground(backgroundColor = nonFocusColor,
                backgroundSelectedColor = selectColor,
                backgroundFocusedColor = focusColor,
                cornerRadius = cornerRadius,
                strokeWidth = strokeWidth
        )
    }

    /**
     * A view that is focused but not selected matches the focused entry, whose fill keeps its
     * transparent default, so it shows neither color.
     */
    fun getSelectableBackground(cornerRadius: Float, selectedColor: Int, nonSelectedColor: Int): StateListDrawable {
        return getBackground(backgroundColor = nonSelectedColor,
                backgroundSelectedColor = selectedColor,
                cornerRadius = cornerRadius)
    }

    /**
     * A selected view that is not focused matches the selected-only entry, whose fill is left
     * transparent, so it loses the gray fill.
     */
    fun getSpinnerItemBackground(context: Context, focusColor: Int): StateListDrawable {
        return getBackground(backgroundColor = ContextCompat.getColor(context, R.color.gray_xlight)
                , backgroundFocusedColor = focusColor
                , cornerRadius = context.resources.getDimension(R.dimen.corner_radius))
    }

    /**
     * Focus without selection also falls on a transparent entry, so only selection paints
     * selectedColor.
     */
    fun getSpinnerDropDownItemBackground(context: Context, selectedColor: Int): StateListDrawable {
        return getBackground(backgroundColor = Color.TRANSPARENT
                , backgroundSelectedColor = selectedColor
                , cornerRadius = context.resources.getDimension(R.dimen.corner_radius))
    }

    /**
     * Focus adds a white stroke; getDimensionPixelSize rounds the dimension, unlike the toInt
     * calls elsewhere, which truncate (2.5 px gives 3 here, 2 there). Selected without focus
     * leaves the fill transparent.
     */
    fun getButtonBackground(context: Context, backgroundColor: Int): StateListDrawable {
        return getBackground(backgroundColor = backgroundColor
                , backgroundFocusedColor = backgroundColor
                , strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width)
                , frameFocusedColor = ContextCompat.getColor(context, R.color.white)
                , cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
        )
    }

    /**
     * Same structure as getButtonBackground, but with the fixed gray fill in both the idle and
     * focused states.
     */
    fun getSettingsItemBackground(context: Context): StateListDrawable {
        return getBackground(backgroundColor = ContextCompat.getColor(context, R.color.gray_xlight)
                , backgroundFocusedColor = ContextCompat.getColor(context, R.color.gray_xlight)
                , strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width)
                , frameFocusedColor = ContextCompat.getColor(context, R.color.white)
                , cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
        )
    }

    /**
     * The outer list has only a focused entry, so an unfocused view matches nothing and nothing is
     * drawn. While focused and not selected, the inner getBackground matches its focused entry and
     * fills with the brand or accent color; when selected as well, the inner selected fill keeps
     * its transparent default.
     */
    fun getFocusFrame(context: Context): StateListDrawable {
        val gradient = StateListDrawable()

        val cornerRadius = context.resources.getDimension(R.dimen.default_corner_radius)
        val focusBackground = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)

        gradient.addState(intArrayOf(android.R.attr.state_focused), getBackground(backgroundColor = focusBackground, backgroundFocusedColor = focusBackground, cornerRadius = cornerRadius))

        return gradient
    }

    /**
     * With focus it returns the brand color or colorAccent; without focus it returns the theme's
     * colorControlNormal.
     */
    fun getControlFocusColor(context: Context, hasFocus: Boolean = true): Int {
        return if(hasFocus) BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        else context.getColorFromAttr(R.attr.colorControlNormal)
    }

    /**
     * Selectable maps to the theme's colorControlNormal and non-selectable to colorSecondary.
     */
    fun getControlSelectableColor(context: Context, isSelectable: Boolean = true): Int {
        return if(isSelectable) {
            context.getColorFromAttr(R.attr.colorControlNormal)
        }
        else{
            context.getColorFromAttr(R.attr.colorSecondary)
        }
    }

    /**
     * Two alternative lists are built and enable picks one; both use default_corner_radius and the
     * stroke_width dimension truncated to whole pixels. Enabled: a brand fill whose stroke is
     * white when focused and black otherwise. Disabled: a colorPrimary fill outlined in the brand
     * color when focused and in black otherwise.
     */
    fun getSettingsCategoryButtonBackground(context: Context, enable: Boolean): StateListDrawable {
        val cornerRadius = context.resources.getDimension(R.dimen.default_corner_radius)

        val colorDefault = context.getColorFromAttr(R.attr.colorPrimary)
        val colorSelected = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        val colorDisable = ContextCompat.getColor(context, R.color.black)

        val defaultStroke = context.resources.getDimension(R.dimen.stroke_width).toInt()

        val defaultItem = GradientDrawable().apply {
            setColor(colorDefault)
            this.cornerRadius = cornerRadius
            setStroke(defaultStroke, colorSelected)
        }

        val disableItem = GradientDrawable().apply {
            setColor(colorDefault)
            this.cornerRadius = cornerRadius
            setStroke(defaultStroke, colorDisable)
        }

        // Used when the category is not enabled
        val disableState = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), defaultItem)
            addState(intArrayOf(), disableItem)
        }

        val frameFocusedColor = ContextCompat.getColor(context, R.color.white)
        val backgroundFocusedColor = colorSelected

        val iconColor = StateListDrawable()

        iconColor.addState(intArrayOf(State.FOCUSED.state),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(defaultStroke, frameFocusedColor)
                    setColor(backgroundFocusedColor)
                    this.cornerRadius = cornerRadius
                })

        iconColor.addState(intArrayOf(),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(defaultStroke, colorDisable)
                    setColor(colorSelected)
                    this.cornerRadius = cornerRadius
                })

        return if(enable) iconColor else disableState
    }

    fun getSettingsCategoryTextColor(context: Context, enable: Boolean): ColorStateList {
        // A single empty state set makes this list black in every state, while the second list
        // uses the brand or accent color when focused and the theme hintTextColor otherwise.
        val disable = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(
                        ContextCompat.getColor(context, R.color.black)
                )
        )

        val active = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf()
                ),
                intArrayOf(
                        BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent),
                        context.getColorFromAttr(R.attr.hintTextColor)
                )
        )
        return if(enable) disable else active
    }

    /**
     * When rated, the star keeps a brand fill with a white stroke while focused and a thicker
     * black side_bar_indicator_width stroke otherwise. When not rated, the button is transparent
     * until focused. The corner radius comes from the logo_size dimension.
     */
    fun getRatingButtonBackgroundColorStates(context: Context, rated: Boolean): StateListDrawable {

        val focusBackground = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)

        val strokeButton = context.resources.getDimension(R.dimen.stroke_width).toInt()
        val strokeFocus = context.resources.getDimension(R.dimen.side_bar_indicator_width).toInt()
        val cornerRadius = context.resources.getDimension(R.dimen.logo_size)

        val focused = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            // GradientDrawable alpha runs from 0 to 255, so 85 draws this focused fill and stroke
            // at about one third opacity.
            this.alpha = 85
            setColor(focusBackground)
            setStroke(strokeButton, ContextCompat.getColor(context, R.color.black))
        }

        val normal = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.transparent))
        }


        val button = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), focused)
            addState(intArrayOf(), normal)
        }

        val state = StateListDrawable()

        val focusedStar = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setColor(focusBackground)
            setStroke(strokeButton, ContextCompat.getColor(context, R.color.white))
        }

        val unratedStar = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setColor(focusBackground)
            setStroke(strokeFocus, ContextCompat.getColor(context, R.color.black))
        }


        state.addState(intArrayOf(State.FOCUSED.state), focusedStar)
        state.addState(intArrayOf(), unratedStar)

        return if(rated) state else button
    }

    fun getRatingButtonsColorStates(context: Context, rated: Boolean): ColorStateList {

        val focusBackground = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        // Both entries are black, so this text color does not change with focus.
        val textUnrated = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),intArrayOf(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.black)))

        // Brand or accent color while focused, white otherwise.
        val textRated = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),intArrayOf(focusBackground, ContextCompat.getColor(context, R.color.white)))

        return if(rated) textUnrated else textRated
    }

    /**
     * Draws only a focus frame over a transparent fill; the fallback color comes from the theme's
     * colorAccent attribute rather than the colorAccent resource used elsewhere, and the stroke
     * width is truncated to whole pixels.
     */
    fun getCardFocusBackground(context: Context): Drawable {
        return getBackground(frameFocusedColor = BrandingUtils.color ?: context.getColorFromAttr(R.attr.colorAccent), cornerRadius = context.resources.getDimension(R.dimen.corner_radius), strokeWidth = context.resources.getDimension(R.dimen.stroke_width).toInt())
    }

    /**
     * Wraps platform state attribute ids; they are added as positive values, so an entry using
     * them matches only when the state is present.
     */
    enum class State(val state: Int) {
        FOCUSED(android.R.attr.state_focused)
        ,SELECTED(android.R.attr.state_selected)
    }

}
