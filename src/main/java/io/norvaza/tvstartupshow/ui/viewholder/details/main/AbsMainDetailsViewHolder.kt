/*
 * Shared base that fills the common detail fields of any MainDetailsHolder: title, search
 * category, year, IMDb rating and votes, age rating icon and description. Subclasses call
 * super.update first and then set their own duration or seasons lines. Every optional field is
 * hidden or cleared when its value is missing, so a reused view shows no old data.
 */
package io.norvaza.tvstartupshow.ui.viewholder.details.main

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.getFormattedNumber
import io.norvaza.core.utils.isRtl
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.tvcoreui.ui.toDrawable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.viewholder.details.IDetailsViewHolder

abstract class AbsMainDetailsViewHolder<T : MainDetailsHolder>(open val view: View) : IDetailsViewHolder<T> {

    override fun update(item: T, searchCategory: Category?) {
        with(view) {
            val titleText = findViewById<MaterialTextView>(R.id.title_text)
            titleText.text = item.title
            titleText.isSelected = false
            // Uses this class's own private delay constant, which has the same 2000 ms value as
            // the interface constant.
            titleText.postDelayed({ titleText.isSelected = true }, MARQUEE_DELAY_TIME_MS)

            findViewById<MaterialTextView>(R.id.category_text).visibility = if (searchCategory == null) View.GONE else View.VISIBLE
            findViewById<MaterialTextView>(R.id.category_text).text = searchCategory?.title
            findViewById<MaterialTextView>(R.id.year_text).text = item.releaseYear?.toString()
            findViewById<MaterialTextView>(R.id.imdb_rating).text = item.imdbRating?.toString()

            // When imdbVotes is null, the votes view is hidden.
            item.imdbVotes?.let {
                // imdbVotes is converted to Int before formatting. A value of 0 or below hides the
                // view but still writes the formatted text.
                val imdbVotesNumber = it.toInt()
                findViewById<MaterialTextView>(R.id.imdb_votes).visibility = if (imdbVotesNumber > 0) View.VISIBLE else View.GONE
                // In right-to-left locales, every '.' in the formatted number becomes ','. For
                // example, "12.5" would show as "12,5".
                findViewById<MaterialTextView>(R.id.imdb_votes).text = if (context.isRtl()) getFormattedNumber(imdbVotesNumber).replace(".", ",") else getFormattedNumber(imdbVotesNumber)
            } ?: run {
                findViewById<MaterialTextView>(R.id.imdb_votes).visibility = View.GONE
                // The text is cleared as well as hidden, so old votes don't remain in the view.
                findViewById<MaterialTextView>(R.id.imdb_votes).text = null
            }

            val ageRatingRes = item.ageRating.toDrawable()
            findViewById<ImageView>(R.id.age_rating).setImageResource(ageRatingRes)

            // The safe call skips this block when the layout has no description_text view.
            findViewById<TextView>(R.id.description_text)?.apply {
                // End ellipsis is applied only in left-to-right layouts. In right-to-left layouts,
                // ellipsize is set to null.
                ellipsize = if (context?.isRtl() == true) null else TextUtils.TruncateAt.END
                text = item.description
            }

            // The whole rating container is hidden only when imdbRating is null. The rating text
            // on its own is set from the same value above.
            findViewById<View>(R.id.imdb_rating_view).visibility = if (item.imdbRating == null) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val MARQUEE_DELAY_TIME_MS = 2000L
    }
}
