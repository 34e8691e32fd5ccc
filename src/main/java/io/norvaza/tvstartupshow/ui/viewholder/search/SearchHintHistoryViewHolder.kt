/*
 * Shows a past search request as a hint card, writing its searchKeyword into the hint text after
 * the base class has bound and cached the views.
 */
package io.norvaza.tvstartupshow.ui.viewholder.search

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.data.entity.SearchRequest
import io.norvaza.tvstartupshow.R

class SearchHintHistoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    AbsHintViewHolder<SearchRequest>(R.layout.search_history_hint_item_layout, inflater, parent) {

    override fun update(item: SearchRequest) {
        super.update(item)
        hintText?.text = item.searchKeyword
    }
}
