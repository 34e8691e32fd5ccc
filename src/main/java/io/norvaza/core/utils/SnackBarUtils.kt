/*
 * Builds and immediately shows a restyled Material Snackbar from a Kotlin DSL. Context.snackBar or
 * Fragment.snackBar creates a Builder and runs the caller's block on it. build() then checks the
 * message and passes the Builder to a new SnackBarUtils. showSnackBar attaches the bar to the
 * activity's content view, restyles the container and text, shows it and then hides the keyboard.
 * The Builder is the only state; dimension and text-size resources are read lazily from its
 * context on first use.
 */
package io.norvaza.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.crashlytics.internal.common.CommonUtils
import io.norvaza.core.R

//___ Snack Bar Custom Config

class SnackBarUtils private constructor(private val builder: Builder) {

    companion object {

        private const val IMAGE_SCALE_SIZE = 1.2

        @SuppressLint("PrivateResource")
        fun Context.snackBar(block: Builder.() -> Unit): Snackbar =
            Builder(this)
                .apply(block)
                .build()

        /**
         * requireContext throws IllegalStateException when the fragment is not attached.
         */
        fun Fragment.snackBar(block: Builder.() -> Unit): Snackbar =
            Builder(requireContext())
                .apply(block)
                .build()

    }

    private val snackBarTextSize by lazy {
        builder.context.resources.getInteger(R.integer.snack_bar_text_size).toFloat()
    }

    private val snackBarBottomMargin by lazy {
        builder.context.resources.getDimensionPixelSize(R.dimen.snack_bar_bottom_margin)
    }

    private val drawablePadding by lazy {
        builder.context.resources.getDimensionPixelSize(R.dimen.snack_bar_drawable_padding)
    }

    fun showSnackBar(): Snackbar {
        // builder.context must be an AppCompatActivity; any other Context fails this cast with
        // ClassCastException.
        val snackBar = Snackbar.make(
            (builder.context as AppCompatActivity)
                .findViewById<View>(android.R.id.content)!!,
            builder.message,
            builder.duration
        )
        // Styling runs before show, so the bar is displayed already restyled; the keyboard is
        // hidden only after showing.
        setupSnackBar(snackBar.view)
        setupTextView(snackBar.view)
        snackBar.show()
        hideKeyboard()
        return snackBar
    }

    private fun setupSnackBar(view: View) {
        val snackBarView = view as ViewGroup
        // The Snackbar's root view holds a SnackbarContentLayout as its first child; the
        // background drawable goes on that child and the root's own background is cleared.
        with(snackBarView[0] as SnackbarContentLayout) {
            background = ContextCompat.getDrawable(
                snackBarView.context,
                R.drawable.snackbar_background
            )
            snackBarView.background = null
            setNewMarginBottom(snackBarBottomMargin)
            manageClicks(snackBarView, this)
            // Width becomes WRAP_CONTENT before positioning, so positionCustom centers on the
            // bar's own measured width.
            setupSnackBarWidth(snackBarView)
            when (builder.customSnackBarPosition) {
                true -> positionCustom(snackBarView)
                false -> positionBottomCenter(snackBarView)
            }
        }
    }

    /**
     * Set onTouch to parent and son to manage clicks when snackBar is showing:
     * touches on the snackBar content are consumed, touches on the parent
     * are passed on as a click.
     *
     * @param snackBarView The snackBar view to manage clicks
     * @param snackBar The snackBar content view
     */

    @SuppressLint("ClickableViewAccessibility")
    private fun manageClicks(snackBarView: ViewGroup, snackBar: View) {
        snackBar.setOnTouchListener { _, _ ->
            true
        }
        // Neither listener checks the event action, so every touch event on the outer view, down
        // as well as up, calls performClick.
        snackBarView.setOnTouchListener { _, _ ->
            snackBarView.performClick()
            false
        }
    }

    private fun setupSnackBarWidth(snackBarView: ViewGroup) {
        (snackBarView.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Anchor the snackBar to the bottom and center it horizontally
     * within its parent once it is laid out.
     *
     * @param snackBarView The snackBar view to position
     */

    private fun positionCustom(snackBarView: ViewGroup) {
        // post defers this until after layout, when both widths are known. Example: parent width
        // 1080 and bar width 600 give margin 540 and x = 540 - 300 = 240. With no View parent the
        // margin is 0, so x becomes minus half the bar's width.
        snackBarView.post {
            val rootView = snackBarView.parent as? View
            val margin = rootView.run { this?.width?.div(2) ?: 0 }
            snackBarView.x = (margin - (snackBarView.width / 2)).toFloat()
        }
        (snackBarView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.BOTTOM
        }
    }

    private fun positionBottomCenter(snackBarView: ViewGroup) {
        (snackBarView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
    }

    private fun setupTextView(parentView: View) {
        val textView = parentView.findViewById<TextView>(
            com.google.android.material.R.id.snackbar_text
        )!!
        // The drawable is sized from the text's line height and IMAGE_SCALE_SIZE.
        // setCompoundDrawablesRelative keeps a drawable's current bounds, so that size is what
        // shows.
        builder.drawable.resize(textView.lineHeight, IMAGE_SCALE_SIZE)
        textView.setCompoundDrawablesRelative(builder.drawable, null, null, null)
        textView.compoundDrawablePadding = drawablePadding
        textView.textSize = snackBarTextSize
        textView.gravity = Gravity.CENTER
        textView.setTextColor(
            textView.context.getColorFromAttr(R.attr.colorOnPrimary)
        )
    }

    private fun hideKeyboard() {
        // The keyboard is hidden only when the caller set parentView.
        builder.parentView?.let {
            CommonUtils.hideKeyboard(builder.context, it)
        }
    }

    class Builder(val context: Context) {

        @StringRes
        var messageResId: Int = -1
            set(value) {
                field = value
                message = context.getString(value)
            }

        @DrawableRes
        var drawableResId: Int = -1
            set(value) {
                field = value
                drawable = ContextCompat.getDrawable(context, value)
            }

        var message: String = ""

        @BaseTransientBottomBar.Duration
        var duration = Snackbar.LENGTH_SHORT

        var parentView: View? = null

        var drawable: Drawable? = null

        var customSnackBarPosition: Boolean = false

        fun build(): Snackbar {
            // A blank message throws IllegalArgumentException before anything is shown, so the
            // block must set message or messageResId.
            require(message.isNotBlank()) {
                "Message must not be blank"
            }
            return SnackBarUtils(this).showSnackBar()
        }

    }

}
