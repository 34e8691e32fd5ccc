/*
 * Shows home-screen sections, one row per PagingCategory, each drawn by a
 * HomeSectionPagingViewHolder. update replaces all categories and redraws every row. On bind, each
 * holder receives its category plus the four callbacks held here. Callbacks are read at bind time,
 * so assign them before the first update; rows already bound keep the handlers they were given.
 * Every holder created is also kept in holderList.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.setAll
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.adapter.base.ITvSectionListAdapter
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.viewholder.HomeSectionPagingViewHolder

import kotlinx.coroutines.flow.Flow

class HomeSectionPagingListAdapter<T>(
) : RecyclerView.Adapter<HomeSectionPagingViewHolder<T>>(), ITvSectionListAdapter<T>
    where T : Identifiable, T : CardViewable, T : Favorable {

    /**
     * Position N in the outer list shows dataList[N].
     */
    private val dataList: MutableList<PagingCategory<T>> = mutableListOf()
    /**
     * A holder is added each time one is created, and nothing here removes it, so the list grows
     * with every holder RecyclerView inflates.
     */
    private val holderList: MutableList<HomeSectionPagingViewHolder<T>> = mutableListOf()

    override var onClick: (T) -> Unit = {}
    override var onLongClick: (T) -> Unit = {}
    override var onFocus: (T, Boolean) -> Unit = { _, _ -> }
    /**
     * It is handed to every row holder on bind together with the row's inner paging adapter and
     * data flow, so the caller can connect the two.
     */
    var onCategoryLoaded: (CardViewablePagingDataAdapterWithPlaceholder<T>,
                           Flow<PagingData<T>>)
    -> Unit = { _, _ -> }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): HomeSectionPagingViewHolder<T> {
        return HomeSectionPagingViewHolder<T>(
            LayoutInflater.from(parent.context), parent
        ).also {
            holderList.add(it)
        }
    }

    override fun onBindViewHolder(holder: HomeSectionPagingViewHolder<T>, position: Int) {
        holder.update(
            category = dataList[position],
            onClick = onClick,
            onLongClick = onLongClick,
            onFocus = onFocus,
            onCategoryLoaded = onCategoryLoaded
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun update(data: List<PagingCategory<T>>) {
        // The old categories are replaced as a whole, so their count may change along with their
        // contents.
        dataList.setAll(data)
        // Every row is rebound, so every holder receives the current callbacks again.
        notifyDataSetChanged()
    }

}
