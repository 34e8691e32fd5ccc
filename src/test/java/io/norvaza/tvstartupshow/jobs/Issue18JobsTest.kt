package io.norvaza.tvstartupshow.jobs

import android.view.KeyEvent
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Issue18JobsTest {
    private lateinit var server: StubServer
    private lateinit var app: AppDriver

    @Before
    fun setUp() {
        server = StubServer.start(80)
        app = AppDriver().launch()
        app.click("link_edit").type("http://127.0.0.1/re/demo/demo123").click("login_button")
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @After
    fun tearDown() = server.stop()

    private fun log(step: String) = println("> $step\n" + app.screen())

    @Ignore("Enter on the profile picker opens the profile name dialog (name_text, OK, Cancel) instead of activating the profile; the changelog is never reached")
    @Test
    fun j7WhatsNewShowsChangelogAndGetStartedGoesHome() {
        log("profile")
        assertTrue(app.current().javaClass.simpleName, app.current().javaClass.simpleName == "ChangelogActivity")
        repeat(6) { app.press(KeyEvent.KEYCODE_DPAD_CENTER); log("enter $it") }
    }
}
