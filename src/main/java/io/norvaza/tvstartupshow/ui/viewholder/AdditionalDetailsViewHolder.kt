/*
 * Fills five labelled detail rows (creator, writer, director, genre, cast) from an
 * AdditionalDetailsHolder, each showing its localized label, two spaces, then the value. update
 * looks up each TextView and label string under the held view and hands them to updateText, which
 * sets the text and visibility.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.tvstartupshow.R

class AdditionalDetailsViewHolder(val view: View) {

    companion object {
        private const val N_A_TEXT = "n,A"
    }

    fun update(info: AdditionalDetailsHolder) {

        with(info) {

            updateText(creator, view.resources.getString(R.string.details_creator), view.findViewById(R.id.creator_text))
            updateText(writer, view.resources.getString(R.string.details_writer), view.findViewById(R.id.writer_text))
            updateText(director, view.resources.getString(R.string.details_director), view.findViewById(R.id.director_text))
            updateText(genres, view.resources.getString(R.string.details_genre), view.findViewById(R.id.genre_text))
            updateText(cast, view.resources.getString(R.string.details_cast), view.findViewById(R.id.cast_text))
        }
    }

    private fun updateText(text: String?, startText: String, view: TextView) {
        // Text is rewritten only when the view already shows non-blank text, but visibility is set
        // either way: a null, blank or N_A_TEXT value hides the row.
        if (view.text.isNotBlank())
            view.text = SpannableStringBuilder().append("$startText  $text")
        view.visibility = if (text.isNullOrBlank() || text == N_A_TEXT) View.GONE else View.VISIBLE
    }
}
