package io.norvaza.tvstartupshow.jobs

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Issue13bJobsTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(80)
    }

    @After
    fun stop() {
        server.stop()
    }

    /** Settles until [done] holds, within ~15 s. */
    private fun AppDriver.until(done: AppDriver.() -> Boolean): AppDriver {
        repeat(50) { if (!done()) { Thread.sleep(300); settle() } }
        return this
    }

    /** The picker's tiles, as a map from the name shown on each to its view. */
    private fun AppDriver.tiles(): Map<String, View> {
        val list = view("profile_recycler_view") as? ViewGroup ?: return emptyMap()
        fun text(v: View): String? = if (v is TextView) v.text.toString()
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.associateBy { text(it).orEmpty() }
    }

    private fun AppDriver.names() = until { current()?.javaClass?.simpleName == "ProfileActivity" && tiles().isNotEmpty() }.tiles().keys

    /** Moves along the picker to the tile named [name] (focused as the D-pad's move does if the search misses it). */
    private fun AppDriver.toTile(name: String): AppDriver {
        names()
        repeat(4) {
            val tiles = tiles().values.toList()
            val to = tiles.indexOf(tiles().getValue(name))
            val at = tiles.indexOfFirst { it.hasFocus() }
            if (at != to) press(if (at > to) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT)
        }
        tiles().getValue(name).let { if (!it.hasFocus()) it.requestFocus() }
        return this
    }

    /** On a profile's tile: Down to its edit button, Enter opens the profile's details. */
    private fun AppDriver.edit(name: String) = toTile(name).press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_CENTER)
        .until { view("name_text") != null && text("name_text") == name }

    private fun AppDriver.text(id: String) = (view(id) as? TextView)?.text?.toString()

    @Test
    fun j6CreateEditDeleteProfile() {
        val app = AppDriver().launch().logIn()
        assertEquals(app.screen(), setOf("Main", "Kids", "Create profile"), app.names())

        app.toTile("Create profile").press(KeyEvent.KEYCODE_DPAD_CENTER).until { view("name_text") != null }
        assertEquals(app.screen(), "Create", app.text("ok_button"))
        app.type("Grandpa").click("ok_button")
        assertTrue(app.screen(), app.until { "Grandpa" in app.names() }.names().contains("Grandpa"))
        assertTrue(standIn("GET", "profiles").contains("\"name\":\"Grandpa\""))

        app.edit("Grandpa")
        (app.view("name_text") as EditText).text.clear()
        app.type("Granny").click("avatar_frame").until { (view("avatar_recycler_view") as? ViewGroup)?.childCount ?: 0 > 1 }
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER).until { view("ok_button") != null }
        app.click("ok_button")
        assertTrue(app.screen(), app.until { "Granny" in app.names() }.names().containsAll(listOf("Main", "Kids", "Granny")))
        assertTrue(standIn("GET", "profiles"), standIn("GET", "profiles").contains("{\"id\":3,\"name\":\"Granny\",\"avatar\":\"http://127.0.0.1/img/avatar-2.png\"}"))

        app.edit("Granny").click("delete_button")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(app.screen(), setOf("Main", "Kids", "Create profile"), app.until { "Granny" !in app.names() }.names())
        assertFalse(standIn("GET", "profiles").contains("Granny"))
    }

    @Test
    fun j6BlankNameAndDefaultProfile() {
        val app = AppDriver().launch().logIn()
        app.toTile("Create profile").press(KeyEvent.KEYCODE_DPAD_CENTER).until { view("name_text") != null }
        val ok = app.view("ok_button")!!
        assertFalse(ok.isEnabled || ok.isFocusable)
        app.type("   ")
        assertFalse(ok.isEnabled || ok.isFocusable)
        app.click("cancel_button")
        assertEquals(app.screen(), setOf("Main", "Kids", "Create profile"), app.names())
        assertEquals(2, Regex("\"id\"").findAll(standIn("GET", "profiles")).count())

        app.edit("Main")
        assertEquals(View.INVISIBLE, app.view("delete_button")!!.visibility)
        (app.view("name_text") as EditText).text.clear()
        app.settle()
        assertFalse(app.view("ok_button")!!.isEnabled)
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(app.screen(), app.view("cancel_button"), app.focused())
    }

    /** From the default section (Movies): the first tile of the first row focused, as the D-pad's first move into the rows does. */
    private fun AppDriver.firstTile() = apply {
        fun tile(v: View): View? = if (v.isShown && v.isFocusable && v.parent is androidx.recyclerview.widget.RecyclerView &&
            (v.parent as View).id == R.id.recycler_view) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tile(g.getChildAt(it)) } }
        until { tile(current()!!.window.decorView) != null }
        tile(current()!!.window.decorView)!!.requestFocus()
        until { !text("title_text").isNullOrEmpty() }
    }

    @Test
    fun j5PickedProfileIsSentWithLaterCalls() {
        // Kids (profile 2) keeps every movie of the stand-in's catalogue in its list; Main keeps none
        (1..8).forEach { standIn("POST", "favorite/movie/tt900000$it", profile = 2) }
        val app = AppDriver().launch().logIn()
        app.toTile("Kids").press(KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(10) { if (app.activity("ProfileActivity") == "ChangelogActivity") app.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(app.screen(), "MainActivity", app.activity())
        assertTrue(standIn("GET", "favorite/movie", profile = 1), standIn("GET", "favorite/movie", profile = 1).contains("\"data\":{}"))
        app.firstTile().press(KeyEvent.KEYCODE_DPAD_CENTER).until { texts().any { it.contains("My List") } }
        assertTrue(app.screen(), app.texts().contains("Remove from My List"))
    }
}
