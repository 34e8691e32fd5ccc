/*
 * Keeps the favorite flags of the simple adapter's items in step with a list of favorite ids.
 * Flags are changed in place on the existing items, and only the rows whose flag flipped are
 * redrawn.
 */
package io.norvaza.core.adapter

import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable

abstract class AbsFavorableAdapter<T, E : AbsSimpleAdapter.ViewHolder<T>>
  : AbsSimpleAdapter<T, E>()
  where T : Identifiable, T : Favorable {

  fun updateFavorite(data: List<String>) {
    // Updates favorite flags and notifies only the positions whose flag changed
    dataList
      .mapIndexed { index, t -> index to t }
      .filter {
        val old = it.second.isFavorite
        // An item is a favorite exactly when its id is in data. For example, with ids a, b and c,
        // where only a is a favorite, data [b] flips positions 0 and 1, and an empty list clears
        // every flag.
        it.second.isFavorite = (data.contains(it.second.id))
        it.second.isFavorite != old
      }
      .let { notifyItemsChanged(it.map { pair -> pair.first }) }
  }
}
