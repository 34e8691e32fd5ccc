/*
 * Compound LinearLayout that inflates feature_changelog_item into itself and lets callers fill its
 * title and description text views.
 */
package io.norvaza.tvchangelog.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import io.norvaza.tvchangelog.R

class FeatureChangelogItem constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

	init {
		inflate(context, R.layout.feature_changelog_item, this)
	}

	/**
	 * Looks the view up on each call, and a null text leaves it empty.
	 */
	fun setTitle(text: String?) = findViewById<AppCompatTextView>(R.id.title_text_view).run { this.text = text }

	fun setFeature(text: String?) = findViewById<AppCompatTextView>(R.id.description_text_view).run { this.text = text }

}
