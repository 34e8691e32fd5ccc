/*
 * TV show detail panel: after the shared fields, it hides the duration line and shows the season
 * count as a pluralized string.
 */
package io.norvaza.tvstartupshow.ui.viewholder.details.main

import android.view.View

import com.google.android.material.textview.MaterialTextView

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvstartupshow.R

class TvShowDetailsViewHolder(override val view: View) : AbsMainDetailsViewHolder<TvShow>(view) {

    override fun update(item: TvShow, searchCategory: Category?) {
        super.update(item, searchCategory)
        with(view) {
            // Visibility is set on every update because a reused view may have had either line
            // hidden. The seasons line is made visible before its text is set.
            findViewById<MaterialTextView>(R.id.duration_text).visibility = View.GONE
            findViewById<MaterialTextView>(R.id.seasons_text).visibility = View.VISIBLE
            findViewById<MaterialTextView>(R.id.seasons_text).text = context.resources.getQuantityString(
                R.plurals.seasons_count, item.seasonsCount, item.seasonsCount
            )
        }
    }
}
