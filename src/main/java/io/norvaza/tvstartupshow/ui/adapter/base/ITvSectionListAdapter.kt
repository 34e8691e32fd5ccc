/*
 * Sectioned list adapter contract: reassignable per-item callbacks, plus update taking a list of
 * PagingCategory sections.
 */
package io.norvaza.tvstartupshow.ui.adapter.base

import io.norvaza.core.enums.PagingCategory

interface ITvSectionListAdapter<T : Any> {

    var onClick: (T) -> Unit
    var onLongClick: (T) -> Unit
    var onFocus: (T, Boolean) -> Unit

    fun update(data: List<PagingCategory<T>>)
}
