/*
 * Binds a Category into a focusable banner tile with a title, a banner image and a dim overlay.
 * When a branding color exists, update also applies a rounded focus frame, a shadow color and a
 * matching outline. setOnFocusChangedListener wraps the caller's callback: it recolors the title
 * and overlay and raises elevation before passing on the focus state.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.setFocusElevation
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.category_item_layout.view.*

class CategoryItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<Category>(R.layout.category_item_layout, inflater, parent) {
    override fun update(item: Category) {
        itemView.run {
            // Runs on every bind, and the cast requires the item's root view to be a FrameLayout.
            BrandingUtils.getColor()?.let { color ->
                (this as FrameLayout).foreground = DrawableUtils.getBackground(
                        frameFocusedColor = color,
                        cornerRadius = resources.getDimension(R.dimen.default_corner_radius),
                        strokeWidth = resources.getDimensionPixelSize(R.dimen.stroke_width)
                )
                applyShadowColor()
                // The rounded outline makes the elevation shadow follow the frame's corners.
                outlineProvider = RoundRectOutlineProvider
            }
        }

        with(itemView) {
            title_text.text = item.title

            val bannerUrl = item.bannerUrl

            // Posting defers the load until after layout, so measuredWidth holds the real width
            // instead of zero.
            post {
                ImageUtils.loadWithTransparent(context, bannerUrl, banner_image, measuredWidth)
            }

            // The overlay darkens only a real banner, so a null or blank URL hides it.
            blackout.visibility = if (bannerUrl.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
        super.setOnFocusChangedListener {
            itemView.run {
                val textColor = if (it) {
                    // With focus but no branding color, this returns early and skips the title,
                    // overlay and elevation changes, calling only the caller's callback.
                    BrandingUtils.getColor() ?: return@setOnFocusChangedListener onFocusChanged(it)
                } else {
                    context.getColorFromAttr(R.attr.colorOnPrimary)
                }
                title_text.setTextColor(textColor)

                // The overlay is darker when the tile is focused.
                val blackoutColor = (if (it) R.color.black_90 else R.color.black_70).toInt()
                blackout.background = ColorDrawable(ContextCompat.getColor(context, blackoutColor))

                // Elevation is set from the view's current focus state.
                setFocusElevation(hasFocus())
            }
            // The caller is notified only after the styling is done.
            onFocusChanged(it)
        }
    }
}
