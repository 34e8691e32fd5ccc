/*
 * Feeds a paged list of LiveTvRow items into a RecyclerView of guide rows, where each row pairs a
 * ChannelView with a horizontal ProgramGuideRowGridView of programs. update() submits the paging
 * schedules held by the ProgramGuideManager from the ProgramGuideHolder, and binding reads each
 * position's channel from that same manager. Small changes arrive as PayloadEvents, so only the
 * favorite mark, play icon or serial number is redrawn instead of rebuilding the row. All inner
 * grids share one recycled view pool, and each view holder watches window focus to highlight its
 * channel column.
 */
package io.norvaza.tvguideview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.entity.livetv.LiveTv

class ProgramGuideRowAdapter(
    diffUtil: DiffUtil.ItemCallback<LiveTvRow> = object : DiffUtil.ItemCallback<LiveTvRow>() {
        /**
         * Identity is the liveTv id alone, so a row whose id stays the same is treated as the same
         * item even if its position or other fields change.
         */
        override fun areItemsTheSame(oldItem: LiveTvRow, newItem: LiveTvRow): Boolean {
            return oldItem.liveTv.id == newItem.liveTv.id
        }

        override fun areContentsTheSame(oldItem: LiveTvRow, newItem: LiveTvRow): Boolean {
            // Only these four fields count as content; a change in any other field of LiveTvRow
            // triggers no rebind.
            return oldItem.startTimeline == newItem.startTimeline &&
                    oldItem.channelIndex == newItem.channelIndex &&
                    oldItem.title == newItem.title &&
                    oldItem.isFavorite == newItem.isFavorite
        }

        /**
         * Only one payload is returned, and only when it is the sole change; any other combination
         * of changes returns null. Null falls back to a full rebind.
         */
        override fun getChangePayload(oldItem: LiveTvRow, newItem: LiveTvRow): Any? {
            return when {
                oldItem.startTimeline != newItem.startTimeline || oldItem.title != newItem.title -> null
                oldItem.isFavorite != newItem.isFavorite &&
                        oldItem.channelIndex != newItem.channelIndex -> null
                // For example, if only isFavorite flips and the timeline, title and index are
                // unchanged, this returns FAVORITE_UPDATE and only the favorite mark is redrawn.
                // The diff never produces SHOW_PLAYING_ICON or HIDE_PLAYING_ICON.
                oldItem.isFavorite != newItem.isFavorite -> PayloadEvents.FAVORITE_UPDATE
                oldItem.channelIndex != newItem.channelIndex -> PayloadEvents.SERIAL_NUMBER
                else -> null
            }
        }
    },
    private val tvGuideMaxRecycledViewPoolTableItem: Int,
    autoplayProvider: () -> Boolean,
    programTextAppearanceProvider: () -> Int,
    channelTextAppearanceProvider: () -> Int,
    private val programGuideHolder: ProgramGuideHolder<*>,
    private val longClickListener: (program: ProgramGuideSchedule) -> Unit,
    private val focusChangeListener: View.OnFocusChangeListener
) :
    PagingDataAdapter<LiveTvRow, ProgramGuideRowAdapter.ProgramRowViewHolder>(diffUtil),
    ProgramGuideManager.Listener {

    // These lazy values call their providers on first use, at view creation or binding rather than
    // at construction, and stay fixed for the adapter's lifetime.
    private val programTextAppearance: Int by lazy { programTextAppearanceProvider() }
    private val channelTextAppearance: Int by lazy { channelTextAppearanceProvider() }
    private val isAutoplayEnabled: Boolean by lazy { autoplayProvider() }
    private val programManager: ProgramGuideManager = programGuideHolder.programGuideManager
    // One pool is shared by every row's grid, and it holds at most
    // tvGuideMaxRecycledViewPoolTableItem views under this layout id.
    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(R.layout.program_guide_item_row, tvGuideMaxRecycledViewPoolTableItem)
    }

    init {
        // If the manager has no lifecycle or paging data yet, nothing is submitted, so update()
        // must be called again once they exist.
        update()
    }

    fun getChannelIndex(liveTv: LiveTv): Int {
        // Returns -1 when no channel in the manager matches the id, and 0 when a channel matches
        // but the manager has no index for it.
        val channel = programManager.liveTvs.find { it.liveTv.id == liveTv.id } ?: return -1
        return programManager.getChannelIndex(channel.id) ?: 0
    }

    fun update() {
        val lifecycle = programManager.tvGuideLifecycle ?: return
        val data = programManager.pagingSchedules ?: return
        // Passing the lifecycle ties collection of the paging data to it.
        submitData(lifecycle, data)
    }

    fun updateCurrentPlayingChannel(index: Int, payloadEvent: PayloadEvents) {
        // This is the only path for the play icon payloads, because the diff callback never
        // returns them.
        notifyItemChanged(index, payloadEvent)
    }

    override fun onBindViewHolder(holder: ProgramRowViewHolder, position: Int) {
        // Accessing the item lets the paging source know which position is in use
        getItem(position)
        // The channel comes from the manager by position, not from the paged item, so the
        // manager's order must match the paged data.
        val channel = programManager.getChannel(position)
        holder.onBind(
            channel,
            ProgramGuideListAdapter(
                programTextAppearance = programTextAppearance,
                programGuideHolder = programGuideHolder,
                position = position,
                longClickListener = longClickListener,
                focusChangeListener = focusChangeListener
            ),
            programGuideHolder
        )
    }

    override fun onBindViewHolder(holder: ProgramRowViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads, the base adapter falls through to the two-argument
            // onBindViewHolder for a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Merged payloads are applied one by one. When the item is not loaded, the favorite
            // and serial number updates are skipped.
            payloads.forEach { payload ->
                when (payload) {
                    PayloadEvents.FAVORITE_UPDATE -> {
                        getItem(position)?.liveTv?.let { liveTv ->
                            holder.updateFavorite(liveTv.isFavorite)
                        }
                    }
                    PayloadEvents.SHOW_PLAYING_ICON -> {
                        holder.updatePlayIconVisibility(true)
                    }
                    PayloadEvents.HIDE_PLAYING_ICON -> {
                        holder.updatePlayIconVisibility(false)
                    }
                    PayloadEvents.SERIAL_NUMBER -> {
                        getItem(position)?.let { liveTvRow ->
                            holder.updateChannelSerialNumber(liveTvRow.channelIndex)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramRowViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.program_guide_item_row, parent, false)

        view.findViewById<ProgramGuideRowGridView>(R.id.row).apply {
            // Recycled program views from any row can be reused by any other row's grid.
            setRecycledViewPool(recycledViewPool)
        }

        return ProgramRowViewHolder(
            view,
            channelTextAppearance,
            isAutoplayEnabled
        )
    }

    // These manager callbacks are empty, so schedule and time range events leave the adapter
    // unchanged.
    override fun onSchedulesSoftUpdated() {

    }

    override fun onSchedulesUpdated() {

    }

    override fun onTimeRangeUpdated() {

    }

    class ProgramRowViewHolder(
        itemView: View,
        channelTextAppearance: Int,
        autoplay: Boolean
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The cast requires the row layout's root to be a ViewGroup.
         */
        private val container: ViewGroup = itemView as ViewGroup
        private val rowGridView: ProgramGuideRowGridView = container.findViewById(R.id.row)
        private val channelView: ChannelView = container.findViewById(R.id.channel)

        init {
            val channelContainer =
                container.findViewById<ViewGroup>(R.id.programguide_channel_container)

            channelView.textAppearance = channelTextAppearance

            // This fires on every focus change in the window. The row checks whether its own grid
            // holds focus. It is registered only while the row is attached to the window.
            val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
                val hasFocus = rowGridView.hasFocus()
                channelContainer.isActivated = hasFocus
                channelView.updateFocusState(hasFocus)
                // With autoplay on, focus drives the play icon and overrides the isPlaying state
                // set at bind.
                if (autoplay) {
                    updatePlayIconVisibility(hasFocus)
                }
            }
            // The listener is added on attach and removed on detach, so a recycled or detached row
            // stops reacting to focus.
            channelContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
                }
            })
        }

        fun updateFavorite(isFavorite: Boolean) {
            channelView.updateFavorite(isFavorite)
        }

        fun updatePlayIconVisibility(show: Boolean) {
            channelView.showPlayIcon = show
        }

        fun updateChannelSerialNumber(number: Int) {
            channelView.updateSerialNumber(number)
        }

        fun onBind(
            channel: ProgramGuideChannel?,
            programListAdapter: ProgramGuideListAdapter<*>,
            programGuideHolder: ProgramGuideHolder<*>
        ) {
            onBindChannel(channel)
            // Passing true removes and recycles the grid's existing views, which go into the
            // shared pool.
            rowGridView.swapAdapter(programListAdapter, true)
            rowGridView.setProgramGuideFragment(programGuideHolder)
            channel?.let {
                rowGridView.setChannel(channel)
            }
            // Every bound row starts at the holder's shared timeline offset, so rows stay aligned
            // horizontally.
            rowGridView.resetScroll(programGuideHolder.timelineRowScrollOffset)
        }

        private fun onBindChannel(channel: ProgramGuideChannel?) {
            channelView.update(channel)
            // A null channel hides the play icon.
            updatePlayIconVisibility(channel?.isPlaying ?: false)
        }

        internal fun updateLayout() {
            // Posting defers the update until after the pending layout pass has sized the grid.
            rowGridView.post { rowGridView.updateChildVisibleArea() }
        }
    }

    enum class PayloadEvents {
        FAVORITE_UPDATE,
        HIDE_PLAYING_ICON,
        SHOW_PLAYING_ICON,
        SERIAL_NUMBER
    }
}
