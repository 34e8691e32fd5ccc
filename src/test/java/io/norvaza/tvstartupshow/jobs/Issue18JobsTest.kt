package io.norvaza.tvstartupshow.jobs

import android.graphics.Rect
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Issue18JobsTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(80)
    }

    @After
    fun stop() = server.stop()

    private fun AppDriver.keys(vararg codes: Int) = apply { codes.forEach { press(it) } }

    /** The texts of every dialog still showing (a later loading dialog may have shown after them). */
    private fun AppDriver.shownDialogTexts(): List<String> {
        settle()
        val out = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView && !v.text.isNullOrEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let(::collect) }
        return out
    }

    /** Settings from the sidebar; the first item (Language) takes focus, then [downs] items below it. */
    private fun AppDriver.settings(downs: Int) = apply {
        toSettings()
        repeat(downs) { press(KEYCODE_DPAD_DOWN) }
    }

    @Test
    fun j7WhatsNew() {
        val app = AppDriver().launch().logIn()
        app.activity()
        app.press(KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "ChangelogActivity", app.activity("ProfileActivity"))
        assertTrue(app.screen(), "What's new in version 2.2.2" in app.texts())
        app.press(KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.texts().containsAll(listOf("Reminders", "1 / 3")))
        app.press(KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.texts().containsAll(listOf("Search history", "2 / 3")))
        app.press(KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), app.texts().containsAll(listOf("TV guide", "Faster channel switching", "Get started")))
        app.press(KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "MainActivity", app.activity("ChangelogActivity"))
        repeat(20) { if ("Action" !in app.texts()) { Thread.sleep(500); app.settle() } }
        assertTrue(app.screen(), "Action" in app.texts())
        assertEquals(emptyList<String>(), app.shownDialogTexts())
    }

    @Test
    fun j30KeepLoggedInAndRememberProfile() {
        AppDriver().toMain().settings(2).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        val again = AppDriver().launch()
        assertEquals(again.screen(), "MainActivity", again.activity("SplashActivity", "ProfileActivity"))

        again.settings(1).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        val third = AppDriver().launch()
        assertEquals(third.screen(), "LoginActivity", third.activity("SplashActivity"))
    }

    @Test
    fun j32AccountInfo() {
        val app = AppDriver().toMain().settings(4)
        assertTrue(app.screen(), app.texts().containsAll(listOf("App version: 2.2.2", "Username: demo", "Account type: premium", "Expiration date: 2030-01-01")))
        // The page to look at shows beside the main page, not off the screen's edge.
        val shown = Rect().also { app.view("about_recycler")!!.getGlobalVisibleRect(it) }
        assertTrue(shown.toString(), shown.width() > app.view("about_recycler")!!.width / 2)
    }

    /** The stand-in offers 2.3.0 (newer than the app's 2.2.2): the home opens with the update dialog; j7 shows no dialog at 2.2.2. */
    @Test
    fun j8UpdateCheck() {
        server.stop()
        val dir = Files.createTempDirectory("stand-in")
        Files.writeString(
            dir.resolve("data.json"),
            Files.readString(Path.of("stubs/server/data.json")).replace("""{"result": {"version": "2.2.2"""", """{"result": {"version": "2.3.0"""")
        )
        System.setProperty("stubserver.dir", dir.toString())
        try {
            server = StubServer.start(80)
        } finally {
            System.clearProperty("stubserver.dir")
        }
        val app = AppDriver().toMain()
        assertEquals(app.screen(), "MainActivity", app.activity())
        assertTrue(app.shownDialogTexts().toString(), app.shownDialogTexts().containsAll(listOf("Update", "A new version of the app is available.", "Download")))
    }

    @Test
    fun j29AppLanguage() {
        val app = AppDriver().toMain().settings(0).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        assertEquals(app.screen(), "Deutsch", (app.focused() as TextView).text)
        app.press(KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "ProfileActivity", app.activity("MainActivity", "SplashActivity"))
        assertEquals("de", app.current().resources.configuration.locales[0].language)
        assertTrue(app.screen(), "Wer schaut gerade?" in app.texts())
    }
}
