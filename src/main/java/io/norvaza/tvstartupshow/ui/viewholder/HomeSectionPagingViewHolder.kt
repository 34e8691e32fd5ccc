/*
 * Shows one home-screen section as a title above a horizontal, paged row of cards. The row's
 * RecyclerView is configured once in init. Each update call builds a fresh card adapter, attaches
 * it, and hands it together with the category's data flow to onCategoryLoaded. This class never
 * collects the flow itself.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.getDimension
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.disableJumpsOnBackScroll
import io.norvaza.tvstartupshow.ui.increasePrefetchItemCount
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder
import kotlinx.android.synthetic.main.home_section_item_layout.view.*
import kotlinx.coroutines.flow.Flow

class HomeSectionPagingViewHolder<T>(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.home_section_item_layout, parent, false)) where T : Identifiable, T : CardViewable, T : Favorable {
    /**
     * The adapter is set only by update; reading it before the first update would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CardViewablePagingDataAdapterWithPlaceholder<T>
    /**
     * This setup runs once per holder, so the item decoration is not added again on every bind and
     * the spacing does not stack.
     */
    init {
        (itemView.recycler_view).apply {
            increasePrefetchItemCount()
            disableJumpsOnBackScroll()
            val padding = resources.getDimension(R.dimen.padding_normal).toInt()
            addItemDecoration(HorizontalListItemDecoration(padding))
        }
    }

    fun update(
        category: PagingCategory<T>,
        onClick: (T) -> Unit,
        onLongClick: (T) -> Unit,
        onFocus: (T, Boolean) -> Unit,
        onCategoryLoaded: (adapter: CardViewablePagingDataAdapterWithPlaceholder<T>, flow: Flow<PagingData<T>>) -> Unit
    ) {
        // A new adapter is created on each bind, so cards from the previously bound category are
        // not carried into this row.
        adapter = CardViewablePagingDataAdapterWithPlaceholder(onClick = onClick, onLongClick = onLongClick, onFocus = onFocus)
        itemView.apply {
            title_text.text = category.category.title
            recycler_view.adapter = adapter
            // Only the bottom padding is set, which spaces this section from the one below it.
            setPaddingRelative(0, 0, 0, getDimension(R.dimen.margin_ten))
            onCategoryLoaded.invoke(adapter, category.dataFlow)
        }
    }
}
