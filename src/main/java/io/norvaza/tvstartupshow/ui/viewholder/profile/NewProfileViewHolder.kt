/*
 * Draws the "create new" cell, which ignores the bound BaseProfile and only reacts to focus. Each
 * update tints the frame's shadow, then installs a focus listener on the item view. On every focus
 * change that listener rebuilds the frame stroke and toggles the frame's elevation. It also colors
 * the icon and label with the branding color when focused, or white otherwise.
 */
package io.norvaza.tvstartupshow.ui.viewholder.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.setFocusElevation
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.new_profile_item.view.*

class NewProfileViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseProfileViewHolder(R.layout.new_profile_item, inflater, parent) {

    override fun update(item: BaseProfile) {
        val focusedColor = BrandingUtils.getColor() ?: ContextCompat.getColor(itemView.context, R.color.colorAccent)
        // Resting tint for the icon and the label only; the unfocused stroke uses transparent
        // instead.
        val notFocused = ContextCompat.getColor(itemView.context, R.color.white_tv)

        itemView.create_new_frame.applyShadowColor()

        itemView.setOnFocusChangeListener { _: View, isFocused: Boolean ->
            itemView.create_new_frame.foreground = DrawableUtils.getColoredStrokeDrawable(
                if (isFocused) focusedColor else ContextCompat.getColor(itemView.context, R.color.transparent),
                itemView.getDimension(R.dimen.stroke_width),
                itemView.getDimensionFloat(R.dimen.avatar_corner_radius))

            itemView.create_new_frame.setFocusElevation(isFocused)
            itemView.create_new_image.setColorFilter(if (isFocused) focusedColor else notFocused)
            itemView.create_new_text.setTextColor(if (isFocused) focusedColor else notFocused)
        }

        // Starts the frame flat on every bind; setting a listener does not invoke it, so elevation
        // rises only on the next focus change.
        itemView.create_new_frame.elevation = 0f
    }
}
