/*
 * Extension functions give views a focus lift on Android P and newer. Focus raises elevation,
 * losing focus lowers it, and the ambient shadow is tinted with the branding color at reduced
 * opacity. Below P nothing visual changes. The View version still installs its listener and
 * forwards events to the caller's callback.
 */
package io.norvaza.tvcoreui.utils

import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.ColorTransparencyUtils
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.R

/**
 * Opacity passed to setOpacity for the ambient shadow color.
 */
internal const val AMBIENT_SHADOW_ALPHA = 0.4f

fun View.setFocusElevation(
    hasFocus: Boolean,
    minElevation : Float = getDimensionFloat(R.dimen.no_focus_elevation),
    maxElevation : Float = getDimensionFloat(R.dimen.focus_elevation)
) {
    // Below P this call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        elevation = if (hasFocus) maxElevation else minElevation
}

/**
 * The ambient color defaults to BrandingUtils.color, or 0 when that is null.
 */
fun View.applyShadowColor(
    ambientShadowColor: Int = BrandingUtils.color ?: 0,
    spotShadowColor: Int = 0
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        outlineAmbientShadowColor =
            ColorTransparencyUtils.setOpacity(ambientShadowColor, AMBIENT_SHADOW_ALPHA)
        // The spot color is applied as given, without the opacity change.
        outlineSpotShadowColor = spotShadowColor
    }
}

fun View.applyFocusWithShadow(
    minElevation : Float = getDimensionFloat(R.dimen.no_focus_elevation),
    maxElevation : Float = getDimensionFloat(R.dimen.focus_elevation),
    ambientShadowColor: Int = BrandingUtils.color ?: 0,
    spotShadowColor: Int = 0,
    outlineProvider: ViewOutlineProvider? = null,
    onFocusChangeListener: (View, Boolean) -> Unit = { _, _ -> }
) {
    // The version is checked once at setup. Below P updateElevation is null and only the callback
    // runs on focus.
    val updateElevation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        applyShadowColor(ambientShadowColor, spotShadowColor)
        // Starts at minElevation so the view looks unfocused until it gains focus.
        elevation = minElevation
        if (outlineProvider != null) this.outlineProvider = outlineProvider
        this::setFocusElevation
    } else null

    // Replaces any focus listener already set. The elevation update runs before the caller's
    // callback.
    setOnFocusChangeListener { v, hasFocus ->
        if (updateElevation != null)
            updateElevation.invoke(hasFocus, minElevation, maxElevation)
        onFocusChangeListener.invoke(v, hasFocus)
    }
}

/**
 * Raises the given frame view, not the spinner, when the spinner's focus changes, using the
 * default elevations and shadow color. Below P no action is installed.
 */
fun Spinner.applyFocusWithShadow(
    view: FrameLayout,
  ) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        view.applyShadowColor()
        view.outlineProvider = RoundRectOutlineProvider
        this.onFocusChangeAction = { _, hasFocus ->
            view.setFocusElevation(
                hasFocus)
        }
    }
}
