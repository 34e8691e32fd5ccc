/*
 * Base RecyclerView adapter built on a plain mutable list. Its whole-list and single-item updates
 * each send the matching notify calls, and click, long-click and focus callbacks are wired to each
 * row when it is bound. Moving focus to a row is deferred: requestFocus records the index and
 * notifies that row, and the next bind of that position clears the index and asks its holder to
 * take focus. Holders inflate their layout and implement update to display an item.
 */
package io.norvaza.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.setAll

abstract class AbsSimpleAdapter<T, E : AbsSimpleAdapter.ViewHolder<T>>
  : RecyclerView.Adapter<E>(), IAdapter<T> {

  protected val dataList = mutableListOf<T>()

  /**
   * Pending focus target. It is set by requestFocus and cleared when that position is next bound.
   */
  protected var focusedIndex: Int? = null

  var onClickListener: (T) -> Unit = {}
  var onLongClickListener: (T) -> Unit = {}
  var onFocusChangedListener: (T, Boolean) -> Unit = { _, _ -> }

  val data: List<T> get() = dataList

  override fun getItemCount(): Int = dataList.size

  override fun onBindViewHolder(holder: E, position: Int) {
    dataList.getOrNull(position)?.let { item ->
      holder.update(item)
      holder.setOnClickListener { onClickListener(item) }
      holder.setOnLongClickListener { onLongClickListener(item) }
      holder.setOnFocusChangedListener { onFocusChangedListener(item, it) }

      focusedIndex?.let {
        if (position == it) {
          focusedIndex = null
          holder.requestFocus()
        }
      }
    }
  }

  override fun update(data: List<T>) {
    dataList.setAll(data)
    notifyDataSetChanged()
  }

  /**
   * When the size is unchanged, the rows are redrawn without a structural change; for example,
   * replacing 5 items with 5 gives notifyItemRangeChanged(0, 5). Any change in size falls back to
   * a full refresh.
   */
  override fun updateSoftly(data: List<T>) {
    val oldSize = dataList.size
    dataList.setAll(data)

    if (oldSize == dataList.size) {
      notifyItemRangeChanged(0, oldSize)
    } else {
      notifyDataSetChanged()
    }
  }

  override fun updateItem(item: T) {
    // indexOf compares with equals, so the first entry equal to item is replaced. An item with no
    // equal entry is ignored.
    val index = dataList.indexOf(item)
    if (index in 0 until dataList.size) {
      dataList[index] = item
      notifyItemChanged(index)
    }
  }

  override fun removeItem(item: T) {
    val position = dataList.indexOf(item)
    if (position < 0) return
    dataList.remove(item)
    notifyItemRemoved(position)
    // Rebinds the rows after the removed one so their bound positions stay current. For example,
    // removing index 2 of 6 leaves 5 items, and the range (2, 3) rebinds positions 2 to 4.
    notifyItemRangeChanged(position, dataList.size - position)
  }

  fun notifyItemsChanged(positions: List<Int>) {
    positions.forEach(::notifyItemChanged)
  }

  fun requestFocus(predicate: (T) -> Boolean) {
    // The index is held until that row binds, so focus is requested only after the holder has been
    // rebound.
    focusedIndex = data.indexOfFirst(predicate)
    notifyItemChanged(focusedIndex!!)
  }

  abstract class ViewHolder<T>(
    layoutId: Int,
    inflater: LayoutInflater,
    parent: ViewGroup
  ) : RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {

    open fun setOnClickListener(onClick: () -> Unit) {
      itemView.setOnClickListener { onClick() }
    }

    open fun setOnLongClickListener(onLongClick: () -> Unit) {
      itemView.setOnLongClickListener {
        onLongClick();
        // Returning true marks the long press as consumed.
        return@setOnLongClickListener true
      }
    }

    open fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
      itemView.setOnFocusChangeListener { _, hasFocus ->
        onFocusChanged(hasFocus)
      }
    }

    open fun requestFocus() {
      // Posting the call runs it later on the view's message queue, after the current bind pass
      // finishes.
      itemView.post { itemView.requestFocus() }
    }

    abstract fun update(item: T)

    companion object {
      const val COLOR_ALPHA = 77
    }
  }
}
