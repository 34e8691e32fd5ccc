/*
 * Robolectric tests that drive the app through an AppDriver against a StubServer, covering typed
 * search with hints and history, voice search, and opening a genre from the search page. start()
 * starts the server on port 80 and brings the app to its main screen. stop() calls
 * AppDriver.endAll() and stops the server even if that call throws. The private helpers copy
 * remote-control use: searchFor fills the search field and fires the keyboard's search action, and
 * enterOn focuses a card the way D-pad navigation would and presses centre on it.
 */
package io.norvaza.tvstartupshow.jobs

import android.content.DialogInterface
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
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.dialog.VoiceSearchDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer

/** J27-J28: search with hints and history, voice search, genres from search. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private lateinit var server: StubServer
    private lateinit var app: AppDriver

    @Before
    fun start() {
        // A new server for each test starts from data.json again, because StubServer keeps
        // sessions, favorites and search history only in memory.
        server = StubServer.start(80)
        app = AppDriver().toMain()
    }

    @After
    fun stop() {
        // The finally block stops the server even when endAll throws, so the next test can bind
        // port 80 again.
        try { AppDriver.endAll() } finally { server.stop() }
    }

    /** Types into the search bar as a person does (Enter opens the keyboard), then its search key. */
    private fun searchFor(text: String) {
        app.click("search_bar")
        val field = app.view("search_edittext") as EditText
        // Clearing first makes the typed text replace whatever an earlier search left in the
        // field, instead of adding to it.
        field.setText("")
        app.type(text)
        // IME_ACTION_SEARCH is the action the keyboard's search key sends, so this runs the same
        // handler that key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.settle()
    }

    /** Focuses the card showing [text] as the D-pad would and presses Enter on it. */
    private fun enterOn(text: String) {
        // Depth-first search from the given view: it returns the first shown TextView whose text
        // equals text exactly, or null when none does.
        fun find(v: View): View? = if (v.isShown && v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(app.current().window.decorView) ?: throw AssertionError("no $text in " + app.screen())
        // Climbs to the nearest focusable ancestor, the view that can take D-pad focus. Above the
        // decor view the parent is no longer a View, so the cast throws if nothing on the way is
        // focusable.
        while (!v.isFocusable) v = v.parent as View
        v.requestFocus()
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Closes every dialog still showing (keys go to the topmost; the search can answer twice). */
    private fun closeDialogs() { ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }; app.settle() }

    @Test
    fun j27SearchWithHintsAndHistory() {
        app.click("search_button")
        app.click("search_bar").type("Iron")
        // Typing alone must already offer matches: "Iron" finds the title Iron Harbor.
        assertTrue("hints: " + app.screen(), app.texts().contains("Iron Harbor"))
        // StubServer adds to search history only on the search route without a limit, and only for
        // a non-blank keyword, so an empty list means typing did not run such a search.
        assertTrue("typing searches nothing", standIn("GET", "history/search/movie/0/20").contains("\"data\":[]"))
        searchFor("Iron")
        val results = app.view("recycler_view") as RecyclerView
        assertEquals(1, results.adapter!!.itemCount)
        val card = results.getChildAt(0)
        val poster = card.findViewById<View>(R.id.art_image)!!
        assertTrue("a whole card in its column: ${poster.width}x${poster.height} at ${card.top}",
            card.top >= 0 && poster.width <= results.width / 5 && poster.width * 225 / 146 in poster.height - 1..poster.height + 1)

        // No title contains this keyword, so the result is empty and a dialog reports it.
        searchFor("zzqxw")
        assertEquals(listOf("Nothing found", "OK"), app.dialogTexts())
        closeDialogs()
        assertEquals("the grid is kept", 1, results.adapter!!.itemCount)
        // A keyword that is only a space gets a different message than a search with no results.
        searchFor(" ")
        assertEquals(listOf("Enter something to search for", "OK"), app.dialogTexts())
        closeDialogs()

        // An empty search shows the history. It holds both earlier keywords, while the blank
        // search added nothing because StubServer skips blank keywords.
        searchFor("")
        assertTrue("history: " + app.screen(), app.texts().containsAll(listOf("Iron", "zzqxw")))
        app.click("tvshows_button")
        // StubServer filters search history by type, so the TV shows tab lists none of the movie
        // searches.
        assertTrue("per type: " + app.screen(), !app.texts().contains("Iron"))
        app.click("movies_button").click("clear_history_button")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); app.settle()
        assertTrue(app.screen(), !app.texts().contains("Iron"))
        // Clearing in the app also empties the movie search history kept on the server.
        assertTrue(standIn("GET", "history/search/movie/0/20").contains("\"data\":[]"))
        app.view("clear_history_button").requestFocus(); app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        // With the history empty, Down from the clear button must not move into the hints list.
        assertTrue("Down with no history: " + app.screen(), app.focused() != app.view("hints_list"))
    }

    /** The voice search dialog shows while listening; what it hears is searched for. */
    @Test
    fun j27VoiceSearch() {
        // The microphone permission is granted before the voice button is pressed.
        shadowOf(app.current().application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        app.click("search_button").click("voice_search_button")
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // The Robolectric shadow lets the test fire recognizer callbacks by hand. "Ready for
        // speech" comes first and must bring up the VoiceSearchDialog.
        recognizer.triggerOnReadyForSpeech(Bundle())
        app.settle()
        assertTrue(ShadowDialog.getLatestDialog().let { it is VoiceSearchDialog && it.isShowing })
        // The results bundle carries the heard phrases under RESULTS_RECOGNITION. "Iron" must then
        // be searched as if typed, giving one result.
        recognizer.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Iron")) })
        app.settle()
        assertTrue(app.screen(), app.texts().contains("Iron"))
        assertEquals(1, (app.view("recycler_view") as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun j28GenreFromSearch() {
        app.click("search_button")
        assertTrue(app.screen(), app.texts().containsAll(listOf("Movie genres", "Action", "Comedy")))
        enterOn("Action")
        // Polls up to 30 times, sleeping 300 ms between checks (about 9 s in all), until the genre
        // grid holds 4 items.
        repeat(30) { if ((app.view("vertical_grid_view") as? RecyclerView)?.adapter?.itemCount != 4) { Thread.sleep(300); app.settle() } }
        assertEquals(4, (app.view("vertical_grid_view") as RecyclerView).adapter!!.itemCount)
        (app.view("vertical_grid_view") as ViewGroup).getChildAt(0).requestFocus(); app.settle()
        assertTrue(app.screen(), app.texts().contains("Iron Harbor"))
    }

    /** The genre opened from Search takes the focus; Back from a movie opened there returns to it, then to Search. */
    @Test
    fun j28GenreFromSearchTakesTheFocus() {
        app.click("search_button")
        enterOn("Action")
        // until repeats its check. The genre page must hold the focus and also show its items.
        assertTrue(app.screen(), app.until { focusedPage() == "MovieCoordinatorFragment" && has("Iron Harbor") })
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "MovieDetailsFragment", app.focusedPage())
        app.press(KeyEvent.KEYCODE_BACK)
        assertEquals(app.screen(), "MovieCoordinatorFragment", app.focusedPage())
        app.press(KeyEvent.KEYCODE_BACK)
        assertEquals(app.screen(), "HomeSearchFragment", app.focusedPage())
        // After the second Back, focus goes back to the Action genre card that opened the page.
        assertEquals(app.screen(), "Action", app.focused().findViewById<TextView>(R.id.title_text)?.text?.toString())
    }
}
