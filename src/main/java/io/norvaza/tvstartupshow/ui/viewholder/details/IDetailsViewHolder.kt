/*
 * Contract for detail panels: update fills a view from an item, optionally showing a search
 * category.
 */
package io.norvaza.tvstartupshow.ui.viewholder.details

import io.norvaza.data.entity.category.base.Category

interface IDetailsViewHolder<T> {
    fun update(item: T, searchCategory: Category? = null)

    companion object {
        const val MARQUEE_DELAY_TIME_MS = 2000L
    }
}
