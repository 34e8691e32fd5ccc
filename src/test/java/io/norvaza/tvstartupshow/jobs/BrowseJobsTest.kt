package io.norvaza.tvstartupshow.jobs

import android.content.Context
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J9-J15: the sections' rows, details, trailer and rating. */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    private lateinit var server: StubServer

    @Before fun start() { server = StubServer.start(80) }

    @After fun stop() { try { AppDriver.endAll() } finally { server.stop() } }

    /** The genre spinner's dropdown opens in its own window; the choice reaches the app as the spinner's selection. */
    private fun AppDriver.pickCategory(position: Int) = apply {
        fun find(v: View): Spinner? = v as? Spinner ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(view("spinner"))!!.setSelection(position)
        settle()
    }

    /** Clicks the entry with [text] in the dialog shown. */
    private fun AppDriver.choose(text: String) = apply {
        fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!
        while (v.parent !is android.widget.AdapterView<*> && v.parent is View && !v.isClickable) v = v.parent as View
        val list = v.parent as? android.widget.ListView
        if (list != null) list.performItemClick(v, list.indexOfChild(v) + list.firstVisiblePosition, 0) else v.performClick()
        settle()
    }

    @Test
    fun j9BrowseMovies() {
        val app = AppDriver().toMain()
        assertTrue(app.screen(), app.has("Action", "Comedy"))
        app.firstTile()
        assertEquals("Iron Harbor", app.text("title_text"))
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("Deep Current", app.text("title_text"))
        app.pickCategory(2)
        assertEquals(4, (app.view("vertical_grid_view") as RecyclerView).adapter!!.itemCount)
        val poster = (app.view("vertical_grid_view") as ViewGroup).getChildAt(0).findViewById<View>(R.id.art_image)!!
        assertTrue("a poster in a column: ${poster.width}x${poster.height}", poster.width < 146 && poster.width * 225 / 146 in poster.height - 1..poster.height + 1)
        assertFalse(app.screen(), app.has("Action"))
        // Back from a film of the genre's grid: the grid keeps it, and its tile has the focus again
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val tile = app.focused()
        app.press(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(1000).press(KeyEvent.KEYCODE_BACK).waitFor(1000)
        assertTrue(app.screen(), app.focused() === tile)
        assertEquals(4, (app.view("vertical_grid_view") as RecyclerView).adapter!!.itemCount)
    }

    /** Enter on the sidebar's entry of the section that is open closes it and gives the focus to the page. */
    @Test
    fun j9EnterOnTheOpenSection() {
        val app = AppDriver().toMain()
        app.press(KeyEvent.KEYCODE_DPAD_LEFT).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.focused() is Spinner)
        app.click("search_button").press(KeyEvent.KEYCODE_DPAD_LEFT).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.focused() === app.view("search_bar"))
    }

    /** Sections opened from the sidebar give the focus to their page: the TV guide's drop-down, Settings' first entry. */
    @Test
    fun j9SectionFromTheSidebarTakesTheFocus() {
        val app = AppDriver().toMain()
        app.press(KeyEvent.KEYCODE_DPAD_LEFT)
        repeat(4) { app.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        app.press(KeyEvent.KEYCODE_DPAD_CENTER).until { "Stand-in News" in app.texts() }
        assertTrue(app.screen(), app.focused() is Spinner)
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(app.screen(), "TvProgramFragment", app.focusedPage())
        app.press(KeyEvent.KEYCODE_DPAD_LEFT)
        repeat(10) { app.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        app.press(KeyEvent.KEYCODE_DPAD_CENTER).press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(app.screen(), app.focused() === app.view("save_log_in_setting"))
    }

    /** A row longer than one page (30) of the app's paging: the rest comes from the stand-in as the user moves right. */
    @Test
    fun j9PagingFurtherItems() {
        server.stop()
        server = standInWith { text ->
            val data = JsonParser.parseString(text).asJsonObject
            val movies = data["movies"].asJsonArray
            val action = data["categories"].asJsonObject["movie"].asJsonArray[0].asJsonObject["items"].asJsonArray
            for (i in 10..44) {
                movies.add(movies[0].deepCopy().asJsonObject.apply { addProperty("id", "tt95000$i"); addProperty("title", "Paged $i") })
                action.add("tt95000$i")
            }
            data.toString()
        }
        val app = AppDriver().toMain().firstTile()
        val row = app.firstItem()!!.parent as BaseGridView
        repeat(30) { if (row.adapter!!.itemCount < 39) { Thread.sleep(300); app.settle() } }
        assertEquals(39, row.adapter!!.itemCount)
        row.setSelectedPosition(38)
        app.settle()
        assertEquals("Paged 44", app.text("title_text"))
    }

    @Test
    fun j10BrowseTvShows() {
        val app = AppDriver().toMain()
        app.click("tv_shows_button")
        assertTrue(app.screen(), app.has("Drama", "Comedy"))
        app.firstTile()
        assertEquals("Northern Lights", app.text("title_text"))
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("County General", app.text("title_text"))
    }

    @Test
    fun j11BrowseSportEvents() {
        val app = AppDriver().toMain()
        app.click("sports_vod_button")
        // the stand-in's second event began two hours ago: today, unless that was before midnight
        val today = if (java.time.LocalDateTime.now().minusHours(2).toLocalDate() == java.time.LocalDate.now()) "Today" else ""
        assertTrue(app.screen(), app.has("Harbor City vs North United", "River Rovers vs Valley Athletic", today))
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("SportEventPlayerActivity", app.activity("MainActivity"))
        assertTrue(app.screen(), app.has("River Rovers vs Valley Athletic"))
        val player = app.current().findViewById<PlayerView>(R.id.video_view)!!.player!!
        assertEquals("http://127.0.0.1/media/event/ev102.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
    }

    /** Whether the two channels show in this order in the rows (after the focused channel's header), once they have (re)loaded (up to ~6 s). */
    private fun AppDriver.channelsInOrder(first: String, second: String): Boolean {
        fun inOrder() = texts().let { it.lastIndexOf(first) in 0 until it.lastIndexOf(second) }
        repeat(20) { if (!inOrder()) { Thread.sleep(300); settle() } }
        return inOrder()
    }

    @Test
    fun j12BrowseLiveTv() {
        val app = AppDriver().toMain()
        app.click("live_tv_button")
        assertTrue(app.screen(), app.channelsInOrder("City 24", "Stand-in News"))
        // after a channel played, the Sort button still sorts the grid shown
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
        repeat(2) { if (app.activity() == "LiveTvPlayerActivity") app.press(KeyEvent.KEYCODE_BACK) }
        app.click("sort_button").choose("Z–A")
        assertTrue(app.screen(), app.channelsInOrder("Stand-in News", "City 24"))
        app.click("movies_button").click("live_tv_button")
        assertTrue(app.screen(), app.channelsInOrder("Stand-in News", "City 24"))
        goOffline()
        app.click("sort_button")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("No internet connection"))
    }

    /** A movie with a trailer link offers it, and the link opens in the app that views it. */
    @Test
    fun j13Trailer() {
        val app = AppDriver().toMain()
        app.firstTile().press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.has("Skyline Run"))
        app.click("trailer_button")
        assertEquals("http://127.0.0.1/trailer/tt9000002", app.outside.single { it.action == android.content.Intent.ACTION_VIEW }.dataString)
    }

    /** Back from a movie's details: the film stays in its row, and the tile that was opened has the focus again. */
    @Test
    fun j13BackFromDetailsToTheTile() {
        val app = AppDriver().toMain().firstTile().press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val tile = app.focused()
        val row = (tile.parent as RecyclerView).adapter!!
        val count = row.itemCount
        app.press(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(1000)
        assertEquals(app.screen(), "MovieDetailsFragment", app.focusedPage())
        app.press(KeyEvent.KEYCODE_BACK).waitFor(1000)
        assertTrue(app.screen(), app.focused() === tile)
        assertEquals(count, row.itemCount)
    }

    @Test
    fun j14TvShowDetails() {
        val app = AppDriver().toMain()
        app.click("tv_shows_button").firstTile().press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.has("Northern Lights", "Episodes", "Siri Dahl"))
        app.click("episodes_button")
        assertTrue(app.screen(), app.has("Season 1", "Season 2", "1. Pilot", "2. The Lake"))
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).longPress()
        assertTrue(app.screen(), app.has("Season marked as watched"))
        assertTrue(standIn("GET", "info/tvshows/tt9100001").contains("\"2_3\":{\"season\":2,\"episode\":3,\"seconds\":2700,\"looksWatched\":true"))
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).longPress()
        assertTrue(app.screen(), app.has("Episode marked as not watched"))
        assertTrue(Regex("\"2_\\d\":\\{[^}]*\"looksWatched\":false").containsMatchIn(standIn("GET", "info/tvshows/tt9100001")))
    }

    /** Back from a show's Episodes gives the focus to its details, under them. */
    @Test
    fun j14BackFromEpisodesToTheDetails() {
        val app = AppDriver().toMain()
        app.click("tv_shows_button").firstTile().press(KeyEvent.KEYCODE_DPAD_CENTER)
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "TvShowEpisodesFragment", app.focusedPage())
        app.press(KeyEvent.KEYCODE_BACK)
        assertEquals(app.screen(), "TvShowDetailsFragment", app.focusedPage())
    }

    @Test
    fun j15RateMovie() {
        val app = AppDriver().toMain()
        app.firstTile().press(KeyEvent.KEYCODE_DPAD_CENTER)
        app.click("user_rating_like_button")
        assertTrue(standIn("GET", "info/movie/tt9000001").contains("\"userRating\":0"))
        app.click("user_rating_dislike_button")
        assertTrue(standIn("GET", "info/movie/tt9000001").contains("\"userRating\":-1"))
        app.click("user_rating_dislike_button")
        assertTrue(standIn("GET", "info/movie/tt9000001").contains("\"userRating\":null"))
        // the highlight goes with the removal (a rated button is tinted black), and a press then rates again
        fun rated() = (app.view("user_rating_dislike_button") as android.widget.ImageButton).imageTintList?.defaultColor == android.graphics.Color.BLACK
        repeat(20) { if (rated()) { Thread.sleep(300); app.settle() } }
        assertFalse(rated())
        app.click("user_rating_dislike_button")
        assertTrue(standIn("GET", "info/movie/tt9000001").contains("\"userRating\":-1"))
        goOffline()
        app.click("user_rating_like_button")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("No internet connection"))
        assertTrue(standIn("GET", "info/movie/tt9000001").contains("\"userRating\":-1"))
    }

    @Test
    fun j13MovieDetails() {
        // the first row is whichever genre loaded first: every movie has 10 minutes watched, and the details are checked
        // against the stand-in's catalogue entry of the movie the first tile shows
        val movies = com.google.gson.JsonParser.parseString(java.io.File("stubs/server/data.json").readText()).asJsonObject
            .getAsJsonArray("movies").map { it.asJsonObject }
        movies.forEach { standIn("POST", "history/movie/${it["id"].asString}/600") }
        val app = AppDriver().toMain().firstTile()
        val movie = movies.first { it["title"].asString == app.text("title_text") }
        fun field(name: String) = movie[name].asString
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val left = movie["runtime"].asInt - 10
        val shown = arrayOf(field("title"), field("plot").take(20), field("cast").substringBefore(","), field("director"), field("rank"),
            "Resume", "${left / 60}h ${left % 60}m left", "Play from beginning")
        assertTrue(app.screen(), app.until { app.has(*shown) })
        assertTrue(app.screen(), app.view("user_rating_like_button")?.isShown == true)
        // the details' own description (the rows under them, in the same activity, have one too)
        generateSequence(app.focused()) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.description_text) }.performClick()
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().containsAll(listOf(field("title"), field("plot"))))
        ShadowDialog.getLatestDialog().dismiss()
        app.settle().click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
    }
}
