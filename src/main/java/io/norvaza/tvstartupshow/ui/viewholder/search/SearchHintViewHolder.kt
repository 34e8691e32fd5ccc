/*
 * Shows any Identifiable item as a hint card by its title. The base update must run first so that
 * hintText has been found.
 */
package io.norvaza.tvstartupshow.ui.viewholder.search

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R

class SearchHintViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    AbsHintViewHolder<Identifiable>(R.layout.search_hint_item_layout, inflater, parent) {

    override fun update(item: Identifiable) {
        super.update(item)
        hintText?.text = item.title
    }
}
