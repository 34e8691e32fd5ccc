/*
 * Binds a Category to a checkbox row in a settings list. update sizes the checkbox from dimension
 * resources, replaces its left padding, and shows the item's title and enabled state. It then
 * passes the checkbox, a color resource and ComponentId.LIVE_TV_CATEGORIES_RECYCLER to the onFocus
 * callback given at construction. setOnFocusChangedListener wraps the adapter's listener so the
 * row's focus elevation is applied before the caller hears about the change.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.checkbox.MaterialCheckBox
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.setFocusElevation
import io.norvaza.tvstartupshow.R

class NewSelectCategoryViewHolder(inflater: LayoutInflater, parent: ViewGroup, private val onFocus: (view: MaterialCheckBox, color: Int, componentId: ComponentId) -> Unit) :
    AbsSimpleAdapter.ViewHolder<Category>(R.layout.live_tv_category_item, inflater, parent) {
    override fun update(item: Category) {
        with(itemView) {
            val checkbox: MaterialCheckBox = findViewById(R.id.checkbox)
            checkbox.width =
                checkbox.resources.getDimensionPixelSize(R.dimen.setting_item_width)
            checkbox.height =
                checkbox.resources.getDimensionPixelSize(R.dimen.setting_item_height)
            // Only the left padding is replaced; top, right and bottom keep whatever the layout or
            // an earlier bind set.
            checkbox.setPadding(
                checkbox.resources.getDimensionPixelSize(R.dimen.picker_column_horizontal_padding),
                checkbox.paddingTop, checkbox.paddingRight, checkbox.paddingBottom
            )
            checkbox.text = item.title
            checkbox.isChecked = item.isEnabled
            // Runs on every bind, not on focus, so the callback fires again each time the holder
            // is reused; the color passed is a resource id, not a resolved color.
            onFocus.invoke(checkbox, R.color.white_tv, ComponentId.LIVE_TV_CATEGORIES_RECYCLER)
            applyShadowColor()
            outlineProvider = RoundRectOutlineProvider
        }
    }

    override fun setOnFocusChangedListener(onFocusChanged: (hasFocus: Boolean) -> Unit) {
        // The order matters: setFocusElevation runs before the caller's callback, so the callback
        // sees the row already elevated or lowered.
        return super.setOnFocusChangedListener {
            with(itemView) {
                setFocusElevation(it)
                onFocusChanged.invoke(it)
            }
        }
    }
}
