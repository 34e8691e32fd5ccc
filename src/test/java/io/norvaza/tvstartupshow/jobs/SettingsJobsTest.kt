package io.norvaza.tvstartupshow.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.SettingsFragment
import java.nio.file.Files
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J29-J40: the settings pages and their effects. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private lateinit var server: StubServer
    private val zone = TimeZone.getDefault()

    @Before fun start() { server = StubServer.start(80) }

    @After fun stop() {
        server.stop()
        TimeZone.setDefault(zone)
    }

    private fun AppDriver.keys(vararg codes: Int) = apply { codes.forEach { press(it) } }

    /** Settings from the sidebar; the first item (Language) takes focus, then [downs] items below it. */
    private fun AppDriver.settings(downs: Int) = apply {
        click("settings_button")
        press(KEYCODE_DPAD_RIGHT)
        repeat(downs) { press(KEYCODE_DPAD_DOWN) }
    }

    @Test
    fun j30KeepLoggedInAndRememberProfile() {
        AppDriver().toMain().settings(2).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        val again = AppDriver().launch()
        assertEquals(again.screen(), "MainActivity", again.activity("SplashActivity", "ProfileActivity"))

        again.settings(1).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        val third = AppDriver().launch()
        assertEquals(third.screen(), "LoginActivity", third.activity("SplashActivity"))
    }

    @Test
    fun j32AccountInfo() {
        val app = AppDriver().toMain().settings(4)
        assertTrue(app.screen(), app.texts().containsAll(listOf("App version: 2.2.2", "Username: demo", "Account type: premium", "Expiration date: 2030-01-01")))
    }

    @Test
    fun j29AppLanguage() {
        val app = AppDriver().toMain().settings(0).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        assertEquals(app.screen(), "Deutsch", (app.focused() as TextView).text)
        app.press(KEYCODE_DPAD_CENTER)
        assertEquals(app.screen(), "ProfileActivity", app.activity("MainActivity", "SplashActivity"))
        assertEquals("de", app.current().resources.configuration.locales[0].language)
    }

    private fun AppDriver.section() = (current() as FragmentActivity).supportFragmentManager.fragments.first().javaClass.simpleName

    @Test
    fun j34DefaultStartSectionAndMyListTab() {
        val app = AppDriver().toMain().click("settings_button").click("content_setting").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        app.click("default_home_page")
        app.choose("TV Shows")
        app.click("default_my_list_category").choose("TV shows")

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
        val app = AppDriver().toMain().click("settings_button").click("animation_setting")
        assertTrue(app.screen(), app.view("animation")?.isShown == true)
        assertTrue(app.screen(), app.texts().count { it == "Animations" } >= 2)
    }

    @Test
    fun j39SpeedTest() {
        val app = AppDriver().toMain().click("settings_button").click("launch_speed_test")
        repeat(10) { if (app.texts().none { it.startsWith("Download speed") }) { Thread.sleep(300); app.settle() } }
        assertTrue(app.screen(), app.texts().any { Regex("Download speed: [0-9.]+ Mbit/s").matches(it) })
    }

    @Test
    fun j40ClearCacheSearchHistoryAndUserData() {
        standIn("GET", "info/movie/search/Iron")
        standIn("POST", "favorite/movie/tt9000001")
        val app = AppDriver().toMain().click("settings_button")

        app.click("clear_category_search_history").confirm()
        repeat(10) { if (standIn("GET", "history/search/movie/0/20").contains("Iron")) { Thread.sleep(300); app.settle() } }
        assertTrue(!standIn("GET", "history/search/movie/0/20").contains("Iron"))
        assertTrue(standIn("GET", "favorite/movie").contains("tt9000001"))

        app.click("clear_cache").confirm()
        assertEquals(app.screen(), "LoginActivity", app.activity("MainActivity"))
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen(), app.texts().any { it.contains("demo") })

        val again = AppDriver().toMain()
        again.click("settings_button").click("clear_user_all_data").confirm()
        assertEquals(again.screen(), "LoginActivity", again.activity("MainActivity"))
        repeat(10) { if (standIn("GET", "favorite/movie").contains("tt9000001")) { Thread.sleep(300); again.settle() } }
        assertTrue(!standIn("GET", "favorite/movie").contains("tt9000001"))
    }

    private fun AppDriver.all(v: View = current().window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())

    private fun AppDriver.shown(text: String) = all().firstOrNull { it.isShown && it is TextView && it.text.toString() == text }

    /** Picks the option with [text] on the radio page now shown in settings. */
    private fun AppDriver.choose(text: String): AppDriver {
        until { all().any { it.parent is RadioGroup && (it as TextView).text == text } }
        val option = all().firstOrNull { it.parent is RadioGroup && (it as TextView).text == text } ?: throw AssertionError(screen())
        option.requestFocus()
        option.performClick()
        return settle()
    }

    /** Settings, then the main page's entry [entry], its page taking focus. */
    private fun AppDriver.settingsPage(entry: String) =
        click("settings_button").click(entry).press(KeyEvent.KEYCODE_DPAD_RIGHT)

    /** D-pad right handed to the settings pager as its main page hands keys on (deeper pages hand none on). */
    private fun AppDriver.pageRight(): AppDriver {
        val settings = (current() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().first()
        settings.onKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        return settle()
    }

    @Test fun j31TimeZone() {
        val app = AppDriver().toMain().settingsPage("date_time_setting")
        val local = TimeZone.getDefault().rawOffset / 3_600_000
        assertTrue(app.screen(), "GMT%+03d:00".format(local) in app.texts())
        app.click("time_zone").choose("GMT+09:00")

        app.tvGuide()
        val utc = SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = utc.format(java.util.Date())
        val program = JsonParser.parseString(standIn("GET", "epg/news1.st")).asJsonObject.getAsJsonArray("data")[0].asJsonObject
            .getAsJsonArray("full").map { it.asJsonObject }.first { it["start"].asString <= now && now < it["stop"].asString }
        val tokyo = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getTimeZone("GMT+09:00") }
        val shown = listOf("start", "stop").joinToString(" - ") { tokyo.format(utc.parse(program[it].asString)!!) }
        assertEquals(app.screen(), shown, (app.view("metadata_time") as TextView).text.toString())
    }

    @Test fun j33HiddenCategoryLeavesTheSection() {
        val app = AppDriver().toMain()
        app.until { app.texts().containsAll(listOf("Action", "Comedy")) }
        assertTrue(app.screen(), "Action" in app.texts())
        app.settingsPage("content_setting").click("movie_categories")
        app.until { app.shown("Action") != null }
        app.shown("Action")!!.run { requestFocus(); performClick() }
        app.settle()

        app.click("movies_button").until { "Comedy" in app.texts() }
        assertTrue(app.screen(), "Comedy" in app.texts() && "Action" !in app.texts())
    }

    @Test fun j35TvGuideSettings() {
        val app = AppDriver().toMain().settingsPage("content_setting").click("tv_guide_settings").pageRight()
        app.click("auto_play_channels")
        app.click("tv_guide_text_size").choose("Large")

        app.tvGuide()
        val name = app.all().first { it.id == R.id.guide_channel_name && it.isShown } as TextView
        val large = app.current().obtainStyledAttributes(R.style.TextAppearance_MyTheme_Headline2, intArrayOf(android.R.attr.textSize))
        assertEquals(large.getDimension(0, 0f), name.textSize, 0.5f)
        assertEquals(app.screen(), null, app.previewUri())
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        app.until { app.previewUri() != null }
        assertEquals(app.screen(), "MainActivity", app.current().javaClass.simpleName)
        assertTrue(app.screen(), app.previewUri().orEmpty().endsWith("/media/live/news1.st.m3u8"))
    }

    @Test fun j36PlayerTypeAndAutoplayNextEpisode() {
        val app = AppDriver().toMain().settingsPage("player_setting")
        app.click("live_tv_player").choose("VLC")
        app.click("vod_player").choose("VLC")
        app.click("autoplay_next_episode")

        app.click("live_tv_button").openFirstItem()
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
        assertEquals(app.screen(), "LiveTvVlcPlayerFragment", app.playerFragment()?.javaClass?.simpleName)
        repeat(2) { if (app.activity() == "LiveTvPlayerActivity") app.key(KeyEvent.KEYCODE_BACK) }
        assertEquals(app.screen(), "MainActivity", app.activity("LiveTvPlayerActivity"))

        app.click("tv_shows_button").openFirstItem().click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        val player = app.playerFragment()!!
        assertEquals(app.screen(), "TvShowVlcPlayerFragment", player.javaClass.simpleName)
        assertFalse(ViewModelProvider(player)[VlcPlayerViewModel::class.java].autoplayNextEpisode)
    }

    /** A private field of [o] (the VLC engine stand-in and its options sit behind the player's manager). */
    private fun field(o: Any, name: String): Any = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)!!

    @Test fun j37SubtitlesLanguageAndSize() {
        val app = AppDriver().toMain().settingsPage("player_setting")
        app.click("vod_player").choose("VLC")
        app.click("default_language").choose("English")
        app.click("text_size").choose("30")

        app.click("movies_button").openFirstItem().click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val vm = ViewModelProvider(app.playerFragment()!!)[VlcPlayerViewModel::class.java]
        app.until { vm.getSubtitles().isNotEmpty() }
        val engine = (field(vm.vlcPlayerManager, "mediaPlayer\$delegate") as Lazy<*>).value as org.videolan.libvlc.MediaPlayer
        val english = engine.spuTracks[vm.getSubtitles().indexOf("English")].id
        assertEquals(vm.getSubtitles().toString(), english, engine.spuTrack)
        val sizes = app.current().resources.run { getInteger(R.integer.subtitles_min_font_size) + getInteger(R.integer.subtitles_max_font_size) }
        assertEquals(sizes - 30, field(field(vm.vlcPlayerManager, "parameters"), "fontSize"))
    }

    /** The stand-in's clip speaks English and German: the default audio language picks the German track. */
    @Test fun j37DefaultAudioLanguage() {
        val app = AppDriver().toMain().settingsPage("player_setting")
        app.click("default_audio_language").choose("German")

        app.click("movies_button").openFirstItem().click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val player = app.current().findViewById<PlayerView>(R.id.video_view)!!.player!!
        fun selected() = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }.map { it.getTrackFormat(0).language }
        app.until { selected() == listOf("de") }
        assertEquals(selected().toString(), listOf("de"), selected())
    }
}
