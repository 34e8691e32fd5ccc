package io.norvaza.tvstartupshow.jobs

import android.content.Context
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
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
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class Issue14JobsTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(80)
    }

    @After
    fun stop() = server.stop()

    private fun AppDriver.show(step: String) = apply { println("> $step\n" + screen()) }

    private fun AppDriver.tree(): String {
        val sb = StringBuilder()
        fun walk(v: View, d: Int) {
            if (!v.isShown) return
            sb.append(" ".repeat(d)).append(describe(v)).append(" ").append(v.width).append("x").append(v.height)
                .append(if (v is RecyclerView) " items=" + v.adapter?.itemCount else "").append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), d + 1)
        }
        walk(current().window.decorView, 0)
        return sb.toString()
    }

    private fun AppDriver.has(vararg t: String) = texts().let { shown -> t.all { w -> shown.any { it.contains(w) } } }

    private fun AppDriver.text(id: String) = (view(id) as? android.widget.TextView)?.text?.toString()

    /** The genre spinner's dropdown opens in its own window; the choice reaches the app as the spinner's selection. */
    private fun AppDriver.pickCategory(position: Int) = apply {
        fun find(v: View): Spinner? = v as? Spinner ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(view("spinner"))!!.setSelection(position)
        settle()
    }

    private fun AppDriver.longPress() = apply { focused()!!.performLongClick(); settle() }

    private fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(if (online) cm.activeNetworkInfo ?: null else null)
    }

    /** The stand-in's own HTTP API, as the demo account's first profile. */
    private fun api(method: String, path: String): String {
        fun call(m: String, p: String, auth: String?, body: String?): String {
            val c = URL("http://127.0.0.1/api/$p").openConnection() as HttpURLConnection
            c.requestMethod = m
            auth?.let { c.setRequestProperty("Authorization", it); c.setRequestProperty("X-API-PROFILE", "1") }
            body?.let { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.write(it.toByteArray()) }
            return c.inputStream.bufferedReader().readText()
        }
        val token = Regex("\"token\":\"(\\w+)\"").find(call("POST", "login", null, "{\"name\":\"demo\",\"password\":\"demo123\"}"))!!.groupValues[1]
        return call(method, path, "Bearer $token", null)
    }

    @Test
    fun j9BrowseMovies() {
        val app = AppDriver().toMain()
        assertTrue(app.screen(), app.has("Action", "Comedy", "Popular movies"))
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).show("down")
        assertEquals("Iron Harbor", app.text("title_text"))
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).show("right")
        assertEquals("Skyline Run", app.text("title_text"))
        app.pickCategory(2).show("genre")
        println(app.tree())
    }

    @Test
    fun j10BrowseTvShows() {
        val app = AppDriver().toMain()
        app.click("tv_shows_button").show("tv")
        assertTrue(app.screen(), app.has("Drama", "Comedy", "Popular shows"))
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).show("down")
        assertEquals("Northern Lights", app.text("title_text"))
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).show("right")
        assertEquals("County General", app.text("title_text"))
    }

    @Test
    fun j11BrowseSportEvents() {
        val app = AppDriver().toMain()
        app.click("sports_vod_button").show("sport")
        assertTrue(app.screen(), app.has("Harbor City vs North United", "River Rovers vs Valley Athletic"))
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).show("down")
        app.press(KeyEvent.KEYCODE_DPAD_CENTER).show("enter")
        assertEquals("SportEventPlayerActivity", app.activity("MainActivity"))
    }

    @Test
    fun j12BrowseLiveTv() {
        val app = AppDriver().toMain()
        app.click("live_tv_button").show("live")
        println(app.tree())
        app.click("sort_button").show("sort")
        println(app.dialogTexts())
    }
}
