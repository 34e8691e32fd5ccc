package io.norvaza.tvstartupshow.jobs

import android.view.KeyEvent
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.BindException

@RunWith(RobolectricTestRunner::class)
class Issue14JobsTest {
    private lateinit var server: StubServer
    private lateinit var app: AppDriver

    @Before
    fun start() {
        val until = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                server = StubServer.start(80); break
            } catch (e: BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(2000)
            }
        }
        app = AppDriver().launch()
        app.click("link_edit").type("http://127.0.0.1/re/demo/demo123").click("login_button")
        app.click("avatar_frame").press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @After
    fun stop() = server.stop()

    private fun show(step: String) = println("> $step\n" + app.screen())

    private fun has(vararg t: String) = app.texts().let { shown -> t.all { w -> shown.any { it.contains(w) } } }

    @Test
    fun j9BrowseMovies() {
        show("profile")
        app.click("movies_button"); show("movies")
        assertTrue(app.screen(), has("Action", "Iron Harbor"))
    }

    @Test
    fun j13MovieDetails() {
        app.click("movies_button")
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT); show("right")
        app.press(KeyEvent.KEYCODE_DPAD_CENTER); show("details")
        assertTrue(app.screen(), has("Lena Holt"))
    }

    @Test
    fun j12LiveTv() {
        app.click("live_tv_button"); show("live tv")
        assertTrue(app.screen(), has("Stand-in News"))
    }

    @Test
    fun j21MyListToggle() {
        app.click("movies_button")
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        app.focused()!!.performLongClick(); app.settle(); show("long press")
        app.click("my_list_button"); show("my list")
        assertTrue(app.screen(), has("Iron Harbor"))
    }
}
