/*
 * Drives the app end to end under Robolectric against a StubServer started on port 80 before each
 * test and stopped after it. The tests cover start-up, login by link, deep links, playlist link
 * mode, choosing, editing and deleting profiles, logout, the changelog pages and the update
 * dialog. Each test drives AppDriver instances by keys and clicks and asserts on the current
 * activity's name, visible texts and dialogs, with app.screen() as the failure message. pref
 * writes preferences straight to force a start path, and standIn reads or changes what the server
 * holds. The private extensions read the profile picker's tiles and move focus among them.
 */
package io.norvaza.tvstartupshow.jobs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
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
import org.robolectric.shadows.ShadowDialog

/** J1-J8 and J41: starting, logging in and out, link mode, profiles, What's new and the update check. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var server: StubServer

    @Before fun start() { server = StubServer.start(80) }

    /**
     * endAll sits in try so the server is stopped even when ending the activities throws.
     */
    @After fun stop() { try { AppDriver.endAll() } finally { server.stop() } }

    /**
     * Writes into the app's SharedPreferenceUtil store, so the next launch takes a different start
     * path without using the settings screens.
     */
    private fun pref(key: String, value: Any) =
        SharedPreferenceUtil(RuntimeEnvironment.getApplication()).insertObject(key, value, true)

    /**
     * A first launch opens login, a second launch after logging in skips to the profile picker
     * with both profiles, and turning SAVE_LOGIN_ID off sends the third launch back to login.
     */
    @Test
    fun j1LaunchAndResume() {
        val app = AppDriver().launch()
        assertEquals(app.screen(), "LoginActivity", app.activity())
        app.logIn()
        assertEquals(app.screen(), "ProfileActivity", app.activity())

        val again = AppDriver().launch()
        assertEquals(again.screen(), "ProfileActivity", again.activity())
        assertTrue(again.screen(), again.texts().containsAll(listOf("Main", "Kids")))

        pref("SAVE_LOGIN_ID", false)
        val wiped = AppDriver().launch()
        assertEquals(wiped.screen(), "LoginActivity", wiped.activity())
    }

    @Test
    fun j2LogInWithServiceLink() {
        val app = AppDriver().launch()
        app.click("login_button")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().isNotEmpty())
        assertEquals("LoginActivity", app.activity())
        ShadowDialog.getLatestDialog().dismiss()

        // The error dialog quotes the login and password taken from the link's path, demo and
        // wrong, and each dialog is dismissed before the next attempt.
        app.logIn("http://127.0.0.1/re/demo/wrong")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().any { it.contains("Login: demo\nPassword: wrong") })
        assertEquals("LoginActivity", app.activity())
        ShadowDialog.getLatestDialog().dismiss()

        // a playlist link with login and password is looked up as a service: no host in its answer
        (app.view("link_edit") as TextView).text = ""
        // Each field is clicked before typing so the typed text goes into that field.
        app.click("link_edit").type("http://127.0.0.1/m3u/list/demo/demo123").click("login_edit").type("demo").click("password_edit").type("demo123").click("login_button")
        assertTrue(app.dialogTexts().toString(), "The service could not be reached. Check the link." in app.dialogTexts())
        assertEquals("LoginActivity", app.activity())
        ShadowDialog.getLatestDialog().dismiss()

        // OK on the ended subscription's dialog leaves one login screen
        val first = app.current()!!
        (app.view("link_edit") as TextView).text = ""
        app.logIn("http://127.0.0.1/re/expired/expired1").confirm()
        assertTrue(first.isDestroyed)
        assertEquals("LoginActivity", app.activity())

        app.view("link_edit").let { (it as TextView).text = "" }
        app.logIn()
        assertEquals(app.screen(), "ProfileActivity", app.activity())
        assertTrue(app.screen(), app.texts().containsAll(listOf("Main", "Kids")))
    }

    @Test
    fun j3DeepLink() {
        // SchemeActivity is named by class, and a link that carries credentials reaches the
        // profile picker without showing the login screen.
        val app = AppDriver().start(
            Intent(Intent.ACTION_VIEW, Uri.parse("apollogrout://https/127.0.0.1/re/demo/demo123"))
                .setClassName(RuntimeEnvironment.getApplication(), "io.norvaza.tvstartupshow.ui.activity.SchemeActivity")
        )
        assertEquals(app.screen(), "ProfileActivity", app.activity())
    }

    @Test
    fun j4PlaylistLinkMode() {
        val playlist = "http://127.0.0.1/m3u/list/demo/demo123"
        val app = AppDriver().launch().logIn(playlist)
        assertEquals(app.screen(), "LinkActivity", app.activity())
        assertTrue(app.screen(), app.texts().containsAll(listOf("News", "Stand-in News", "Sports", "Sport One")))
        // Enter, then Down twice, puts focus on the Sports group, and Enter on it narrows the list
        // to that group's channels.
        app.press(KeyEvent.KEYCODE_DPAD_CENTER).press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(app.screen(), "Sports", (app.focused() as TextView).text.toString())
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), "Sport One" in app.texts() && "Stand-in News" !in app.texts())

        // runCatching keeps anything thrown while the player opens from ending the test, since
        // only the activity class is checked here.
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        // the live player opens; its playback is the live TV job's to assert
        runCatching { app.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.current()?.javaClass?.simpleName)

        val again = AppDriver().launch()
        assertEquals(again.screen(), "LinkActivity", again.activity())
        // A new launch returns to link mode, and Right, Enter and a confirm leave it for login
        // with the playlist link still in its field.
        again.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER).confirm()
        assertEquals(again.screen(), "LoginActivity", again.activity("LinkActivity"))
        assertEquals(playlist, (again.view("link_edit") as TextView).text.toString())

        (again.view("link_edit") as TextView).text = ""
        again.logIn("http://127.0.0.1/m3u/list/demo/wrongpass")
        // The dialog puts the failing link on its own line, hence the leading newline in the
        // match.
        assertTrue(again.screen(), "\nhttp://127.0.0.1/m3u/list/demo/wrongpass" in again.dialogTexts().joinToString())
    }

    /** The active profile's name on the sidebar's profile button (shown when the sidebar opens). */
    private fun AppDriver.profileName() = view("profile_button")!!.findViewById<TextView>(
        RuntimeEnvironment.getApplication().resources.getIdentifier("profile_name", "id", RuntimeEnvironment.getApplication().packageName)
    )?.text.toString()

    @Test
    fun j5ChooseProfile() {
        val app = AppDriver().launch().logIn()
        assertEquals(app.screen(), "ProfileActivity", app.activity())
        // Right then Enter picks Kids. The changelog may come up after the pick, so Enter is
        // pressed while it shows, at most ten times.
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(10) { if (app.activity("ProfileActivity") == "ChangelogActivity") app.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(app.screen(), "MainActivity", app.activity())
        assertEquals("Kids", app.profileName())

        // With REMEMBER_PROFILE_ID on, the next launch skips the picker and reopens Kids' home.
        pref("REMEMBER_PROFILE_ID", true)
        val again = AppDriver().launch()
        assertTrue(again.screen(), again.activity("SplashActivity") != "ProfileActivity")
        repeat(10) { if (again.activity("SplashActivity") == "ChangelogActivity") again.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(again.screen(), "MainActivity", again.activity())
        assertEquals("Kids", again.profileName())
    }

    @Test
    fun j5SwitchProfileFromSidebar() {
        // Main's home: Left onto the sidebar, Up to the profile button, Enter; Kids, Enter: Kids' home, Main's ended
        val app = AppDriver().toMain().press(KeyEvent.KEYCODE_DPAD_LEFT)
        repeat(2) { app.press(KeyEvent.KEYCODE_DPAD_UP) }
        app.press(KEYCODE_DPAD_CENTER).toTile("Kids").press(KEYCODE_DPAD_CENTER)
        repeat(10) { if (app.activity("ProfileActivity") == "ChangelogActivity") app.press(KEYCODE_DPAD_CENTER) }
        assertEquals(app.screen(), "MainActivity", app.activity())
        assertEquals("Kids", app.profileName())
    }

    @Test
    fun j41LogOutFromSidebarAndSettings() {
        val app = AppDriver().toMain()
        assertEquals(app.screen(), "MainActivity", app.activity())
        // Logging out from the sidebar keeps demo in the login field.
        app.click("log_out_button").confirm()
        assertEquals(app.screen(), "LoginActivity", app.activity("MainActivity"))
        assertEquals("demo", (app.view("login_edit") as TextView).text.toString())

        val again = AppDriver().toMain().click("settings_button")
        // The settings screen's button is looked up under fragment_container, so it is clicked
        // rather than the sidebar's button of the same id.
        val id = RuntimeEnvironment.getApplication().resources.getIdentifier("log_out_button", "id", RuntimeEnvironment.getApplication().packageName)
        again.view("fragment_container")!!.findViewById<android.view.View>(id)!!.performClick()
        again.settle().confirm()
        assertEquals(again.screen(), "LoginActivity", again.activity("MainActivity"))
        // A fresh launch after the settings logout also opens on login.
        assertEquals(again.screen(), "LoginActivity", AppDriver().launch().activity())
    }

    /** The picker's tiles, as a map from the name shown on each to its view. */
    private fun AppDriver.tiles(): Map<String, View> {
        // Empty while the recycler is absent, so names() can wait on it.
        val list = view("profile_recycler_view") as? ViewGroup ?: return emptyMap()
        // Finds a tile's first TextView text depth-first. A tile with none maps to the empty
        // string, and associateBy keeps the last of any tiles with the same name.
        fun text(v: View): String? = if (v is TextView) v.text.toString()
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.associateBy { text(it).orEmpty() }
    }

    /**
     * Waits until the picker is current and has a tile, then returns the names, the Create profile
     * tile among them.
     */
    private fun AppDriver.names() = apply { until { current()?.javaClass?.simpleName == "ProfileActivity" && tiles().isNotEmpty() } }.tiles().keys

    /** Moves along the picker to the tile named [name] (focused as the D-pad's move does if the search misses it). */
    private fun AppDriver.toTile(name: String): AppDriver {
        names()
        // Each pass compares the target's index with the focused tile's. With no tile focused, at
        // is -1, so for a target at index 1 the move is Right. Four passes reach at most four
        // tiles away.
        repeat(4) {
            val tiles = tiles().values.toList()
            // Both tiles() calls read the same child views, so indexOf finds the target as long as
            // the list did not change in between.
            val to = tiles.indexOf(tiles().getValue(name))
            val at = tiles.indexOfFirst { it.hasFocus() }
            if (at != to) press(if (at > to) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT)
        }
        tiles().getValue(name).let { if (!it.hasFocus()) it.requestFocus() }
        return this
    }

    /** On a profile's tile: Down to its edit button, Enter opens the profile's details. */
    private fun AppDriver.edit(name: String) = toTile(name).press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_CENTER)
        .apply { until { view("name_text") != null && text("name_text") == name } }

    /**
     * Creating Grandpa is checked both on screen and in the server's profile list.
     */
    @Test
    fun j6CreateEditDeleteProfile() {
        val app = AppDriver().launch().logIn()
        assertEquals(app.screen(), setOf("Main", "Kids", "Create profile"), app.names())

        app.toTile("Create profile").press(KeyEvent.KEYCODE_DPAD_CENTER).until { view("name_text") != null }
        assertEquals(app.screen(), "Create", app.text("ok_button"))
        app.type("Grandpa").click("ok_button")
        assertTrue(app.screen(), app.until { "Grandpa" in app.names() })
        assertTrue(standIn("GET", "profiles").contains("\"name\":\"Grandpa\""))

        app.edit("Grandpa")
        (app.view("name_text") as EditText).text.clear()
        // The avatar list is awaited until it has more than one entry, then Right and Enter pick
        // the second, so the server then holds id 3 named Granny with avatar-2.
        app.type("Granny").click("avatar_frame").until { (view("avatar_recycler_view") as? ViewGroup)?.childCount ?: 0 > 1 }
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER).until { view("ok_button") != null }
        app.click("ok_button")
        assertTrue(app.screen(), app.until { app.names().containsAll(listOf("Main", "Kids", "Granny")) })
        assertTrue(standIn("GET", "profiles"), standIn("GET", "profiles").contains("{\"id\":3,\"name\":\"Granny\",\"avatar\":\"http://127.0.0.1/img/avatar-2.png\"}"))

        app.edit("Granny").click("delete_button")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until { "Granny" !in app.names() }
        assertEquals(app.screen(), setOf("Main", "Kids", "Create profile"), app.names())
        assertFalse(standIn("GET", "profiles").contains("Granny"))
    }

    @Test
    fun j6BlankNameAndDefaultProfile() {
        val app = AppDriver().launch().logIn()
        app.toTile("Create profile").press(KeyEvent.KEYCODE_DPAD_CENTER).until { view("name_text") != null }
        val ok = app.view("ok_button")!!
        // OK stays disabled and unfocusable while the name is empty or only spaces, and cancelling
        // leaves the server with two profiles, counted by their "id" keys.
        assertFalse(ok.isEnabled || ok.isFocusable)
        app.type("   ")
        assertFalse(ok.isEnabled || ok.isFocusable)
        app.click("cancel_button")
        assertEquals(app.screen(), setOf("Main", "Kids", "Create profile"), app.names())
        assertEquals(2, Regex("\"id\"").findAll(standIn("GET", "profiles")).count())

        app.edit("Main")
        // Main cannot be deleted: its delete button is invisible, and with its name cleared OK is
        // disabled, so Down moves focus to Cancel.
        assertEquals(View.INVISIBLE, app.view("delete_button")!!.visibility)
        (app.view("name_text") as EditText).text.clear()
        app.settle()
        assertFalse(app.view("ok_button")!!.isEnabled)
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(app.screen(), app.view("cancel_button"), app.focused())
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

    /** The texts of every dialog still showing (a later loading dialog may have shown after them). */
    private fun AppDriver.shownDialogTexts(): List<String> {
        // settle runs first so dialogs from the last step have shown. Only dialogs still showing
        // are walked, depth-first, for non-empty texts.
        settle()
        val out = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView && !v.text.isNullOrEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let(::collect) }
        return out
    }

    @Test
    fun j7WhatsNew() {
        val app = AppDriver().launch().logIn()
        app.activity()
        // Enter picks the focused profile, and the changelog opens before the home.
        app.press(KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "ChangelogActivity", app.activity("ProfileActivity"))
        assertTrue(app.screen(), "What's new in version 2.2.2" in app.texts())
        app.press(KEYCODE_DPAD_CENTER)
        // Each Enter turns one page, numbered 1 / 3 and then 2 / 3, and the last page offers Get
        // started.
        assertTrue(app.screen(), app.texts().containsAll(listOf("Reminders", "1 / 3")))
        app.press(KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.texts().containsAll(listOf("Search history", "2 / 3")))
        app.press(KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.texts().containsAll(listOf("TV guide", "Faster channel switching", "Get started")))
        app.press(KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "MainActivity", app.activity("ChangelogActivity"))
        // The home's rows arrive later: up to twenty half-second waits, about ten seconds, for the
        // Action row.
        repeat(20) { if ("Action" !in app.texts()) { Thread.sleep(500); app.settle() } }
        assertTrue(app.screen(), "Action" in app.texts())
        assertEquals(emptyList<String>(), app.shownDialogTexts())
    }

    /** The stand-in offers 2.3.0 (newer than the app's 2.2.2): the home opens with the update dialog; j7 shows no dialog at 2.2.2. */
    @Test
    fun j8UpdateCheck() {
        // The usual server is stopped before standInWith starts one whose version answer is
        // edited, and the reassigned field lets @After stop the new one.
        server.stop()
        server = standInWith { it.replace("""{"result": {"version": "2.2.2"""", """{"result": {"version": "2.3.0"""") }
        val app = AppDriver().toMain()
        assertEquals(app.screen(), "MainActivity", app.activity())
        assertTrue(app.shownDialogTexts().toString(), app.shownDialogTexts().containsAll(listOf("Update", "A new version of the app is available.", "Download")))
    }
}
