/*
 * Fills a live TV channel's detail panel. The title comes from the channel, and the subtitle and
 * time range come from the program airing now. Both text lines have their selection cleared and
 * then set again after a delay. The category line shows only when a search category is passed.
 */
package io.norvaza.tvstartupshow.ui.viewholder.details

import android.view.View

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvstartupshow.R

class LiveTvDetailsViewHolder(val view: View) : IDetailsViewHolder<LiveTv> {

    override fun update(item: LiveTv, searchCategory: Category?) {
        with(view) {
            findViewById<MaterialTextView>(R.id.title_text).text = item.title
            val currentTime = System.currentTimeMillis()
            // Program that is on air right now
            val program = item.programs.find { currentTime >= it?.start?.time.orZero() && currentTime <= it?.stop?.time.orZero() }
            findViewById<MaterialTextView>(R.id.subtitle_text).text = program?.title

            // Selection is cleared first so that the delayed callbacks below set it again after
            // 2000 ms on every update.
            findViewById<MaterialTextView>(R.id.title_text).isSelected = false
            findViewById<MaterialTextView>(R.id.subtitle_text).isSelected = false

            findViewById<MaterialTextView>(R.id.title_text).postDelayed({ findViewById<MaterialTextView>(R.id.title_text).isSelected = true }, IDetailsViewHolder.MARQUEE_DELAY_TIME_MS)
            findViewById<MaterialTextView>(R.id.subtitle_text).postDelayed({ findViewById<MaterialTextView>(R.id.subtitle_text).isSelected = true }, IDetailsViewHolder.MARQUEE_DELAY_TIME_MS)

            val startTimeStr = TimeUtils.getTimeString(program?.start)
            val stopTimeStr = TimeUtils.getTimeString(program?.stop)

            // "No info" is shown only when both strings are null or empty. If only one is missing,
            // the time format is still used with that empty or null part.
            findViewById<MaterialTextView>(R.id.time_text).text = if (startTimeStr.isNullOrEmpty() && stopTimeStr.isNullOrEmpty()) {
                context?.getString(R.string.no_info)
            } else {
                context?.getString(R.string.time, startTimeStr, stopTimeStr)
            }

            // Hidden when no search category is given, so a reused view doesn't keep an old
            // category.
            findViewById<MaterialTextView>(R.id.category_text).visibility = if (searchCategory == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            findViewById<MaterialTextView>(R.id.category_text).text = searchCategory?.title
        }
    }
}
