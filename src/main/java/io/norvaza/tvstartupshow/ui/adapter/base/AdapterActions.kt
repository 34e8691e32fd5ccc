/*
 * Declares the click, long-click and focus callbacks an adapter exposes per item.
 */
package io.norvaza.tvstartupshow.ui.adapter.base

interface AdapterActions<T> {

    val onClick: (T) -> Unit
    val onLongClick: (T) -> Unit
    val onFocus: (T, Boolean) -> Unit
}
