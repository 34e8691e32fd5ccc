package io.norvaza.tvstartupshow.jobs

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.firebase.messaging.RemoteMessage
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.background.notifications.PushService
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

/** J24 and J25 (reminders) on programmes far from the clock's edges: none starts or ends while a test runs. */
@RunWith(RobolectricTestRunner::class)
class Issue16bJobsTest {
    private lateinit var server: StubServer
    private val app = AppDriver()

    @Before fun start() { server = StubServer.start(80) }
    @After fun stop() { server.stop() }

    /** The stand-in's own API, as profile 1 of the demo account. */
    private fun api(method: String, path: String, body: String? = null): JsonObject =
        JsonParser.parseString(standIn(method, path, body)).asJsonObject

    private fun reminders() = api("GET", "reminders").getAsJsonArray("data").map { it.asJsonObject }

    /** A reminder made on the stand-in for a programme starting [inMinutes] from now. */
    private fun remind(epgId: String, channel: String, programme: String, inMinutes: Long) {
        val f = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("GMT") }
        val start = System.currentTimeMillis() + inMinutes * 60_000
        api("POST", "reminders", """{"epgId":"$epgId","imageUrl":"http://127.0.0.1/img/logo-$epgId.png","liveTvTitle":"$channel",
            "programDescription":"$programme.","programTitle":"$programme","start":"${f.format(start)}","stop":"${f.format(start + 1_800_000)}"}""")
    }

    /** Lets the app work (up to ~10 s) until [done] holds. */
    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(30) { if (done()) return true; Thread.sleep(300); app.settle() }
        return done()
    }

    private fun shows(text: String) = waitUntil { text in app.texts() }

    private fun dialog(): Dialog {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().also { assertTrue(app.screen(), it.isShowing) }
    }

    /** Holding Enter on the focused view, as a person does for a long press. */
    private fun longPress() {
        val a = app.current()
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        app.settle()
    }

    private fun inGuide(v: View?): Boolean = v != null && (v.id == R.id.tvguide || inGuide(v.parent as? View))

    private fun toMain() {
        app.toMain()
        repeat(5) { if (app.activity("ProfileActivity", "ChangelogActivity") != "MainActivity") app.press(KeyEvent.KEYCODE_DPAD_CENTER) }
    }

    /** From the launcher to the TV guide, with the focus on the programme on now of the first channel. */
    private fun openTvGuide() {
        toMain()
        app.click("tv_guide_button")
        assertTrue(app.screen(), waitUntil { "Stand-in News" in app.texts() })
        // the focus stays on the sidebar's button: right leaves it for the guide
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        repeat(5) { if (!inGuide(app.focused())) app.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertTrue(app.screen(), inGuide(app.focused()))
    }

    private fun focusedTitle() = app.describe(app.focused()).substringAfter('"').substringBefore('"')

    private fun toggleReminder() {
        longPress()
        dialog().findViewById<View>(R.id.reminder_button)!!.performClick(); app.settle()
    }

    @Test fun j24SetRefuseRemoveReminder() {
        (1..19).forEach { remind("news2.st", "City 24", "Seed $it", 600L + 60 * it) }
        openTvGuide()
        // two programmes on from the one on now: it starts 30 to 60 minutes from now
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val title = focusedTitle()
        toggleReminder()
        assertTrue(app.screen(), shows("Reminder set"))
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.ok_button)?.performClick(); app.settle()
        assertTrue(app.screen(), waitUntil { reminders().any { it["epgId"].asString == "news1.st" && it["programTitle"].asString == title } })
        assertEquals(20, reminders().size)
        assertTrue(app.screen(), waitUntil { app.view("metadata_reminder").isShown })

        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        toggleReminder()
        assertTrue(app.screen(), shows("You can set up to 20 reminders"))
        assertEquals(20, reminders().size)

        app.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(title, focusedTitle())
        longPress()
        assertEquals("Remove reminder", dialog().findViewById<TextView>(R.id.reminder_text)!!.text.toString())
        dialog().findViewById<View>(R.id.reminder_button)!!.performClick(); app.settle()
        assertTrue(app.screen(), shows("Reminder removed"))
        assertTrue(app.screen(), waitUntil { reminders().size == 19 && reminders().none { it["epgId"].asString == "news1.st" } })
        assertTrue(app.screen(), waitUntil { !app.view("metadata_reminder").isShown })
    }

    /** Moves the focus in the reminders list until the header shows [programme]. */
    private fun focusReminder(programme: String) {
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP))
            repeat(4) { if ((app.view("program_title") as TextView).text != programme) app.press(key) }
        assertEquals(app.screen(), programme, (app.view("program_title") as TextView).text.toString())
    }

    @Test fun j25ManageReminders() {
        remind("news2.st", "City 24", "Later Show", 120)
        remind("news1.st", "Stand-in News", "Last Show", 120) // the same start: one date heads both
        openTvGuide()
        app.click("reminder_button")
        assertTrue(app.screen(), waitUntil { app.texts().containsAll(listOf("Later Show", "Last Show")) })

        focusReminder("Later Show")
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.screen(), shows("The program has not started yet"))
        longPress()
        assertTrue(app.screen(), shows("Reminder removed"))
        assertEquals(listOf("Last Show"), reminders().map { it["programTitle"].asString })
        assertTrue(app.screen(), waitUntil { "Later Show" !in app.texts() })

        app.click("clear_button")
        dialog().findViewById<View>(R.id.delete_reminders_button)!!.performClick(); app.settle()
        assertTrue(app.screen(), waitUntil { "You have no reminders" in app.texts() })
        assertEquals(0, reminders().size)

        // one about to start, reached again from the empty list through the TV guide
        remind("news1.st", "Stand-in News", "Soon Show", 3)
        app.click("navigate_btn")
        assertTrue(app.screen(), waitUntil { app.view("reminder_button")?.isShown == true })
        app.click("reminder_button")
        assertTrue(app.screen(), waitUntil { "Soon Show" in app.texts() })
        focusReminder("Soon Show")
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
    }

    /**
     * A message to PushService, whose broadcast reaches the registered receivers as on a device: with the activity that
     * registered them as context (Robolectric hands them its base ContextImpl, where no activity can start or themed alert show).
     */
    private fun push(vararg data: Pair<String, String>) {
        val activity = app.current()
        val device = object : ContextWrapper(activity.application) {
            override fun sendBroadcast(intent: Intent) =
                shadowOf(activity.application).getReceiversForIntent(intent).forEach { it.onReceive(activity, intent) }
        }
        val service = PushService()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).run { isAccessible = true; invoke(service, device) }
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        app.settle()
    }

    @Test fun j26RenewAlertAndWatch() {
        toMain()
        val f = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        push("push_category" to "expiration_date", "exp_date" to f.format(System.currentTimeMillis() + 50 * 3_600_000L + 1_800_000),
            "web_site" to "example.org")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().containsAll(listOf("Renew your subscription",
            "Your subscription ends in 50 hours. Renew it at example.org")))
        dialog().dismiss(); app.settle()

        push("push_category" to "channel_reminder", "epg_id" to "news1.st", "epg_title" to "Stand-in News", "program_title" to "Headlines",
            "start_time" to f.format(System.currentTimeMillis() + 10 * 60_000), "profile_number" to "1")
        assertTrue(app.dialogTexts().toString(), "Watch" in app.dialogTexts())
        dialog().findViewById<View>(R.id.watch_button)!!.performClick(); app.settle()
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
    }
}
