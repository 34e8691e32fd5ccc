package io.norvaza.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 * Binds loaded items through update and positions not loaded yet through placeholder.
 */
abstract class PagingAdapter<T : Any, E : PagingAdapter.ViewHolder<T>>(
  diffUtil: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, E>(diffUtil) {

  override fun onBindViewHolder(holder: E, position: Int) {
    getItem(position)?.let(holder::update) ?: holder.placeholder()
  }

  abstract class ViewHolder<T>(
    layoutId: Int,
    inflater: LayoutInflater,
    parent: ViewGroup
  ) : AbsSimpleAdapter.ViewHolder<T>(layoutId, inflater, parent) {

    abstract fun placeholder()
  }
}
