package io.norvaza.tvstartupshow.jobs

import android.view.KeyEvent
import android.view.View
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Issue16JobsTest {
    private lateinit var server: StubServer
    private lateinit var app: AppDriver

    @Before fun setUp() { server = StubServer.start(80); app = AppDriver().launch() }
    @After fun tearDown() { server.stop() }

    private fun openTvGuide() {
        app.click("link_edit").type("http://127.0.0.1/re/demo/demo123").click("login_button")
        waitFor("ProfileActivity")
        app.click("avatar_frame")
        waitFor("MainActivity")
        app.click("tv_guide_button")
        repeat(6) { Thread.sleep(500); app.settle() }
        println(app.screen())
    }

    private fun waitFor(name: String) {
        repeat(20) { if (app.current()?.javaClass?.simpleName != name) { Thread.sleep(500); app.settle() } }
    }

    private fun serverReminders(): Int {
        fun field(o: Any, n: String): Any = o.javaClass.getDeclaredField(n).apply { isAccessible = true }.get(o)
        return (field(server, "users") as Map<*, *>).values.sumOf { u ->
            (field(u!!, "profiles") as Map<*, *>).values.sumOf { p -> (field(field(p!!, "d"), "reminders") as Map<*, *>).size }
        }
    }

    private fun longPressToReminder() {
        app.focused()!!.performLongClick(); app.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(io.norvaza.tvstartupshow.R.id.reminder_button)!!.performClick()
        Thread.sleep(500); app.settle()
    }

    @Test fun j19_tvGuideShowsChannelsAndPrograms() {
        openTvGuide()
        assertTrue(app.screen(), app.current().javaClass.simpleName == "MainActivity")
        assertTrue(app.screen(), app.view("tvguide").isShown)
        assertTrue(app.screen(), app.focused() != null)
    }

    @Test fun j24_setAndRemoveReminderOnFutureProgram() {
        openTvGuide()
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        longPressToReminder()
        assertEquals(app.screen(), 1, serverReminders())
        longPressToReminder()
        assertEquals(app.screen(), 0, serverReminders())
    }

    @Test fun j24_liveProgramRefused() {
        openTvGuide()
        longPressToReminder()
        assertTrue(app.screen(), app.texts().contains("The program is on now"))
        assertEquals(0, serverReminders())
    }

    @Test fun j25_remindersListShowsAndClearsAll() {
        openTvGuide()
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        app.focused()!!.performLongClick(); app.settle()
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<android.widget.TextView>(io.norvaza.tvstartupshow.R.id.subtitle_text)!!.text.toString()
        dialog.findViewById<View>(io.norvaza.tvstartupshow.R.id.reminder_button)!!.performClick()
        Thread.sleep(500); app.settle()
        ShadowDialog.getLatestDialog().dismiss(); app.settle()
        app.click("reminder_button"); Thread.sleep(500); app.settle()
        assertTrue(app.screen(), app.texts().contains(title))
        app.click("clear_button")
        ShadowDialog.getLatestDialog().findViewById<View>(io.norvaza.tvstartupshow.R.id.delete_reminders_button)!!.performClick()
        Thread.sleep(500); app.settle()
        assertEquals(app.screen(), 0, serverReminders())
    }

    @Test fun j26_pushNewVersionShowsDialog() {
        openTvGuide()
        val service = org.robolectric.Robolectric.setupService(io.norvaza.tvstartupshow.background.notifications.PushService::class.java)
        service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply {
            putString("push_category", "new_version"); putString("new_version", "9.9.9")
        }))
        app.settle()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog != null && dialog.isShowing)
        assertEquals("Version 9.9.9 is available.", org.robolectric.Shadows.shadowOf(dialog).message.toString())
    }
}
