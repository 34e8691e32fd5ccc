/*
 * Checks how ProgramGuideManager lays a channel's programmes out as cells over a 36-hour table:
 * gaps fill free time, very short programmes drop, programmes are clipped to the table, and
 * lookups by time return cell indices. submit() sets the time range, submits the channels as
 * PagingData and drains the manager's paging flow through an AsyncPagingDataDiffer on unconfined
 * dispatchers, so the cells are placed before assertions read them.
 */
package io.norvaza.tvguideview

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import io.norvaza.data.entity.livetv.LiveTv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.OutputStream
import java.io.PrintStream
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgramGuideManagerTest {

    private val manager = ProgramGuideManager()
    /**
     * Table start in epoch milliseconds. It is a var because the last test moves it near the
     * current time.
     */
    private var start = 1_700_000_000_000L
    /**
     * 36 hours, which is minute 2160 in cells().
     */
    private val table = TimeUnit.HOURS.toMillis(36)
    private val minute = TimeUnit.MINUTES.toMillis(1)

    /**
     * from and to are minutes after start. The channel string is used for both LiveTv arguments
     * and as the default title.
     */
    private fun programme(channel: String, from: Long, to: Long, title: String = channel) =
        ProgramGuideSchedule(1, start + from * minute, start + to * minute, true, title,
            LiveTv.Program(title, null, null, null), LiveTv(channel, channel))

    /** Sets the table to [start, start + 36 h], submits the channels and collects the rows as the grid does. */
    private fun submit(vararg channels: List<ProgramGuideSchedule>) {
        manager.updateInitialTimeRange(Pair(start, start + table))
        manager.submitData(ProcessLifecycleOwner.get().lifecycle, PagingData.from(channels.toList()), true)
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<LiveTvRow>() {
            override fun areItemsTheSame(oldItem: LiveTvRow, newItem: LiveTvRow) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LiveTvRow, newItem: LiveTvRow) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val out = System.out
        System.setOut(PrintStream(OutputStream.nullOutputStream())) // paging's JVM logger prints every page
        try {
            // With unconfined dispatchers the paging work runs at once on this thread until it
            // suspends. The job is then cancelled, and the size check below confirms every row
            // arrived.
            CoroutineScope(Dispatchers.Unconfined).launch { differ.submitData(manager.pagingSchedules!!) }.cancel()
        } finally {
            System.setOut(out)
        }
        assertEquals(channels.size, differ.snapshot().size)
    }

    /** The placed cells of a channel as "title from-to", in minutes from the table start. */
    private fun cells(channel: String) = manager.getSchedules(channel)!!.map {
        "${it.displayTitle ?: "gap"} ${(it.startsAtMillis - start) / minute}-${(it.endsAtMillis - start) / minute}"
    }

    @Test
    fun gapsFillTheTableBeforeBetweenAndAfterProgrammes() {
        submit(listOf(programme("a", 30, 60), programme("a", 70, 120), programme("a", 180, 240)), emptyList())
        // The ten free minutes after 30-60 are added to that programme rather than made a gap,
        // while the hour after 120 becomes a gap. The empty channel is one gap over the whole
        // table.
        assertEquals(listOf("gap 0-30", "a 30-70", "a 70-120", "gap 120-180", "a 180-240", "gap 240-2160"), cells("a"))
        assertEquals(listOf("gap 0-2160"), cells(""))
    }

    @Test
    fun programmesShorterThanTwoMinutesAreDroppedAndTheNextStartsInTheirPlace() {
        submit(listOf(programme("a", 0, 60), programme("a", 60, 61, "short"), programme("a", 61, 120)))
        // The one-minute programme vanishes, and the next one starts at 60 in its place.
        assertEquals(listOf("a 0-60", "a 60-120", "gap 120-2160"), cells("a"))
    }

    @Test
    fun programmesAreClippedToTheTableAndThoseOutsideItDropped() {
        submit(
            listOf(programme("a", -180, -120), programme("a", -60, 30), programme("a", 2150, 2210)),
            listOf(programme("b", 2100, 2200))
        )
        // A programme wholly before the table drops, and one straddling its start is cut to 0. a's
        // last programme, starting ten minutes before the end, is not placed, while b's ends at
        // 2143 and is followed by a gap.
        assertEquals(listOf("a 0-30", "gap 30-2160"), cells("a"))
        assertEquals(listOf("gap 0-2100", "b 2100-2143", "gap 2143-2160"), cells("b"))
    }

    @Test
    fun programmeIndexAtATimeIsTheCellFromItsStartUntilItsEnd() {
        submit(listOf(programme("a", 30, 90)))
        // Cells are gap 0-30 at index 0, a 30-90 at 1 and gap 90-2160 at 2. A cell's end time
        // belongs to the next cell, and the table's end finds no cell.
        assertEquals(listOf(0, 1, 1, 2, -1), listOf(0L, 30L, 89L, 90L, 2160L).map { manager.getProgramIndexAtTime("a", start + it * minute) })
        assertEquals(-1, manager.getProgramIndexAtTime("x", start))
    }

    @Test
    fun currentProgrammeIsTheOneRunningNowOnTheGivenChannelOrTheFirst() {
        assertNull(manager.getCurrentProgram())
        // Two hours ago, rounded down to a whole minute, so now is minute 120, inside a's 60-180
        // and b's 90-300.
        start = System.currentTimeMillis() / minute * minute - TimeUnit.HOURS.toMillis(2)
        submit(
            listOf(programme("a", 0, 60, "a0"), programme("a", 60, 180), programme("a", 180, 240, "a1")),
            listOf(programme("b", 0, 90, "b0"), programme("b", 90, 300))
        )
        // With no channel given, the first channel, a, is used.
        assertEquals("a", manager.getCurrentProgram()?.displayTitle)
        assertEquals("b", manager.getCurrentProgram("b")?.displayTitle)
    }
}
