package io.norvaza.tvstartupshow.jobs

import android.content.Intent
import android.net.Uri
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
}
