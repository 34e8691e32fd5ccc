package io.norvaza.tvstartupshow.jobs

import android.content.Intent
import android.content.DialogInterface
import android.net.Uri
import android.view.KeyEvent
import android.widget.TextView
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

@RunWith(RobolectricTestRunner::class)
class Issue13JobsTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(80)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun pref(key: String, value: Any) =
        SharedPreferenceUtil(RuntimeEnvironment.getApplication()).insertObject(key, value, true)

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

        app.logIn("http://127.0.0.1/re/demo/wrong")
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().any { it.contains("Login: demo\nPassword: wrong") })
        assertEquals("LoginActivity", app.activity())
        ShadowDialog.getLatestDialog().dismiss()

        app.view("link_edit").let { (it as TextView).text = "" }
        app.logIn()
        assertEquals(app.screen(), "ProfileActivity", app.activity())
        assertTrue(app.screen(), app.texts().containsAll(listOf("Main", "Kids")))
    }

    @Test
    fun j3DeepLink() {
        val app = AppDriver().start(
            Intent(Intent.ACTION_VIEW, Uri.parse("apollogrout://https/127.0.0.1/re/demo/demo123"))
                .setClassName(RuntimeEnvironment.getApplication(), "io.norvaza.tvstartupshow.ui.activity.SchemeActivity")
        )
        assertEquals(app.screen(), "ProfileActivity", app.activity())
    }

    private fun AppDriver.confirm(): AppDriver {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return settle()
    }

    @Test
    fun j4PlaylistLinkMode() {
        val playlist = "http://127.0.0.1/m3u/list/demo/demo123"
        val app = AppDriver().launch().logIn(playlist)
        assertEquals(app.screen(), "LinkActivity", app.activity())
        assertTrue(app.screen(), app.texts().containsAll(listOf("News", "Stand-in News", "Sports", "Sport One")))

        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        // the live player opens; its playback (issue 15) is not this job's to assert
        runCatching { app.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.current()?.javaClass?.simpleName)

        val again = AppDriver().launch()
        assertEquals(again.screen(), "LinkActivity", again.activity())
        again.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER).confirm()
        assertEquals(again.screen(), "LoginActivity", again.activity("LinkActivity"))
        assertEquals(playlist, (again.view("link_edit") as TextView).text.toString())
    }

    /** The active profile's name on the sidebar's profile button (shown when the sidebar opens). */
    private fun AppDriver.profileName() = view("profile_button")!!.findViewById<TextView>(
        RuntimeEnvironment.getApplication().resources.getIdentifier("profile_name", "id", RuntimeEnvironment.getApplication().packageName)
    )?.text.toString()

    @Test
    fun j5ChooseProfile() {
        val app = AppDriver().launch().logIn()
        assertEquals(app.screen(), "ProfileActivity", app.activity())
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(10) { if (app.activity("ProfileActivity") == "ChangelogActivity") app.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(app.screen(), "MainActivity", app.activity())
        assertEquals("Kids", app.profileName())

        pref("REMEMBER_PROFILE_ID", true)
        val again = AppDriver().launch()
        assertTrue(again.screen(), again.activity("SplashActivity") != "ProfileActivity")
        repeat(10) { if (again.activity("SplashActivity") == "ChangelogActivity") again.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(again.screen(), "MainActivity", again.activity())
        assertEquals("Kids", again.profileName())
    }

    @Test
    fun j41LogOutFromSidebarAndSettings() {
        val app = AppDriver().toMain()
        assertEquals(app.screen(), "MainActivity", app.activity())
        app.click("log_out_button").confirm()
        assertEquals(app.screen(), "LoginActivity", app.activity("MainActivity"))
        assertEquals("demo", (app.view("login_edit") as TextView).text.toString())

        val again = AppDriver().toMain().click("settings_button")
        val id = RuntimeEnvironment.getApplication().resources.getIdentifier("log_out_button", "id", RuntimeEnvironment.getApplication().packageName)
        again.view("fragment_container")!!.findViewById<android.view.View>(id)!!.performClick()
        again.settle().confirm()
        assertEquals(again.screen(), "LoginActivity", again.activity("MainActivity"))
        assertEquals(again.screen(), "LoginActivity", AppDriver().launch().activity())
    }
}
