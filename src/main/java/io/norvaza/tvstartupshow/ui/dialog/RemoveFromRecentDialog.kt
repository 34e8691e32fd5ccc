/*
 * Shows a fullscreen action menu for a recently watched item with three buttons: toggle my list,
 * remove from recent, and cancel. The labels, icons and tints are chosen in show() from isFavorite
 * and the branding colour, which falls back to colorAccent. Each button gets the same focus
 * background from getBackground. The two action buttons run their callback and then dismiss;
 * cancel only dismisses. The callbacks are supplied by the caller, and this dialog only decides
 * when they fire.
 */
package io.norvaza.tvstartupshow.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.remove_from_recent_dialog_layout.*

class RemoveFromRecentDialog(
    context: Context,
    private val title: String,
    private val isFavorite: Boolean,
    private val favoriteCallback: () -> Unit,
    private val removeFromRecentCallback: () -> Unit
): Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    companion object {
        /**
         * Alpha out of 255 for the focused fill, so 25 is about 10% opacity.
         */
        private const val ALPHA_VALUE = 25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remove_from_recent_dialog_layout)
    }

    override fun show() {
        // Runs onCreate on first display, so the layout views referenced below exist only after
        // this.
        super.show()

        val color = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        val darkenedColor = ColorUtils.setAlphaComponent(color, ALPHA_VALUE)

        title_text.text = title
        // End ellipsizing is applied only for left-to-right layouts; in RTL the title keeps
        // whatever truncation the layout defines.
        if (!context.isRtl()) {
            title_text.ellipsize = TextUtils.TruncateAt.END
        }

        // The label reflects the current state: a favorite offers removal and a non-favorite
        // offers adding. It is set once per show, so it does not update after a click.
        my_list_text.text = if (isFavorite) {
            context.getString(R.string.button_remove_from_my_list)
        } else {
            context.getString(R.string.button_add_to_my_list)
        }
        // A filled star marks a favorite and an outlined star a non-favorite, tinted with the same
        // colour as the text.
        my_list_icon.setImageResource(if (isFavorite) R.drawable.ic_star else R.drawable.ic_star_border)
        my_list_icon.setColorFilter(color)
        my_list_text.setTextColor(color)
        my_list_button.setOnFocusChangeListener { view, hasFocus ->
            view.background = getBackground(hasFocus, darkenedColor)
        }
        // The caller is expected to do the toggle itself. This only signals the press and closes.
        my_list_button.setOnClickListener {
            favoriteCallback()
            dismiss()
        }
        // The my list button gets initial focus, and its listener is already attached, so it
        // starts highlighted.
        my_list_button.requestFocus()

        remove_from_recent_text.setTextColor(color)
        remove_from_recent_icon.setColorFilter(color)
        remove_from_recent_button.setOnFocusChangeListener { view, hasFocus ->
            view.background = getBackground(hasFocus, darkenedColor)
        }
        // The callback fires before dismiss, matching the order used by the my list button.
        remove_from_recent_button.setOnClickListener {
            removeFromRecentCallback()
            dismiss()
        }

        cancel_text.setTextColor(color)
        cancel_icon.setColorFilter(color)
        cancel_button.setOnFocusChangeListener { view, hasFocus ->
            view.background = getBackground(hasFocus, darkenedColor)
        }
        // Cancel does nothing but close, leaving both callbacks uncalled.
        cancel_button.setOnClickListener { dismiss() }
    }

    private fun getBackground(
        hasFocus: Boolean,
        focusColor: Int
    ): Drawable? {
        // Focused creates a fresh rounded drawable in focusColor. Unfocused uses the transparent
        // colour resource.
        return if (hasFocus) {
            GradientDrawable().apply {
                cornerRadius = context.resources.getDimension(R.dimen.remove_recent_dialog_focus_corner_radius)
                setColor(focusColor)
            }
        } else {
            ContextCompat.getDrawable(context, R.color.transparent)
        }
    }
}
