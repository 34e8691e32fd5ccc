/*
 * Binds an avatar image URL to a grid cell and restyles the cell's frame whenever it gains or
 * loses focus. The image is loaded at the avatar_size dimension. A focus callback on the frame
 * swaps in a new stroke drawable each time and shows the shadow view only while the frame is
 * focused.
 */
package io.norvaza.tvstartupshow.ui.viewholder.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.avatar_item.view.*

class AvatarViewHolder(inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<String>(R.layout.avatar_item, inflater, parent) {

    override fun update(item: String) {
        with(itemView) {
            // Computed once per bind and captured by the focus callback; when
            // BrandingUtils.getColor() returns null, the theme accent color is used instead.
            val focusedColor = BrandingUtils.getColor() ?: ContextCompat.getColor(context, R.color.colorAccent)
            val transparentColor = ContextCompat.getColor(context, R.color.transparent)

            ImageUtils.loadWithTransparent(context, item, avatar_image, getDimension(R.dimen.avatar_size))

            avatar_frame.applyFocusWithShadow { _: View, isFocused: Boolean ->
                avatar_frame.foreground = DrawableUtils.getColoredStrokeDrawable(
                    if (isFocused) focusedColor else transparentColor,
                    getDimension(R.dimen.stroke_width),
                    getDimensionFloat(R.dimen.avatar_corner_radius))

                // GONE rather than INVISIBLE, so the shadow view takes up no layout space while
                // the frame is unfocused.
                shadow_view.visibility = if (isFocused) View.VISIBLE else View.GONE
            }
        }
    }
}
