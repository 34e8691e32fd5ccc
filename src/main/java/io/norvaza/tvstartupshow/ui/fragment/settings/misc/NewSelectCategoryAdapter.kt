/*
 * Binds Category items into check-box view holders, giving each new holder the focus color
 * callback and attaching a click callback only to the item bound at position 0.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.checkbox.MaterialCheckBox
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category

class NewSelectCategoryAdapter : AbsSimpleAdapter<Category, NewSelectCategoryViewHolder>() {
    /**
     * Passed into each holder when it is created, so reassigning it later only affects holders
     * created afterwards.
     */
    var onFocusColor: (MaterialCheckBox.(Int, ComponentId) -> Unit) = { _: Int, _: ComponentId -> }
    var onClickFirstListener: () -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewSelectCategoryViewHolder {
        return NewSelectCategoryViewHolder(LayoutInflater.from(parent.context), parent, onFocusColor)
    }

    override fun onBindViewHolder(holder: NewSelectCategoryViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == 0) {
            // The wrapper reads onClickFirstListener at click time, so reassigning the property
            // takes effect for holders already bound.
            holder.setOnClickListener { onClickFirstListener() }
        }
    }
}
