package io.norvaza.tvstartupshow.jobs

import android.app.Dialog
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
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J19 and J24-J26: the TV guide, reminders (on programmes far from the clock's edges) and push messages. */
@RunWith(RobolectricTestRunner::class)
class GuideJobsTest {
    private lateinit var server: StubServer

    @Before fun start() { server = StubServer.start(80) }

    /**
     * Every driver is ended before the server stops; the finally block still stops the server if
     * ending the drivers throws.
     */
    @After fun stop() { try { AppDriver.endAll() } finally { server.stop() } }

    /**
     * Nothing launches here; each test starts the app itself with `toMain`.
     */
    private val app = AppDriver()

    /** The stand-in's own API, as profile 1 of the demo account. */
    private fun api(method: String, path: String, body: String? = null): JsonObject =
        JsonParser.parseString(standIn(method, path, body)).asJsonObject

    /**
     * Each call logs in again through `standIn` and returns the objects of the answer's "data"
     * array.
     */
    private fun reminders() = api("GET", "reminders").getAsJsonArray("data").map { it.asJsonObject }

    /** A reminder made on the stand-in for a programme starting [inMinutes] from now. */
    private fun remind(epgId: String, channel: String, programme: String, inMinutes: Long) {
        val f = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("GMT") }
        // For example, inMinutes = 120 gives a start two hours ahead, and the stop below is
        // 1_800_000 ms, or 30 minutes, after it.
        val start = System.currentTimeMillis() + inMinutes * 60_000
        api("POST", "reminders", """{"epgId":"$epgId","imageUrl":"http://127.0.0.1/img/logo-$epgId.png","liveTvTitle":"$channel",
            "programDescription":"$programme.","programTitle":"$programme","start":"${f.format(start)}","stop":"${f.format(start + 1_800_000)}"}""")
    }

    /** Whether [text] showed since the last check (a snack bar's message stays only a moment). */
    private fun shows(text: String) = app.until { text in app.texts() || text in app.seen }.also { app.seen.clear() }

    /**
     * Waits up to about 15 s for a dialog to show, then fails with the screen dump as the message
     * if it still isn't showing.
     */
    private fun dialog(): Dialog {
        app.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().also { assertTrue(app.screen(), it.isShowing) }
    }

    /**
     * Walks the guide depth-first and collects the channel-name texts in layout order, so only
     * rows that are currently bound are counted.
     */
    private fun channelOrder(): List<String> {
        fun names(v: View): List<String> = if (v.id == R.id.guide_channel_name) listOf((v as TextView).text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { names(g.getChildAt(it)) } }.orEmpty()
        return names(app.view("tvguide"))
    }

    @Test fun j19TvGuide() {
        app.toMain().tvGuide()
        assertEquals(app.screen(), listOf("City 24", "Stand-in News"), channelOrder())
        val now = api("GET", "epg/news2.st").getAsJsonArray("data")[0].asJsonObject.getAsJsonArray("full")
            .map { it.asJsonObject }.first { it["start"].asString <= utcNow() && utcNow() < it["stop"].asString }
        // The focused cell's description quotes its title, and the text between the first two
        // quote marks is taken as that title.
        assertEquals(app.screen(), now["title"].asString, app.describe(app.focused()).substringAfter('"').substringBefore('"'))
        // Gives the preview player time to take the focused channel's stream.
        Thread.sleep(2500); app.settle()
        assertTrue(app.screen(), app.previewUri().orEmpty().endsWith("/media/live/news2.st.m3u8"))

        // The long press opens the channel dialog; its My list entry adds the channel, and a
        // second long press must then offer removal instead.
        app.longPress()
        dialog().findViewById<View>(R.id.my_list_button)!!.performClick(); app.settle()
        assertTrue(api("GET", "favorite/livetv").getAsJsonObject("data").has("news2.st"))
        Thread.sleep(1000); app.settle()
        app.longPress()
        assertEquals(app.current().getString(R.string.reminder_remove_channel), dialog().findViewById<TextView>(R.id.my_list_text)!!.text.toString())
        dialog().dismiss(); app.settle()

        app.click("sort_button")
        (dialog() as AlertDialog).listView.run { performItemClick(getChildAt(1), 1, 1) }
        Thread.sleep(1000); app.settle()
        assertEquals(app.screen(), listOf("Stand-in News", "City 24"), channelOrder())
        // each row's cells are its channel's programmes, those bound after the sort too (as the rows scroll on)
        repeat(3) { app.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        val shows = JsonParser.parseString(java.io.File("stubs/server/data.json").readText()).asJsonObject.getAsJsonArray("channels")
            .associate { c -> c.asJsonObject["name"].asString to c.asJsonObject.getAsJsonArray("shows").map { it.asString } }
        fun rows(v: View = app.view("tvguide")): List<View> = if (v.id == R.id.row) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()
        rows().forEach { row ->
            val channel = (row.parent as View).findViewById<TextView>(R.id.guide_channel_name)!!.text.toString()
            // Empty cells are dropped; a row must keep at least one title, and every title must
            // belong to the row's own channel, so cells still bound to the other channel after the
            // sort fail.
            val cells = (0 until (row as ViewGroup).childCount).map { (row.getChildAt(it) as TextView).text.toString() }.filter { it.isNotEmpty() }
            assertTrue("$channel: $cells", cells.isNotEmpty() && shows.getValue(channel).containsAll(cells))
        }

        // Left and Down reach a channel, and Enter on it opens the live player.
        app.press(KeyEvent.KEYCODE_DPAD_LEFT).press(KeyEvent.KEYCODE_DPAD_DOWN)
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
    }

    private fun focusedTitle() = app.describe(app.focused()).substringAfter('"').substringBefore('"')

    /**
     * Long-presses the focused programme and clicks the dialog's reminder entry, which sets or
     * removes a reminder depending on its state.
     */
    private fun toggleReminder() {
        app.longPress()
        dialog().findViewById<View>(R.id.reminder_button)!!.performClick(); app.settle()
    }

    @Test fun j24SetRefuseRemoveReminder() {
        (1..19).forEach { remind("news1.st", "Stand-in News", "Seed $it", 600L + 60 * it) }
        app.toMain().tvGuide()
        // two programmes on from the one on now: it starts 30 to 60 minutes from now
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val title = focusedTitle()
        toggleReminder()
        assertTrue(app.screen(), shows("Reminder set"))
        // Closes the confirmation dialog if one is still showing after the message.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.ok_button)?.performClick(); app.settle()
        assertTrue(app.screen(), app.until { reminders().any { it["epgId"].asString == "news2.st" && it["programTitle"].asString == title } })
        // 19 seeded reminders plus the one just set.
        assertEquals(20, reminders().size)
        assertTrue(app.screen(), app.until { app.view("metadata_reminder").isShown })

        // The next programme is refused because the limit of 20 is reached, so the count stays at
        // 20.
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        toggleReminder()
        assertTrue(app.screen(), shows("You can set up to 20 reminders"))
        assertEquals(20, reminders().size)

        app.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(title, focusedTitle())
        app.longPress()
        assertEquals("Remove reminder", dialog().findViewById<TextView>(R.id.reminder_text)!!.text.toString())
        dialog().findViewById<View>(R.id.reminder_button)!!.performClick(); app.settle()
        assertTrue(app.screen(), shows("Reminder removed"))
        // Removing the reminder leaves only the 19 seeds, all on news1.st.
        assertTrue(app.screen(), app.until { reminders().size == 19 && reminders().none { it["epgId"].asString == "news2.st" } })
        assertTrue(app.screen(), app.until { !app.view("metadata_reminder").isShown })
    }

    /** Moves the focus in the reminders list until the header shows [programme]. */
    private fun focusReminder(programme: String) {
        // Up to four Downs and then up to four Ups, each pressed only while the header differs, so
        // the target is reached from either side of the focus.
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP))
            repeat(4) { if ((app.view("program_title") as TextView).text != programme) app.press(key) }
        assertEquals(app.screen(), programme, (app.view("program_title") as TextView).text.toString())
    }

    @Test fun j25ManageReminders() {
        remind("news2.st", "City 24", "Later Show", 120)
        // Both reminders start 120 minutes ahead, so Enter on either one finds a programme that
        // hasn't begun.
        remind("news1.st", "Stand-in News", "Last Show", 120) // the same start: one date heads both
        app.toMain().tvGuide()
        app.click("reminder_button")
        assertTrue(app.screen(), app.until { app.texts().containsAll(listOf("Later Show", "Last Show")) })

        focusReminder("Later Show")
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), shows("The program has not started yet"))
        app.longPress()
        assertTrue(app.screen(), shows("Reminder removed"))
        assertEquals(listOf("Last Show"), reminders().map { it["programTitle"].asString })
        assertTrue(app.screen(), app.until { "Later Show" !in app.texts() })

        app.click("clear_button")
        dialog().findViewById<View>(R.id.delete_reminders_button)!!.performClick(); app.settle()
        assertTrue(app.screen(), app.until { "You have no reminders" in app.texts() })
        assertFalse(app.screen(), "Last Show" in app.texts())
        assertEquals(0, reminders().size)

        // one about to start, reached again from the empty list through the TV guide
        remind("news1.st", "Stand-in News", "Soon Show", 3)
        // From the empty list this goes back to the guide; the reminder seeded three minutes ahead
        // then counts as started, and Enter on it opens the live player.
        app.click("navigate_btn")
        assertTrue(app.screen(), app.until { app.view("reminder_button")?.isShown == true })
        app.click("reminder_button")
        assertTrue(app.screen(), app.until { "Soon Show" in app.texts() })
        focusReminder("Soon Show")
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
    }

    /** A message to PushService, delivered as the messaging service does (the driver's push step). */
    private fun push(vararg data: Pair<String, String>) = app.push(mapOf(*data))

    @Test fun j26RenewAlertAndWatch() {
        app.toMain()
        val f = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // The expiry is 50 hours and 30 minutes ahead; the extra half hour keeps the remaining
        // time at 50 whole hours while the test runs.
        push("push_category" to "expiration_date", "exp_date" to f.format(System.currentTimeMillis() + 50 * 3_600_000L + 1_800_000),
            "web_site" to "example.org")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().containsAll(listOf("Renew your subscription",
            "Your subscription ends in 50 hours. Renew it at example.org")))
        dialog().dismiss(); app.settle()

        // A reminder for profile 1, the profile `toMain` activates, so its dialog offers Watch.
        push("push_category" to "channel_reminder", "epg_id" to "news1.st", "epg_title" to "Stand-in News", "program_title" to "Headlines",
            "start_time" to f.format(System.currentTimeMillis() + 10 * 60_000), "profile_number" to "1")
        assertTrue(app.dialogTexts().toString(), "Watch" in app.dialogTexts())
        dialog().findViewById<View>(R.id.watch_button)!!.performClick(); app.settle()
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
    }

    @Test fun j26PushNotifications() {
        app.toMain()
        assertTrue("the device's messaging token reaches the service", "stand-in-device-token" in app.served("user", "stand-in-device-token"))
        push("push_category" to "new_version", "new_version" to "9.9.9")
        assertTrue(app.dialogTexts().toString(), "Version 9.9.9 is available." in app.dialogTexts())
        ShadowDialog.getLatestDialog().dismiss(); app.settle()

        val f = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // A start 9 minutes 30 seconds ahead, which the message is expected to show as 10 min.
        val start = f.format(System.currentTimeMillis() + 10 * 60_000 - 30_000)
        val reminder = arrayOf("push_category" to "channel_reminder", "epg_id" to "news1.st", "epg_title" to "Stand-in News",
            "program_title" to "Headlines", "start_time" to start)
        // Profile 2 is not the active profile, so no dialog may appear within the roughly 3 s that
        // `dialogTexts` waits.
        push(*reminder, "profile_number" to "2")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().isEmpty())
        push(*reminder, "profile_number" to "1")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().containsAll(listOf("Stand-in News", "Headlines starts in 10 min")))

    }

    private fun utcNow(): String = java.text.SimpleDateFormat("yyyyMMddHHmmss").apply {
        timeZone = java.util.TimeZone.getTimeZone("UTC")
    }.format(java.util.Date())
}
