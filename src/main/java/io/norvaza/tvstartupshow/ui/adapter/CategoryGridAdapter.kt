/*
 * Only creates the tiles, handing each view holder the parent's inflater and the parent; the list
 * data and binding stay with AbsSimpleAdapter.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvstartupshow.ui.viewholder.CategoryItemViewHolder

/**
 * Genre tiles of the search screen.
 */
class CategoryGridAdapter : AbsSimpleAdapter<Category, CategoryItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        return CategoryItemViewHolder(LayoutInflater.from(parent.context), parent)
    }
}
