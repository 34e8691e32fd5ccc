/*
 * Labels the time row in 30-minute steps. Each position's time is startUtcMillis plus position
 * times the step, shown as HH:mm. Each label's width comes from ProgramGuideUtil for 30 minutes,
 * so labels line up with cells sized the same way. The start is the current time floored to the
 * half hour until update sets it and rebinds every label.
 */
package io.norvaza.tvguideview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.tvguideview.utils.ProgramGuideUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Half-hour labels of the time row, from the table's start over the 36 hours it spans. */
class ProgramGuideTimeListAdapter : RecyclerView.Adapter<ProgramGuideTimeListAdapter.TimeViewHolder>() {

    private val step = TimeUnit.MINUTES.toMillis(30)
    /**
     * The formatter keeps the JVM default time zone in effect when this adapter is built, so
     * labels show that zone's clock.
     */
    private val format = SimpleDateFormat("HH:mm", Locale.US)
    private var startUtcMillis = ProgramGuideUtil.floorTime(System.currentTimeMillis(), step)

    fun update(startUtcMillis: Long) {
        this.startUtcMillis = startUtcMillis
        notifyDataSetChanged()
    }

    /**
     * 36 hours divided by 30 minutes gives 72 labels.
     */
    override fun getItemCount() = (TimeUnit.HOURS.toMillis(36) / step).toInt()

    override fun getItemViewType(position: Int) = R.layout.program_guide_item_time

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TimeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.program_guide_item_time, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        val time = startUtcMillis + position * step
        // With widthPerHour 300, the width is 1 800 000 × 300 / 3 600 000 = 150 px.
        holder.text.layoutParams.width = ProgramGuideUtil.convertMillisToPixel(step)
        holder.text.text = format.format(Date(time))
    }

    class TimeViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
