package io.norvaza.tvstartupshow.jobs

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J13, J16 and J22 back, each waiting for what it needs. */
@RunWith(RobolectricTestRunner::class)
class ReturningJobsTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(80)
    }

    @After
    fun stop() = server.stop()

    /** Lets the app work (up to ~15 s) until [done]; says whether it came. */
    private fun AppDriver.until(done: () -> Boolean): Boolean {
        repeat(50) { if (done()) return true; Thread.sleep(300); settle() }
        return done()
    }

    private fun AppDriver.has(vararg t: String) = texts().let { shown -> t.all { w -> shown.any { it.contains(w) } } }

    private fun AppDriver.text(id: String) = (view(id) as? TextView)?.text?.toString()

    private fun AppDriver.find(root: View, match: (View) -> Boolean): View? {
        fun walk(v: View): View? = if (match(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(root)
    }

    /** The shared steps, then What's new paged through should it still show (it can come late; as Issue15JobsTest.toMain). */
    private fun toMain() = AppDriver().toMain().apply {
        repeat(5) { if (activity("ProfileActivity") == "ChangelogActivity") press(KeyEvent.KEYCODE_DPAD_CENTER) }
    }

    /** From the default section (Movies), focuses the first tile of the first row (as Issue14JobsTest.firstTile). */
    private fun AppDriver.firstTile() = apply {
        fun tile() = find(current()!!.window.decorView) { v -> v.isShown && v.isFocusable && v.parent is RecyclerView && v.parent.parent is ViewGroup &&
            (v.parent as View).id == R.id.recycler_view }
        until { tile() != null }
        checkNotNull(tile()) { "no first tile: " + screen() }.requestFocus()
        until { !text("title_text").isNullOrEmpty() }
    }

    @Test
    fun j13MovieDetails() {
        // the first row is whichever genre loaded first: every movie has 10 minutes watched, and the details are checked
        // against the stand-in's catalogue entry of the movie the first tile shows
        val movies = com.google.gson.JsonParser.parseString(java.io.File("stubs/server/data.json").readText()).asJsonObject
            .getAsJsonArray("movies").map { it.asJsonObject }
        movies.forEach { standIn("POST", "history/movie/${it["id"].asString}/600") }
        val app = toMain().firstTile()
        val movie = movies.first { it["title"].asString == app.text("title_text") }
        fun field(name: String) = movie[name].asString
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val left = movie["runtime"].asInt - 10
        val shown = arrayOf(field("title"), field("plot").take(20), field("cast").substringBefore(","), field("director"), field("rank"),
            "Resume", "${left / 60}h ${left % 60}m left", "Play from beginning")
        assertTrue(app.screen(), app.until { app.has(*shown) })
        assertTrue(app.screen(), app.view("user_rating_like_button")?.isShown == true)
        app.click("description_text")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().containsAll(listOf(field("title"), field("plot"))))
        ShadowDialog.getLatestDialog().dismiss()
        app.settle().click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
    }

    private fun AppDriver.playerFragment() =
        (current() as FragmentActivity).supportFragmentManager.findFragmentById(android.R.id.content)?.javaClass?.simpleName

    @Test
    fun j16PlayMovie() {
        for (n in 1..6) standIn("POST", "history/movie/tt900000$n/1")
        standIn("DELETE", "recent")
        val app = toMain().firstTile()
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        app.until { app.view("play_button")?.isShown == true }
        app.click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        assertEquals("MovieExoPlayerFragment", app.playerFragment())
        app.until { app.exoUri().isNotEmpty() }
        val id = Regex("http://127.0.0.1/media/movie/(tt\\d+).mp4").matchEntire(app.exoUri())!!.groupValues[1]
        val at = app.exo()!!.player!!.currentPosition
        assertTrue("resumes from the saved second, at $at ms", at >= 1000)
        repeat(2) { if (app.activity() == "MoviePlayerActivity") app.key(KeyEvent.KEYCODE_BACK) }
        assertEquals(app.screen(), "MainActivity", app.activity("MoviePlayerActivity"))
        assertTrue(app.served("recent/movie", id), id in app.served("recent/movie", id))
        "\"seconds\":${at / 1000}".let { assertTrue(app.served("info/movie/$id", it), it in app.served("info/movie/$id", it)) }
    }

    private fun AppDriver.spinner() = find(view("spinner")!!) { it is Spinner } as Spinner

    /** Picks a My List category from the spinner, then focuses the first card until it shows [title] (the grid reloads after a sort); names what it shows. */
    private fun AppDriver.firstMovieOf(category: Int, title: String? = null): String? {
        spinner().setSelection(category)
        settle()
        fun shown(): String? {
            (view("vertical_grid_view") as? ViewGroup)?.getChildAt(0)?.requestFocus() ?: return null
            settle()
            return view("my_list_fragment_container")?.findViewById<TextView>(R.id.title_text)?.text?.toString()
        }
        var last: String? = null
        until { last = shown(); last != null && (title == null || last == title) }
        return last
    }

    private fun AppDriver.sortBy(position: Int) = apply {
        click("sort_button")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, position.toLong())
        settle()
    }

    @Test
    fun j22MyList() {
        listOf("favorite/movie/tt9000001", "favorite/movie/tt9000004", "favorite/tvshow/tt9100001", "favorite/livetv/news1.st", "event/favorite/ev101")
            .forEach { standIn("POST", it) }
        val app = toMain()
        app.click("my_list_button")
        // the rows load one after another and only the focused one fits under the details panel: wait for all four,
        // then walk down through them as a person does
        val rows = app.view("favorite_recycler_view") as RecyclerView
        fun firstCard() = (rows.getChildAt(0)?.findViewById<RecyclerView>(R.id.recycler_view))?.getChildAt(0)
        assertTrue(app.screen(), app.until { rows.adapter?.itemCount == 4 && firstCard() != null })
        firstCard()!!.requestFocus()
        val seen = app.settle().texts().toMutableSet()
        repeat(3) { seen += app.press(KeyEvent.KEYCODE_DPAD_DOWN).texts() }
        assertTrue(seen.toString(), seen.containsAll(listOf("All", "Movies", "TV shows", "Northern Lights", "Sport events", "Harbor City vs North United", "Live TV", "Stand-in News")))

        app.firstMovieOf(1)
        app.sortBy(0)
        assertEquals("Iron Harbor", app.firstMovieOf(1, "Iron Harbor"))
        app.sortBy(1)
        assertEquals("The Wedding Planner's Dog", app.firstMovieOf(1, "The Wedding Planner's Dog"))
        app.click("movies_button").click("my_list_button")
        assertEquals("kept between visits", "The Wedding Planner's Dog", app.firstMovieOf(1, "The Wedding Planner's Dog"))

        app.spinner().setSelection(3)
        assertTrue(app.screen(), app.until { app.texts().containsAll(listOf("Northern Lights", "Season 2, episode 3")) })
        app.spinner().setSelection(6)
        assertTrue(app.screen(), app.until { app.texts().contains("Stand-in News") })
    }
}
