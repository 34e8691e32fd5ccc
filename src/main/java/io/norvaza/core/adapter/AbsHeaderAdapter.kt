/*
 * Base adapter for lists that mix section headers with items. submitData keeps the raw items and
 * submits a flat list that the subclass builds in getListWithHeaders. ListAdapter diffs that list
 * with UIModelItemCallback, using the two given callbacks. Each row's view type is the ordinal of
 * its ViewType, so creation and binding pick the header or item holder to match. The same flat
 * list is also handed to the sticky-header library.
 */
package io.norvaza.core.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import io.norvaza.core.utils.setAll
import timber.log.Timber

abstract class AbsHeaderAdapter<Item, Header,
    ItemVH : AbsSimpleAdapter.ViewHolder<Item>,
    HeaderVH : AbsSimpleAdapter.ViewHolder<Header>>(
  itemDiffUtil: DiffUtil.ItemCallback<Item>,
  headerDiffUtil: DiffUtil.ItemCallback<Header>
) : ListAdapter<AdapterItem, AbsSimpleAdapter.ViewHolder<*>>(
  UIModelItemCallback(
    itemDiffUtil,
    headerDiffUtil
  )
), StickyHeaderHandler {

  /**
   * Holds only the raw items last passed to submitData, with no headers, so currentData differs
   * from currentList.
   */
  private val _dataList = mutableListOf<Item>()

  val currentData: List<Item> get() = _dataList

  var onClick: (Item) -> Unit = {}
  var onLongClick: (Item) -> Unit = {}

  /**
   * Returns a copy of currentList, so the sticky-header handler sees headers at the same positions
   * as the adapter.
   */
  override fun getAdapterData(): List<*> {
    return currentList.toMutableList()
  }

  override fun getItemViewType(position: Int): Int {
    return currentList[position].viewType.ordinal
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AbsSimpleAdapter.ViewHolder<*> {
    // Maps the ordinal from getItemViewType back to its ViewType. Both sides use the same enum
    // order.
    return when (ViewType.values()[viewType]) {
      ViewType.HEADER -> createHeaderViewHolder(parent)
      ViewType.ITEM -> createItemViewHolder(parent)
    }
  }

  override fun onBindViewHolder(
    holder: AbsSimpleAdapter.ViewHolder<*>,
    position: Int
  ) {
    val data = currentList[position]
    Timber.tag("ProgramAdapter").d("header data: $data")
    // These casts are unchecked. They rely on getListWithHeaders pairing each HEADER row with a
    // HeaderItem and each ITEM row with a ContentItem.
    when (data.viewType) {
      ViewType.HEADER -> onBindHeaderViewHolder(
        holder as HeaderVH,
        position,
        (data as AdapterItem.HeaderItem<Header>).data
      )
      ViewType.ITEM -> onBindItemViewHolder(
        holder as ItemVH,
        position,
        (data as AdapterItem.ContentItem<Item>).data
      )
    }
  }

  open fun onBindItemViewHolder(
    holder: ItemVH,
    position: Int,
    data: Item
  ) {
    holder.update(data)
    holder.setOnClickListener { onClick(data) }
    holder.setOnLongClickListener { onLongClick(data) }
  }

  open fun onBindHeaderViewHolder(
    holder: HeaderVH,
    position: Int,
    data: Header
  ) {
    holder.update(data)
  }


  open fun submitData(data: List<Item>, commitCallback: (() -> Unit)? = null) {
    _dataList.setAll(data)
    // Wraps the Kotlin callback in a Runnable, which ListAdapter runs once the diffed list is
    // committed. A null callback stays null.
    submitList(getListWithHeaders(data), commitCallback?.run { Runnable { this() } })
  }

  abstract fun createHeaderViewHolder(parent: ViewGroup): HeaderVH

  abstract fun createItemViewHolder(parent: ViewGroup): ItemVH

  abstract fun getListWithHeaders(data: List<Item>): List<AdapterItem>
}
