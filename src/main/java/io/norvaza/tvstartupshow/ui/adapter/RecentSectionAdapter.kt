/*
 * Keeps an ordered list of titled rows for a RecyclerView. setInitialData creates one empty row
 * per title, and addData later fills rows by title or removes a row whose data is empty. The
 * click, long-click and focus callbacks stored here are passed to each view holder when it is
 * bound. lastClickedRow lets addData update an open row in place; any removal resets it.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.viewholder.RecentSectionViewHolder

/**
 * One row per recent section, keyed by its title. Titles fix the row order; a section whose data
 * comes back empty loses its row.
 */
class RecentSectionAdapter(private val buffer: LifecycleBuffer) : RecyclerView.Adapter<RecentSectionViewHolder>() {

    /**
     * Each pair is a title and its items. A row holds an empty list from setInitialData until
     * addData fills it.
     */
    private val rows = mutableListOf<Pair<String, List<Identifiable>>>()

    /**
     * The row opened last: new data for it goes into its current list, so its scroll position stays.
     */
    private var lastClickedRow: Pair<Int, RecentSectionViewHolder>? = null

    /**
     * These defaults do nothing, so rows bound before a setter is called get no-op handlers.
     */
    private var onClick: (Identifiable) -> Unit = {}
    private var onLongClick: (Identifiable) -> Unit = {}
    private var onFocus: (Identifiable, Boolean) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSectionViewHolder {
        return RecentSectionViewHolder(buffer, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecentSectionViewHolder, position: Int) {
        val (title, data) = rows[position]
        holder.update(title, data, onClick, onLongClick, onFocus)
    }

    override fun getItemCount(): Int = rows.size

    fun setInitialData(titles: List<String>) {
        rows.clear()
        // Duplicate titles become separate rows, but checkTitle and addData only ever find the
        // first of them.
        rows.addAll(titles.map { it to emptyList() })
        notifyDataSetChanged()
    }

    fun checkTitle(title: String): Boolean = rows.any { it.first == title }

    /**
     * Returns -1 when no row has this title.
     */
    fun findRequiredRowIndex(title: String): Int = rows.indexOfFirst { it.first == title }

    /**
     * An unknown title is ignored. For titles [A, B, C], addData("B", emptyList()) removes index 1
     * and leaves [A, C].
     */
    fun addData(title: String, data: List<Identifiable>) {
        val position = findRequiredRowIndex(title)
        if (position < 0) return
        if (data.isEmpty()) return removeData(position)
        rows[position] = title to data
        val clicked = lastClickedRow
        // The in-place update needs both the remembered index and the holder's current binding to
        // match this row. A recycled holder now bound elsewhere fails the second check.
        if (clicked != null && clicked.first == position && clicked.second.bindingAdapterPosition == position) {
            // changeRow keeps the holder's current list and scroll position, where
            // notifyItemChanged would rebind the holder.
            clicked.second.changeRow(data)
        } else {
            notifyItemChanged(position)
        }
    }

    fun removeData(position: Int) {
        // Any index out of range is ignored, including -1 from a failed title lookup.
        if (position !in rows.indices) return
        rows.removeAt(position)
        // Every index after the removed row shifts down by one, so the remembered index could
        // point at the wrong row.
        lastClickedRow = null
        notifyItemRemoved(position)
        // Rebinds each later row at its new position. With 4 rows, removing index 1 rebinds a
        // range starting at 1 with a count of 2.
        notifyItemRangeChanged(position, rows.size - position)
    }

    /**
     * The Int is the row index, which addData compares with the holder's bindingAdapterPosition.
     */
    fun setLastClickedRow(row: Pair<Int, RecentSectionViewHolder>) {
        lastClickedRow = row
    }

    fun setOnClick(onClick: (Identifiable) -> Unit) {
        this.onClick = onClick
    }

    fun setOnLongClick(onLongClick: (Identifiable) -> Unit) {
        this.onLongClick = onLongClick
    }

    fun setOnFocus(onFocus: (Identifiable, Boolean) -> Unit) {
        this.onFocus = onFocus
    }
}
