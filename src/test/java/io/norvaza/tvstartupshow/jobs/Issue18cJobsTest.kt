package io.norvaza.tvstartupshow.jobs

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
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

@RunWith(RobolectricTestRunner::class)
class Issue18cJobsTest {
    private lateinit var server: StubServer
    private val zone = TimeZone.getDefault()

    @Before fun start() { server = StubServer.start(80) }

    @After fun stop() {
        server.stop()
        TimeZone.setDefault(zone)
    }

    /** Waits (up to ~15 s) for what the screen is still loading. */
    private fun AppDriver.until(done: () -> Boolean): AppDriver {
        repeat(30) { if (!done()) { Thread.sleep(500); settle() } }
        return this
    }

    private fun AppDriver.all(v: View = current().window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())

    private fun AppDriver.shown(text: String) = all().firstOrNull { it.isShown && it is TextView && it.text.toString() == text }

    /** Settings, then the main page's entry [entry], its page taking focus. */
    private fun AppDriver.settingsPage(entry: String) = toSettings().moveTo(entry).press(KeyEvent.KEYCODE_DPAD_RIGHT)

    /** On a settings page: to the entry [entry], Right onto its list, the item reading [text] picked, Left back. */
    private fun AppDriver.set(entry: String, text: String) =
        moveTo(entry).press(KeyEvent.KEYCODE_DPAD_RIGHT).pick(text).press(KeyEvent.KEYCODE_DPAD_LEFT)

    /** The TV guide from the sidebar, its rows shown and the current programme focused. */
    private fun AppDriver.tvGuide(): AppDriver {
        click("tv_guide_button")
        until { all().any { it.id == R.id.guide_channel_name && it.isShown } }
        return press(KeyEvent.KEYCODE_DPAD_DOWN)
    }

    private fun AppDriver.previewUri() = current().findViewById<PlayerView>(R.id.metadata_player)
        ?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    private fun AppDriver.playerFragment(): Fragment? =
        (current() as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it.javaClass.simpleName.contains("PlayerFragment") }

    /** A person's Enter on the first item of the screen's lists. */
    private fun AppDriver.openFirstItem(): AppDriver {
        fun items() = all().filter { it.isShown && it.parent is RecyclerView && (it !is ViewGroup || all(it).none { c -> c is RecyclerView }) }
        until { items().isNotEmpty() }
        items().first().run { requestFocus(); performClick() }
        return settle()
    }

    @Test fun j31TimeZone() {
        val app = AppDriver().toMain().settingsPage("date_time_setting")
        val local = TimeZone.getDefault().rawOffset / 3_600_000
        assertTrue(app.screen(), "GMT%+03d:00".format(local) in app.texts())
        assertEquals(app.screen(), app.view("time_zone"), app.focused())
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).pick("GMT+09:00")

        app.tvGuide()
        val utc = SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = utc.format(java.util.Date())
        val program = JsonParser.parseString(standIn("GET", "epg/news1.st")).asJsonObject.getAsJsonArray("data")[0].asJsonObject
            .getAsJsonArray("full").map { it.asJsonObject }.first { it["start"].asString <= now && now < it["stop"].asString }
        val tokyo = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getTimeZone("GMT+09:00") }
        val shown = listOf("start", "stop").joinToString(" - ") { tokyo.format(utc.parse(program[it].asString)!!) }
        assertEquals(app.screen(), shown, (app.view("metadata_time") as TextView).text.toString())
    }

    /** The TV shows section was never opened: its categories come from the service. */
    @Test fun j33HiddenCategoryLeavesTheSection() {
        val app = AppDriver().toMain().settingsPage("content_setting").moveTo("tv_show_categories").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        app.until { app.shown("Drama") != null }.pick("Drama")

        app.click("tv_shows_button").until { "Comedy" in app.texts() }
        assertTrue(app.screen(), "Comedy" in app.texts() && "Drama" !in app.texts())
    }

    @Test fun j35TvGuideSettings() {
        val app = AppDriver().toMain().settingsPage("content_setting").moveTo("tv_guide_settings").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        app.moveTo("auto_play_channels").press(KeyEvent.KEYCODE_DPAD_CENTER)
        app.moveTo("tv_guide_text_size", KeyEvent.KEYCODE_DPAD_UP).press(KeyEvent.KEYCODE_DPAD_RIGHT).pick("Large")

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
        app.set("live_tv_player", "VLC").set("vod_player", "VLC")
        app.moveTo("autoplay_next_episode").press(KeyEvent.KEYCODE_DPAD_CENTER)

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
        assertTrue(app.screen(), app.texts().containsAll(listOf("None", "Default")))
        app.set("vod_player", "VLC").set("default_language", "English").set("text_size", "30")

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
        app.set("default_audio_language", "German")

        app.click("movies_button").openFirstItem().click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val player = app.current().findViewById<PlayerView>(R.id.video_view)!!.player!!
        fun selected() = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }.map { it.getTrackFormat(0).language }
        app.until { selected() == listOf("de") }
        assertEquals(selected().toString(), listOf("de"), selected())
    }
}
