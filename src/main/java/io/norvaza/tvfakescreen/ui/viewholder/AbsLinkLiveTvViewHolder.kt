/*
 * Binds a LiveTv channel into a card: banner image with a placeholder overlay, the title, and the
 * program airing now. Subclasses only choose the layout, and update redoes all binding each time a
 * holder is reused. Focus changes go through applyFocusWithShadow, which calls onFocus and
 * recolours the content background. A frame is shown on the focused card, built after binding.
 */
package io.norvaza.tvfakescreen.ui.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvcoreui.ui.loadLinkLiveTvImage
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvfakescreen.R
import io.norvaza.tvfakescreen.utils.FakeScreenOutlineProvider

@SuppressLint("NonConstantResourceId")
abstract class AbsLinkLiveTvViewHolder(
    @LayoutRes layoutId: Int,
    open val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<LiveTv>(layoutId, inflater, parent) {

    /**
     * This is lazy because context is open and subclasses override it, so reading it while the
     * base class is still being built would see an unset field. It is read on the first update and
     * then cached.
     */
    private val ambientShadowColor by lazy { ContextCompat.getColor(context, R.color.colorAccent) }
    /**
     * The owner sets this. The default does nothing, so focus changes that come before it is set
     * are dropped.
     */
    var onFocus: (liveTv: LiveTv, isFocus: Boolean) -> Unit = { _, _ -> }

    override fun update(item: LiveTv) {
        val linkBannerImage = itemView.findViewById<ShapeableImageView>(R.id.banner_image)
        // The overlay stays visible until the image loader runs its callback, which calls
        // hidePlaceholder.
        showPlaceholder()
        linkBannerImage.loadLinkLiveTvImage(item.imageUrl) {
            hidePlaceholder()
        }

        // Set this before applyFocusWithShadow below, which reads itemView.outlineProvider inside
        // apply.
        itemView.outlineProvider = FakeScreenOutlineProvider()

        itemView.findViewById<MaterialTextView>(R.id.title_text).text = item.title

        // The program that is on air right now, if any
        val currentTime = System.currentTimeMillis()
        val currentProgram = item.programs.firstOrNull {
            // A null start or stop counts as 0. A missing start gives 0..stop, which matches any
            // time before stop. A missing stop, for example start 1000 and stop 0, gives an empty
            // range that never matches.
            currentTime in it?.start?.time.orZero()..it?.stop?.time.orZero()
        }

        val programTitleText = itemView.findViewById<MaterialTextView>(R.id.program_title_text)
        programTitleText.text = currentProgram?.title ?: itemView.context.getString(R.string.no_info)

        val focusColor = ContextCompat.getColor(itemView.context, R.color.blue)
        itemView.apply {
            applyFocusWithShadow(
                ambientShadowColor = ambientShadowColor,
                outlineProvider = outlineProvider
            ) { _, focus ->
                onFocus(item, focus)
                val color = if (focus) ColorDrawable(focusColor)
                else ColorDrawable(ContextCompat.getColor(itemView.context, R.color.dark_gray))
                itemView.findViewById<ConstraintLayout>(R.id.content_layout).background = color
            }

            // This runs later from the view's message queue, not during binding.
            post {
                val strokeWidth = resources.getDimension(R.dimen.stroke_width).toInt()
                val backgroundShape = DrawableUtils.getBackground(
                    frameFocusedColor = focusColor,
                    strokeWidth = strokeWidth
                )

                (this as? FrameLayout)?.foreground = StateListDrawable().apply {
                    // Only the focused state has a drawable, so unfocused cards show no frame. The
                    // cast skips this when itemView is not a FrameLayout.
                    addState(intArrayOf(android.R.attr.state_focused), backgroundShape)
                }
            }
        }
    }

    private fun showPlaceholder() {
        itemView.findViewById<FrameLayout>(R.id.link_placeholder_foreground).visibility =
            View.VISIBLE
    }

    private fun hidePlaceholder() {
        itemView.findViewById<FrameLayout>(R.id.link_placeholder_foreground).visibility =
            View.GONE
    }

    fun setNextFocus(nextFocusId: Int) {
        itemView.nextFocusUpId = nextFocusId
    }

}
