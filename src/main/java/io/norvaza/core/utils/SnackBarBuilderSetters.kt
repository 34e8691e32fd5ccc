/*
 * Setter functions for SnackBarUtils.Builder; each one assigns a single property and returns Unit,
 * so the calls cannot be chained.
 */
package io.norvaza.core.utils

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The builder's settings in the call form its users write: setMessageResId(id) sets messageResId.
 */
fun SnackBarUtils.Builder.setMessageResId(@StringRes resId: Int) {
    messageResId = resId
}

fun SnackBarUtils.Builder.setMessage(message: String) {
    // The receiver is needed here because the parameter has the same name; a bare message would
    // mean the read-only parameter.
    this.message = message
}

fun SnackBarUtils.Builder.setDrawableResId(@DrawableRes resId: Int) {
    drawableResId = resId
}

/**
 * Null is accepted and stored as it is.
 */
fun SnackBarUtils.Builder.setDrawable(drawable: Drawable?) {
    this.drawable = drawable
}

fun SnackBarUtils.Builder.setDuration(duration: Int) {
    this.duration = duration
}

fun SnackBarUtils.Builder.setCustomSnackBarPosition(customSnackBarPosition: Boolean) {
    this.customSnackBarPosition = customSnackBarPosition
}

fun SnackBarUtils.Builder.setParentView(parentView: View?) {
    this.parentView = parentView
}
