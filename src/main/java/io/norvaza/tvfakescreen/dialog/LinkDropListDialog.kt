/*
 * Full-screen dialog with a vertical list of categories. The selected index is not stored:
 * selectedItemCallback is asked at each bind and when the list opens, so the highlight follows the
 * caller's state. A click reports the row's position to onItemClick and closes the dialog.
 */
package io.norvaza.tvfakescreen.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvfakescreen.R
import io.norvaza.tvfakescreen.ui.viewholder.LinkCategoryItemViewHolder

/** Lists the playlist's categories for picking one; the selected row is highlighted and focused. */
class LinkDropListDialog(
    context: Context,
    private val categories: List<Category>,
    private val onItemClick: (Int) -> Unit,
    private val selectedItemCallback: () -> Int
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog_DropListDialog) {

    private val categoriesAdapter = object : AbsSimpleAdapter<Category, LinkCategoryItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LinkCategoryItemViewHolder(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: LinkCategoryItemViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // A negative or out-of-range index highlights no row.
            holder.isSelected = position == selectedItemCallback()
            // The position is captured at bind time and passed to the caller before the dialog
            // closes.
            holder.onItemClick = {
                onItemClick(position)
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.dialog_season_drop_list_layout, null))
        with(findViewById<RecyclerView>(R.id.link_season_recycler_view)) {
            layoutManager = LinearLayoutManager(context)
            adapter = categoriesAdapter
            addItemDecoration(VerticalListItemDecoration(resources.getDimensionPixelSize(R.dimen.default_margin_medium)))
            // The data is set after the adapter is attached, so the list fills as soon as it is
            // laid out.
            categoriesAdapter.update(categories)
            // coerceAtLeast keeps a negative index, such as -1 for no selection, on the first row.
            scrollToPosition(selectedItemCallback().coerceAtLeast(0))
        }
    }
}
