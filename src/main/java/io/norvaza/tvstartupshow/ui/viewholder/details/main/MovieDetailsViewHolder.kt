/*
 * Movie detail panel: after the shared fields, it hides the seasons line and shows the duration
 * formatted as hours and minutes.
 */
package io.norvaza.tvstartupshow.ui.viewholder.details.main

import android.view.View

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvstartupshow.R

class MovieDetailsViewHolder(override val view: View) : AbsMainDetailsViewHolder<Movie>(view) {

    override fun update(item: Movie, searchCategory: Category?) {
        super.update(item, searchCategory)
        with(view) {
            // Runs after super.update, so only the movie-specific lines are changed here.
            findViewById<MaterialTextView>(R.id.seasons_text).visibility = View.GONE
            findViewById<MaterialTextView>(R.id.duration_text).text = TimeUtils.getHourMin(item.duration)
        }
    }
}
