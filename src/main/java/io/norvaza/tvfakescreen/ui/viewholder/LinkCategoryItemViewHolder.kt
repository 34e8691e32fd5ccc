/*
 * Binds a Category title into a clickable text item, and the owner toggles its selected look
 * through isSelected.
 */
package io.norvaza.tvfakescreen.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvfakescreen.R

@SuppressLint("NonConstantResourceId")
class LinkCategoryItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<Category>(R.layout.link_category_item_layout, inflater, parent) {

    var isSelected: Boolean = false
        set(value) {
            field = value
            // Copies the flag onto the text view so its state-based drawables follow the
            // selection.
            itemView.findViewById<MaterialTextView>(R.id.link_category_item_text).isSelected = value
        }

    var onItemClick: () -> (Unit) = {}

    override fun update(item: Category) {
        val title = itemView.findViewById<MaterialTextView>(R.id.link_category_item_text)
        title.text = item.title

        // onItemClick is read when the click happens, so a callback assigned after update is still
        // used.
        title.setOnClickListener {
            onItemClick()
        }
    }
}
