/*
 * Renders a UserInfo as one text line: the title and a colon in bold, then a space and the content
 * in the normal style.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.tvstartupshow.R

class UserInfoViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<UserInfo>(R.layout.user_info_layout, inflater, parent) {
    override fun update(item: UserInfo) {
        with(itemView.findViewById<TextView>(R.id.text)) {
            val info = SpannableStringBuilder()
            val styleSpan = StyleSpan(Typeface.BOLD)
            with(info) {
                val start = length
                append(item.title + ":")
                // The span runs from start to the length after the append, so a title "Plan" gets
                // the five characters of "Plan:" in bold; with INCLUSIVE_EXCLUSIVE, the space and
                // content appended at the end stay outside the span.
                setSpan(styleSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(SPACE).append(item.content)
            }
            text = info
        }
    }

    companion object {
        private const val SPACE = " "
    }
}
