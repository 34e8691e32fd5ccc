/*
 * Binds a rounded, focusable hint card for search suggestion lists and recolours it when focus
 * moves. update looks up the text and image views on every bind and stores them in the shared
 * fields. Subclasses therefore call super.update before writing text, and the focus listener only
 * recolours after at least one bind. D-pad neighbours are set separately through the next-focus
 * setters.
 */
package io.norvaza.tvstartupshow.ui.viewholder.search

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R

open class AbsHintViewHolder<T>(layoutId: Int, inflater: LayoutInflater, parent: ViewGroup) :
    AbsSimpleAdapter.ViewHolder<T>(layoutId, inflater, parent) {

    protected var hintText: MaterialTextView? = null

    @JvmField
    protected var hintImage: View? = null

    override fun update(item: T) {
        (itemView as FrameLayout).apply {
            clipToOutline = true
            hintText = findViewById(R.id.hintText)
            hintImage = findViewById(R.id.hintImage)
            // With no branding colour, no focus frame is drawn.
            BrandingUtils.getColor()?.let { color ->
                foreground = DrawableUtils.getBackground(strokeWidth = resources.getDimensionPixelSize(R.dimen.stroke_width), frameFocusedColor = color, cornerRadius = resources.getDimension(R.dimen.default_corner_radius))
            }
        }
    }

    override fun setOnFocusChangedListener(onFocusChanged: (hasFocus: Boolean) -> Unit) {
        // A focused card takes the branding colour for its text and image tint, and an unfocused
        // card uses white. With no branding colour the views keep their colours, but the caller's
        // callback still runs.
        itemView.applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider) { _, hasFocus ->
            BrandingUtils.getColor()?.let { color ->
                val primaryColor = color
                val secondaryColor = ContextCompat.getColor(itemView.context, R.color.white)

                val textColor = if (hasFocus) primaryColor else secondaryColor
                hintText?.setTextColor(textColor)
                hintImage?.backgroundTintList = ColorStateList.valueOf(textColor)
            }
            onFocusChanged(hasFocus)
        }
    }

    fun setNextFocusUp(id: Int) {
        itemView.nextFocusUpId = id
    }

    fun setNextFocusEnd(id: Int) {
        itemView.apply {
            // "End" means right in left-to-right layouts and left in right-to-left layouts.
            if (context.isRtl()) nextFocusLeftId = id else nextFocusRightId = id
        }
    }

}
