package io.norvaza.tvstartupshow.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Issue18bJobsTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(80)
    }

    @After
    fun stop() = server.stop()

    private fun AppDriver.confirm(): AppDriver {
        dialogTexts()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return settle()
    }

    private fun AppDriver.section() = (current() as FragmentActivity).supportFragmentManager.fragments.first().javaClass.simpleName

    @Test
    fun j34DefaultStartSectionAndMyListTab() {
        val app = AppDriver().toMain().toSettings().moveTo("content_setting").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        app.moveTo("default_home_page").press(KeyEvent.KEYCODE_DPAD_RIGHT).pick("TV Shows").press(KeyEvent.KEYCODE_DPAD_LEFT)
        app.moveTo("default_my_list_category").press(KeyEvent.KEYCODE_DPAD_RIGHT).pick("TV shows")

        val next = AppDriver().launch()
        assertEquals(next.screen(), "ProfileActivity", next.activity())
        next.press(KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(10) { if (next.activity("ProfileActivity") == "ChangelogActivity") next.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(next.screen(), "MainActivity", next.activity("ProfileActivity"))
        assertEquals("TvShowCoordinatorFragment", next.section())
        next.click("my_list_button")
        assertTrue(next.screen(), next.texts().contains("TV shows") && !next.texts().contains("All"))
    }

    @Test
    fun j38AnimationPageShowsItsSwitch() {
        val app = AppDriver().toMain().toSettings().moveTo("animation_setting").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(app.screen(), app.focused() === app.view("animation"))
        assertTrue(app.screen(), app.texts().count { it == "Animations" } >= 2)
    }

    @Test
    fun j39SpeedTest() {
        val app = AppDriver().toMain().toSettings().moveTo("launch_speed_test").press(KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(10) { if (app.texts().none { it.startsWith("Download speed") }) { Thread.sleep(300); app.settle() } }
        assertTrue(app.screen(), app.texts().any { Regex("Download speed: [0-9.]+ Mbit/s").matches(it) })
    }

    @Test
    fun j40ClearCacheSearchHistoryAndUserData() {
        standIn("GET", "info/movie/search/Iron")
        standIn("POST", "favorite/movie/tt9000001")
        val app = AppDriver().toMain().toSettings()

        app.moveTo("clear_category_search_history").press(KeyEvent.KEYCODE_DPAD_CENTER).confirm()
        repeat(10) { if (standIn("GET", "history/search/movie/0/20").contains("Iron")) { Thread.sleep(300); app.settle() } }
        assertTrue(!standIn("GET", "history/search/movie/0/20").contains("Iron"))
        assertTrue(standIn("GET", "favorite/movie").contains("tt9000001"))

        app.moveTo("clear_cache", KeyEvent.KEYCODE_DPAD_UP).press(KeyEvent.KEYCODE_DPAD_CENTER).confirm()
        assertEquals(app.screen(), "LoginActivity", app.activity("MainActivity"))
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen(), app.texts().any { it.contains("demo") })

        val again = AppDriver().toMain()
        again.toSettings().moveTo("clear_user_all_data").press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(again.dialogTexts().toString(), again.dialogTexts().any { it.endsWith("Your profiles stay.") })
        again.confirm()
        assertEquals(again.screen(), "LoginActivity", again.activity("MainActivity"))
        repeat(10) { if (standIn("GET", "favorite/movie").contains("tt9000001")) { Thread.sleep(300); again.settle() } }
        assertTrue(!standIn("GET", "favorite/movie").contains("tt9000001"))
        assertTrue(standIn("GET", "profiles").contains("Kids"))
    }
}
