/*
 * Fills a sport event's detail panel. The category title goes in the title line and the event
 * title goes in the subtitle. Both lines restart selection after the shared 2000 ms delay. The
 * date goes in the time line, and the category line is always hidden.
 */
package io.norvaza.tvstartupshow.ui.viewholder.details

import android.view.View

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvstartupshow.R

class SportEventDetailsViewHolder(val view: View) : IDetailsViewHolder<SportEvent> {

    override fun update(item: SportEvent, searchCategory: Category?) {
        with(view) {
            val titleText = findViewById<MaterialTextView>(R.id.title_text)
            titleText.text = item.categoryTitle
            titleText.isSelected = false
            titleText.postDelayed({ titleText.isSelected = true }, IDetailsViewHolder.MARQUEE_DELAY_TIME_MS)

            val subtitleText = findViewById<MaterialTextView>(R.id.subtitle_text)
            subtitleText.text = item.title
            subtitleText.isSelected = false
            subtitleText.postDelayed({ subtitleText.isSelected = true }, IDetailsViewHolder.MARQUEE_DELAY_TIME_MS)

            // searchCategory is ignored here, and the category line is hidden whatever is passed.
            findViewById<MaterialTextView>(R.id.category_text).visibility = View.GONE

            findViewById<MaterialTextView>(R.id.time_text).text = TimeUtils.getDateString2(item.date)
        }
    }
}
