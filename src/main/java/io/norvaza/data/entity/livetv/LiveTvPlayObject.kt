/*
 * Pairs a live TV list with a selected position; check isValid (0 ≤ index < size) before reading
 * currentItem.
 */
package io.norvaza.data.entity.livetv

import java.io.Serializable

data class LiveTvPlayObject(val liveTvs: List<LiveTv>, val index: Int) : Serializable {

    val isValid : Boolean get() {
        val size = liveTvs.size
        return index >= 0 && index < size
    }

    val currentItem : LiveTv get() = liveTvs[index]


    companion object {
        private const val serialVersionUID = 666L
    }
}
