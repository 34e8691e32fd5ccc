/*
 * Robolectric tests for the My List and Recent screens. Each test drives the app through AppDriver
 * against a fresh StubServer and seeds that server's favorites or history with standIn calls
 * before opening the main screen. The tests then act by key presses, clicks and focus changes, and
 * check both the visible texts and what standIn reads back from the server. Small AppDriver
 * extensions find the category spinner, pick a category until its first card shows, and choose a
 * sort order.
 */
package io.norvaza.tvstartupshow.jobs

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseGridView
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.dialog.VoiceSearchDialog
import io.norvaza.tvstartupshow.ui.viewholder.AllFavoriteViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.RecentSectionViewHolder
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer

/** J21-J23: My List and Recent. */
@RunWith(RobolectricTestRunner::class)
class ListsJobsTest {
    private lateinit var server: StubServer

    /**
     * Port 80 is the HTTP default, so the media URIs asserted below carry no port.
     */
    @Before fun start() { server = StubServer.start(80) }

    /**
     * Drivers end inside the try, so the server still stops when ending them throws.
     */
    @After fun stop() { try { AppDriver.endAll() } finally { server.stop() } }

    @Test
    fun j21MyList() {
        val app = AppDriver().toMain()
        app.firstTile().longPress()
        // The long press on the first tile is what puts tt9000001 into the server's movie
        // favorites.
        assertTrue(standIn("GET", "favorite/movie").contains("tt9000001"))
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.has("Remove from My List"))
        app.click("favorite_button")
        assertTrue(app.screen(), app.has("Add to My List"))
        // The removal must show both on the button's label and in the server's list.
        assertFalse(standIn("GET", "favorite/movie").contains("tt9000001"))
        // Once offline, pressing the button must show the connection message and leave the
        // server's list as it was.
        goOffline()
        app.click("favorite_button")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("No internet connection"))
        assertFalse(standIn("GET", "favorite/movie").contains("tt9000001"))
    }

    private fun AppDriver.find(root: View, match: (View) -> Boolean): View? {
        // Depth-first and in child order: the root itself is checked first, a non-ViewGroup that
        // fails the match yields null, and the first match found wins.
        fun walk(v: View): View? = if (match(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(root)
    }

    /**
     * The view named "spinner" may be the Spinner itself or a container holding one; if there is
     * no Spinner, the cast throws.
     */
    private fun AppDriver.spinner() = find(view("spinner")!!) { it is Spinner } as Spinner

    /** Picks a My List category from the spinner, then focuses the first card until it shows [title] (the grid reloads after a sort); names what it shows. */
    private fun AppDriver.firstMovieOf(category: Int, title: String? = null): String? {
        // The position is the category's index; these tests use 1 for movies, 3 for TV shows and 6
        // for Live TV.
        spinner().setSelection(category)
        settle()
        // This returns null while the grid has no child yet, so the wait below keeps polling.
        fun shown(): String? {
            (view("vertical_grid_view") as? ViewGroup)?.getChildAt(0)?.requestFocus() ?: return null
            settle()
            return view("my_list_fragment_container")?.findViewById<TextView>(R.id.title_text)?.text?.toString()
        }
        var last: String? = null
        // The wait stops on any title when none is asked for, otherwise only on the one asked for;
        // last keeps the most recent read, so the caller sees what was showing.
        until { last = shown(); last != null && (title == null || last == title) }
        return last
    }

    /**
     * The position is the item in the sort dialog's list: here 0 puts "Iron Harbor" first and 1
     * puts "The Wedding Planner's Dog" first.
     */
    private fun AppDriver.sortBy(position: Int) = apply {
        click("sort_button")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, position.toLong())
        settle()
    }

    @Test
    fun j22MyList() {
        // Five favorites of four kinds (two movies, a show, a channel and an event).
        listOf("favorite/movie/tt9000001", "favorite/movie/tt9000004", "favorite/tvshow/tt9100001", "favorite/livetv/news1.st", "event/favorite/ev101")
            .forEach { standIn("POST", it) }
        val app = AppDriver().toMain()
        app.click("my_list_button")
        // the rows load one after another and only the focused one fits under the details panel: wait for all four,
        // then walk down through them as a person does
        val rows = app.view("favorite_recycler_view") as RecyclerView
        fun firstCard() = (rows.getChildAt(0)?.findViewById<RecyclerView>(R.id.recycler_view))?.getChildAt(0)
        assertTrue(app.screen(), app.until { rows.adapter?.itemCount == 4 && firstCard() != null })
        firstCard()!!.requestFocus()
        val seen = app.settle().texts().toMutableSet()
        // Texts from every step are gathered, because each screen shows only the focused row's
        // cards.
        repeat(3) { seen += app.press(KeyEvent.KEYCODE_DPAD_DOWN).texts() }
        assertTrue(seen.toString(), seen.containsAll(listOf("All", "Movies", "TV shows", "Northern Lights", "Sport events", "Harbor City vs North United", "Live TV", "Stand-in News")))

        // This first call only selects movies and waits for a card, so that the sort dialog acts
        // on a loaded grid.
        app.firstMovieOf(1)
        app.sortBy(0)
        assertEquals("Iron Harbor", app.firstMovieOf(1, "Iron Harbor"))
        app.sortBy(1)
        assertEquals("The Wedding Planner's Dog", app.firstMovieOf(1, "The Wedding Planner's Dog"))
        // Leaving for Movies and coming back checks that the chosen order is kept.
        app.click("movies_button").click("my_list_button")
        assertEquals("kept between visits", "The Wedding Planner's Dog", app.firstMovieOf(1, "The Wedding Planner's Dog"))

        app.spinner().setSelection(3)
        assertTrue(app.screen(), app.until { app.texts().containsAll(listOf("Northern Lights", "Season 2, episode 3")) })
        app.spinner().setSelection(6)
        assertTrue(app.screen(), app.until { app.texts().contains("Stand-in News") })
    }

    @Test
    fun j22MyListRowReusedForMovies() {
        // A movie and a channel, so that the row list holds a movie row and a Live TV row.
        listOf("favorite/movie/tt9000001", "favorite/livetv/news1.st").forEach { standIn("POST", it) }
        val app = AppDriver().toMain()
        app.click("my_list_button")
        val rows = app.view("favorite_recycler_view") as RecyclerView
        fun firstCard() = (rows.getChildAt(0)?.findViewById<RecyclerView>(R.id.recycler_view))?.getChildAt(0)
        // This looks only at attached children, so it is null until the Live TV row has been laid
        // out.
        fun liveRow() = (0 until rows.childCount).map(rows::getChildAt).firstOrNull { it?.findViewById<TextView>(R.id.title_text)?.text == "Live TV" }
        assertTrue(app.screen(), app.until { rows.adapter?.itemCount == 2 && firstCard() != null })
        firstCard()!!.requestFocus()
        // Moving focus down brings the Live TV row on screen.
        app.settle().press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(app.screen(), app.until { liveRow() != null })
        // The holder is bound again as a movie row, with empty paging data and callbacks that do
        // nothing.
        val row = liveRow()!!
        (rows.getChildViewHolder(row) as AllFavoriteViewHolder).updateMovie("Movies", flowOf(PagingData.empty()), {}, {}, { _, _ -> }) { _, _ -> }
        app.settle()
        // A reused holder must not keep the live row's height for its inner list.
        assertEquals("a live row's holder bound again to movies", ViewGroup.LayoutParams.WRAP_CONTENT,
            row.findViewById<View>(R.id.recycler_view)!!.layoutParams.height)
    }

    /** From the sidebar by keys: Last episodes in the category list, Up from the list back to it, Enter on the episode plays it. */
    @Test
    fun j22LastEpisodes() {
        standIn("POST", "favorite/tvshow/tt9100001")
        val app = AppDriver().toMain().press(KeyEvent.KEYCODE_DPAD_LEFT)
        // The path works by position, so any change in the sidebar's or category list's order
        // moves where these presses land.
        repeat(5) { app.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        app.press(KeyEvent.KEYCODE_DPAD_CENTER).press(KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(3) { app.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.until { app.has("3. The Bridge") })
        // Down into the list and Up again must give focus back to the spinner.
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_UP)
        assertSame(app.screen(), app.spinner(), app.focused())
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        // Season 2, episode 3 matches the "3. The Bridge" entry found above.
        assertEquals("http://127.0.0.1/media/tvshow/tt9100001/2/3.mp4", app.exoUri())
    }

    @Test
    fun j23Recent() {
        // Two movies at 600 and 900 seconds and one sport event.
        standIn("POST", "history/movie/tt9000001/600"); standIn("POST", "history/event/ev101/60"); standIn("POST", "history/movie/tt9000002/900")
        val app = AppDriver().toMain()
        app.click("tv_shows_button")
        app.openFirstItem().click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        // At most two Backs, each sent only while the player is still in front.
        repeat(2) { if (app.activity() == "TvShowPlayerActivity") app.key(KeyEvent.KEYCODE_BACK) }
        assertTrue("the episode's save outlives the player", "Northern Lights" in app.served("recent/tvshow", "Northern Lights"))
        app.click("recent_button")
        assertTrue(app.screen(), app.texts().containsAll(listOf("Movies", "1h 23m", "1h 42m", "TV shows", "S1 E1")))

        // The first card of the first inner list; the dialog's title below names it as "Skyline
        // Run".
        val card = (app.view("recycler_view") as ViewGroup).getChildAt(0)
        card.requestFocus(); card.performLongClick(); app.settle()
        assertEquals("Skyline Run", app.dialogTexts().first())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.remove_from_recent_button)!!.performClick(); app.settle()
        // Removing it drops the "1h 23m" card and keeps "1h 42m", and the server's movie list
        // loses it too.
        assertTrue(app.screen(), app.texts().contains("1h 42m") && !app.texts().contains("1h 23m"))
        assertTrue(standIn("GET", "recent/movie").let { it.contains("Iron Harbor") && !it.contains("Skyline Run") })

        app.click("clear_recent_button")
        assertTrue(app.screen(), app.texts().contains("Nothing watched yet"))
        // Clear must empty all three kinds; on failure the message shows all three replies.
        assertEquals(listOf("movie", "tvshow", "event").map { standIn("GET", "recent/$it") }.toString(), 3,
            listOf("movie", "tvshow", "event").count { standIn("GET", "recent/$it").contains("\"data\":[]") })
    }

    @Test
    fun j23RecentRowReusedForMovies() {
        // A movie and an event, so Recent shows a Movies row and a Sport events row.
        standIn("POST", "history/movie/tt9000001/600"); standIn("POST", "history/event/ev101/60")
        val app = AppDriver().toMain()
        app.click("recent_button")
        val rows = app.view("recent_recycler_view") as RecyclerView
        fun row(title: String) = (0 until rows.childCount).map(rows::getChildAt).first { it.findViewById<TextView>(R.id.title_text)?.text == title }
        @Suppress("UNCHECKED_CAST")
        val movies = (row("Movies").findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as AbsSimpleAdapter<Identifiable, *>).data
        val sportRow = row("Sport events")
        (rows.getChildViewHolder(sportRow) as RecentSectionViewHolder).update("Movies", movies, {}, {}) { _, _ -> }
        app.settle()
        // As with My List, the rebound holder's inner list must go back to WRAP_CONTENT height.
        assertEquals("a sport row's holder bound again to movies", ViewGroup.LayoutParams.WRAP_CONTENT,
            sportRow.findViewById<View>(R.id.recycler_view)!!.layoutParams.height)
    }
}
