package io.norvaza.tvstartupshow.jobs

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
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

    private val link = "http://127.0.0.1/re/demo/demo123"

    private fun AppDriver.activity(): String? {
        repeat(10) {
            if (ShadowDialog.getLatestDialog()?.isShowing != true && current()?.javaClass?.simpleName in setOf("LoginActivity", "SplashActivity", "SchemeActivity")) {
                Thread.sleep(500)
                settle()
            }
        }
        return current()?.javaClass?.simpleName
    }

    private fun AppDriver.logIn(serviceLink: String = link): AppDriver {
        click("link_edit")
        type(serviceLink)
        return click("login_button")
    }

    private fun AppDriver.dialogTexts(): List<String> {
        repeat(10) { if (ShadowDialog.getLatestDialog()?.isShowing != true) { Thread.sleep(300); settle() } }
        val out = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView && !v.text.isNullOrEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::collect)
        return out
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
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().any { it.contains("demo") && it.contains("wrong") })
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

    @Test
    fun j5ChooseProfile() {
        val app = AppDriver().launch().logIn()
        assertEquals(app.screen(), "ProfileActivity", app.activity())
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_UP).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "ChangelogActivity", app.activity())

        pref("REMEMBER_PROFILE_ID", true)
        val again = AppDriver().launch()
        assertEquals(again.screen(), "MainActivity", again.activity())
    }

    @Test
    fun j41LogOutFromSidebar() {
        val app = AppDriver().launch().logIn()
        app.activity()
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_UP).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "ChangelogActivity", app.activity())
        app.click("log_out_button")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        assertEquals(app.screen(), "LoginActivity", app.activity())
        assertTrue(app.screen(), app.texts().contains("demo"))
        val again = AppDriver().launch()
        assertEquals(again.screen(), "LoginActivity", again.activity())
    }
}
