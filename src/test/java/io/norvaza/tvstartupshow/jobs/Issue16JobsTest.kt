package io.norvaza.tvstartupshow.jobs

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.background.notifications.PushService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Issue16JobsTest {
    private lateinit var server: StubServer
    private val app = AppDriver()

    @Before fun start() { server = StubServer.start(80) }
    @After fun stop() { server.stop() }

    /** The stand-in's own API, as profile 1 of the demo account. */
    private fun api(method: String, path: String, body: String? = null): JsonObject =
        JsonParser.parseString(standIn(method, path, body)).asJsonObject

    /** The shared steps, with one more Enter where the machine was too slow for the profile list. */
    private fun toMain() {
        app.toMain()
        repeat(5) { if (app.activity("ProfileActivity", "ChangelogActivity") != "MainActivity") app.press(KeyEvent.KEYCODE_DPAD_CENTER) }
    }

    private fun openTvGuide() {
        toMain()
        app.click("tv_guide_button")
        Thread.sleep(1000); app.settle()
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
    }

    /** Holding Enter on the focused view, as a person does for a long press. */
    private fun longPress() {
        val a = app.current()
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        app.settle()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun previewUri(): String? {
        val player = app.current().findViewById<PlayerView>(R.id.metadata_player)
        return player?.player?.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    private fun channelOrder(): List<String> {
        fun names(v: View): List<String> = if (v.id == R.id.guide_channel_name) listOf((v as TextView).text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { names(g.getChildAt(it)) } }.orEmpty()
        return names(app.view("tvguide"))
    }

    @Test fun j19TvGuide() {
        openTvGuide()
        assertEquals(app.screen(), listOf("Stand-in News", "City 24"), channelOrder())
        val now = api("GET", "epg/news1.st").getAsJsonArray("data")[0].asJsonObject.getAsJsonArray("full")
            .map { it.asJsonObject }.first { it["start"].asString <= utcNow() && utcNow() < it["stop"].asString }
        assertEquals(app.screen(), now["title"].asString, app.describe(app.focused()).substringAfter('"').substringBefore('"'))
        Thread.sleep(2500); app.settle()
        assertTrue(app.screen(), previewUri().orEmpty().endsWith("/media/live/news1.st.m3u8"))

        longPress()
        dialog().findViewById<View>(R.id.my_list_button)!!.performClick(); app.settle()
        assertTrue(api("GET", "favorite/livetv").getAsJsonObject("data").has("news1.st"))

        app.click("sort_button")
        (dialog() as AlertDialog).listView.run { performItemClick(getChildAt(1), 1, 1) }
        Thread.sleep(1000); app.settle()
        assertEquals(app.screen(), listOf("City 24", "Stand-in News"), channelOrder())

        app.press(KeyEvent.KEYCODE_DPAD_LEFT).press(KeyEvent.KEYCODE_DPAD_DOWN)
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
    }

    private fun push(vararg data: Pair<String, String>) {
        Robolectric.setupService(PushService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        app.settle()
    }

    @Test fun j26PushNotifications() {
        toMain()
        assertTrue("the device's messaging token reaches the service", "stand-in-device-token" in app.served("user", "stand-in-device-token"))
        push("push_category" to "new_version", "new_version" to "9.9.9")
        assertTrue(app.dialogTexts().toString(), "Version 9.9.9 is available." in app.dialogTexts())
        ShadowDialog.getLatestDialog().dismiss(); app.settle()

        val f = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        val start = f.format(System.currentTimeMillis() + 10 * 60_000 - 30_000)
        val reminder = arrayOf("push_category" to "channel_reminder", "epg_id" to "news1.st", "epg_title" to "Stand-in News",
            "program_title" to "Headlines", "start_time" to start)
        push(*reminder, "profile_number" to "2")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().isEmpty())
        push(*reminder, "profile_number" to "1")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().containsAll(listOf("Stand-in News", "Headlines starts in 10 min")))

    }

    private fun utcNow(): String = java.text.SimpleDateFormat("yyyyMMddHHmmss").apply {
        timeZone = java.util.TimeZone.getTimeZone("UTC")
    }.format(java.util.Date())
}
