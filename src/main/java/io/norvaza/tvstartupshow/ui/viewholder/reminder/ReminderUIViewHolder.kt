/*
 * Binds one reminder row, showing the channel logo, program title and time range, with a live bell
 * icon when the current clock lies inside the program's window. Focus on the content layout swaps
 * the card between a brand-coloured rounded background with raised elevation and a plain one, and
 * reports the reminder through onFocus. Clicks and long clicks are forwarded to the callbacks
 * passed to update. updateStatus forces the live icon without a full rebind.
 */
package io.norvaza.tvstartupshow.ui.viewholder.reminder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.data.ReminderWithDateUIModel.ReminderUi
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvstartupshow.R

class ReminderUIViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : ReminderViewHolder(R.layout.reminder_item, inflater, parent) {

    /**
     * The focus listener reads this property each time focus arrives, so reassigning it after
     * binding still takes effect on the next focus change.
     */
    var onFocus: (ReminderUi) -> Unit = {}

    override fun update(
        item: ReminderWithDateUIModel,
        onClick: (ReminderWithDateUIModel) -> Unit,
        onLongClick: (ReminderWithDateUIModel) -> Unit
    ) {
        // Null when the item is not a ReminderUi; listeners are still attached, but the data
        // fields keep whatever was bound before.
        val reminder = item as? ReminderUi

        val color = getBrandColor(itemView.context)
        // Built once per bind and captured by the focus listener, so gaining focus reuses this
        // drawable instead of creating one each time.
        val background = DrawableUtils.getBackground(color, cornerRadius = itemView.getDimensionFloat(R.dimen.default_corner_size))

        itemView.run {
            findViewById<FrameLayout>(R.id.reminder_layout).applyShadowColor()

            findViewById<LinearLayout>(R.id.content_layout).setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus) {
                    // Only ReminderUi items reach onFocus, while the background change below
                    // applies to any item.
                    reminder?.let {
                        onFocus(it)
                    }
                    findViewById<FrameLayout>(R.id.reminder_layout).run {
                        this.background = background
                        elevation = resources.getDimension(R.dimen.focus_elevation)
                    }
                } else {
                    findViewById<FrameLayout>(R.id.reminder_layout).run {
                        this.background = DrawableUtils.getBackground()
                        elevation = resources.getDimension(R.dimen.no_focus_elevation)
                    }
                }
            }

            findViewById<LinearLayout>(R.id.content_layout).setOnClickListener {
                onClick(item)
            }

            findViewById<LinearLayout>(R.id.content_layout).setOnLongClickListener {
                onLongClick(item)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }

            reminder?.let { data ->

                ImageUtils.loadWithTransparent(
                    context = itemView.context,
                    imageUrl = data.imageUrl,
                    target = findViewById(R.id.channel_logo),
                    size = getDimension(R.dimen.sport_events_card_logo_width)
                )

                findViewById<MaterialTextView>(R.id.program_title).text = data.programTitle
                findViewById<MaterialTextView>(R.id.program_time).text =
                    this.context.getString(
                        R.string.reminder_time_range,
                        TimeUtils.getTimeString(data.startTime),
                        TimeUtils.getTimeString(data.stopTime)
                    )

                val currentTime = System.currentTimeMillis()
                // A missing time becomes 0: with no stop time the range is 0..0 and never holds
                // the current time, while with no start time any moment before the stop time
                // counts as live.
                val startTime = data.startTime?.time ?: 0L
                val endTime = data.stopTime?.time ?: 0L

                // The range is inclusive, so at exactly the stop instant the row still shows the
                // live icon.
                if (currentTime in startTime..endTime) {
                    findViewById<ImageView>(R.id.icon_reminder).setImageResource(R.drawable.ic_reminder_live)

                    findViewById<ImageView>(R.id.icon_reminder).setColorFilter(
                        getBrandColor(
                            itemView.context
                        )
                    )
                } else {
                    findViewById<ImageView>(R.id.icon_reminder)
                        .setImageResource(R.drawable.ic_bell_fill_small)
                    findViewById<ImageView>(R.id.icon_reminder).setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.white_tv
                        )
                    )
                }


            }
        }
    }

    /**
     * Does not check the time or touch other fields; the caller decides when the program has
     * started.
     */
    fun updateStatus() {
        itemView.run {
            findViewById<ImageView>(R.id.icon_reminder).setImageResource(R.drawable.ic_reminder_live)

            findViewById<ImageView>(R.id.icon_reminder).setColorFilter(getBrandColor(itemView.context))
        }
    }
}
