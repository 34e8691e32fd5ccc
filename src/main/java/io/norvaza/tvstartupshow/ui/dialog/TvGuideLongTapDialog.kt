/*
 * Shows a long-press menu with three focusable rows: add or remove a channel from the list, set or
 * clear a reminder, and cancel. The layout is inflated in onCreate, and every view is bound in
 * show(). All rows are tinted with the brand colour, or the accent colour if none is set. A
 * focused row gets a rounded background of that colour at low alpha. Each action row calls its
 * callback and then dismisses. The dialog keeps no state of its own, so the labels only change if
 * a new dialog is built with new flags.
 */
package io.norvaza.tvstartupshow.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.tvstartupshow.R

class TvGuideLongTapDialog(
    context: Context,
    private val title: String,
    private val subtitle: String,
    private val isFavorite: Boolean,
    private val isReminder: Boolean,
    private val favoriteCallback: () -> Unit,
    private val reminderCallback: () -> Unit
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    companion object {
        /**
         * Alpha out of 255 for the focus background, so 25 is about 10% opacity.
         */
        private const val ALPHA_VALUE = 25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_guide_reminder_dialog_layout)
    }

    override fun show() {
        // super.show() must come first: on the first show it runs onCreate, which sets the layout,
        // and the findViewById calls below would find nothing without it.
        super.show()
        val color = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        // Keeps the colour's RGB and replaces its alpha with 25, so 0xFF2196F3 becomes 0x192196F3.
        val alphaColor = ColorUtils.setAlphaComponent(color, ALPHA_VALUE)
        findViewById<TextView>(R.id.title_text).text = title
        findViewById<TextView>(R.id.subtitle_text).text = subtitle
        // Only left-to-right layouts get an end ellipsis; in RTL the title keeps whatever
        // truncation the layout gives it.
        if (!context.isRtl()) {
            findViewById<TextView>(R.id.title_text).ellipsize = TextUtils.TruncateAt.END
        }


        // The label offers the opposite of the current state: remove when the channel is already a
        // favourite, add otherwise.
        if (isFavorite) {
            findViewById<TextView>(R.id.my_list_text).text =
                context.getString(R.string.reminder_remove_channel)
        } else {
            findViewById<TextView>(R.id.my_list_text).text =
                context.getString(R.string.reminder_add_channel)
        }
        // Filled star for a favourite, outlined star otherwise. The reminder row below changes
        // only its text, not its icon.
        findViewById<ImageView>(R.id.my_list_icon).setImageResource(
            if (isFavorite) {
                R.drawable.ic_star
            } else {
                R.drawable.ic_star_border
            }
        )
        findViewById<ImageView>(R.id.my_list_icon).setColorFilter(color)
        findViewById<TextView>(R.id.my_list_text).setTextColor(color)
        // Runs on every focus change, so each gain or loss of focus builds a new background
        // through getBackground.
        findViewById<LinearLayout>(R.id.my_list_button).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                v.background = getBackground(hasFocus, alphaColor)
            }
        findViewById<LinearLayout>(R.id.my_list_button).setOnClickListener {
            favoriteCallback()
            dismiss()
        }


        // Starts D-pad focus on the first row; this also fires the focus listener, so that row is
        // highlighted at once.
        findViewById<LinearLayout>(R.id.my_list_button).requestFocus()

        if (isReminder) {
            findViewById<TextView>(R.id.reminder_text).text = context.getString(R.string.reminder_remove)
        } else {
            findViewById<TextView>(R.id.reminder_text).text = context.getString(R.string.reminder_add)
        }
        findViewById<TextView>(R.id.reminder_text).setTextColor(color)
        findViewById<ImageView>(R.id.reminder_icon).setColorFilter(color)
        findViewById<LinearLayout>(R.id.reminder_button).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                v.background = getBackground(hasFocus, alphaColor)
            }
        findViewById<LinearLayout>(R.id.reminder_button).setOnClickListener {
            reminderCallback()
            dismiss()
        }

        findViewById<TextView>(R.id.cancel_text).setTextColor(color)
        findViewById<ImageView>(R.id.cancel_icon).setColorFilter(color)
        findViewById<LinearLayout>(R.id.cancel_button).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                v.background = getBackground(hasFocus, alphaColor)
            }
        // Cancel only closes the dialog; neither callback runs.
        findViewById<LinearLayout>(R.id.cancel_button).setOnClickListener {
            dismiss()
        }
    }


    /**
     * Focused: a new rounded GradientDrawable filled with focusColor. Not focused: the transparent
     * colour resource, which ContextCompat turns into a ColorDrawable.
     */
    private fun getBackground(hasFocus: Boolean, focusColor: Int): Drawable? {
        return if (hasFocus) {
            val drawable = GradientDrawable()
            drawable.cornerRadius =
                context.resources.getDimension(R.dimen.remove_recent_dialog_focus_corner_radius)
            drawable.setColor(focusColor)
            drawable
        } else {
            ContextCompat.getDrawable(context, R.color.transparent)
        }
    }
}
