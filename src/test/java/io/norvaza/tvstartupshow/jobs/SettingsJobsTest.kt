/*
 * Robolectric tests that walk the settings pages with D-pad keys through AppDriver, against a new
 * StubServer for each test, and check where each setting takes effect. The checks cover relaunch
 * and login, account info, app language, start section and My list tab, time zone in the TV guide,
 * hidden categories, guide options, player engine, audio and subtitle tracks, and clearing data.
 * Small AppDriver extensions build the key paths: settings and settingsPage reach an entry, set
 * picks a value from an entry's list and returns left, and keys sends a row of key codes. The JVM
 * default time zone is saved when the test is created and restored in stop().
 */
package io.norvaza.tvstartupshow.jobs

import android.app.AlertDialog
import android.graphics.Rect
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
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
    /**
     * JUnit 4 creates a new test instance for each test method, so this holds the default zone as
     * it was before the current test.
     */
    private val zone = TimeZone.getDefault()

    @Before fun start() { server = StubServer.start(80) }

    @After fun stop() {
        // The server stops even if endAll throws, and the time zone is reset after both, whatever
        // the test did to it.
        try { AppDriver.endAll() } finally { server.stop() }
        TimeZone.setDefault(zone)
    }

    /**
     * Presses each code in the given order and returns the same driver, so calls can be chained.
     */
    private fun AppDriver.keys(vararg codes: Int) = apply { codes.forEach { press(it) } }

    /** Settings from the sidebar; the first item (Language) takes focus, then [downs] items below it. */
    private fun AppDriver.settings(downs: Int) = apply {
        toSettings()
        // For example, settings(4) presses Down four times from Language and lands on the fifth
        // entry.
        repeat(downs) { press(KEYCODE_DPAD_DOWN) }
    }

    @Test
    fun j30KeepLoggedInAndRememberProfile() {
        // Right then Enter toggles the third entry. A new launch is then expected to end in
        // MainActivity rather than at splash or profile choice.
        AppDriver().toMain().settings(2).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        val again = AppDriver().launch()
        assertEquals(again.screen(), "MainActivity", again.activity("SplashActivity", "ProfileActivity"))

        // Toggling the second entry on the relaunched app makes the next launch stop at
        // LoginActivity instead.
        again.settings(1).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        val third = AppDriver().launch()
        assertEquals(third.screen(), "LoginActivity", third.activity("SplashActivity"))
    }

    @Test
    fun j32AccountInfo() {
        val app = AppDriver().toMain().settings(4)
        assertTrue(app.screen(), app.texts().containsAll(listOf("App version: 2.2.2", "Username: demo", "Account type: premium", "Expiration date: 2030-01-01")))
        // The page to look at shows beside the main page, not off the screen's edge.
        val shown = Rect().also { app.view("about_recycler")!!.getGlobalVisibleRect(it) }
        // getGlobalVisibleRect gives the part of the list inside the window. If more than half its
        // width is visible, the page is not pushed mostly past the screen edge.
        assertTrue(shown.toString(), shown.width() > app.view("about_recycler")!!.width / 2)
    }

    @Test
    fun j29AppLanguage() {
        // settings(0) stays on Language. Right enters its list, and two Downs reach the third
        // language, expected to be Deutsch.
        val app = AppDriver().toMain().settings(0).keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        assertEquals(app.screen(), "Deutsch", (app.focused() as TextView).text)
        app.press(KEYCODE_DPAD_CENTER)
        // Picking a language restarts the app into ProfileActivity. Both the locale and the
        // profile prompt must then be German.
        assertEquals(app.screen(), "ProfileActivity", app.activity("MainActivity", "SplashActivity"))
        assertEquals("de", app.current().resources.configuration.locales[0].language)
        assertTrue(app.screen(), "Wer schaut gerade?" in app.texts())
    }

    /**
     * Simple name of the first fragment in the activity's manager, taken as the section the main
     * screen opened on.
     */
    private fun AppDriver.section() = (current() as FragmentActivity).supportFragmentManager.fragments.first().javaClass.simpleName

    @Test
    fun j34DefaultStartSectionAndMyListTab() {
        val app = AppDriver().toMain().toSettings().moveTo("content_setting").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // moveTo focuses the named entry, Right opens its list, and pick chooses an item. Left
        // returns focus to the entries before the next moveTo.
        app.moveTo("default_home_page").press(KeyEvent.KEYCODE_DPAD_RIGHT).pick("TV Shows").press(KeyEvent.KEYCODE_DPAD_LEFT)
        app.moveTo("default_my_list_category").press(KeyEvent.KEYCODE_DPAD_RIGHT).pick("TV shows")

        val next = AppDriver().launch()
        assertEquals(next.screen(), "ProfileActivity", next.activity())
        next.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Up to ten more Enter presses step past any changelog screens shown after the profile is
        // picked.
        repeat(10) { if (next.activity("ProfileActivity") == "ChangelogActivity") next.press(KeyEvent.KEYCODE_DPAD_CENTER) }
        assertEquals(next.screen(), "MainActivity", next.activity("ProfileActivity"))
        // The start section chosen above is TV Shows, so the first fragment must be the TV shows
        // coordinator.
        assertEquals("TvShowCoordinatorFragment", next.section())
        next.click("my_list_button")
        // My list must open on the TV shows tab chosen above, with no All tab.
        assertTrue(next.screen(), next.texts().contains("TV shows") && !next.texts().contains("All"))
    }

    @Test
    fun j38AnimationPageShowsItsSwitch() {
        val app = AppDriver().toMain().toSettings().moveTo("animation_setting").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // Right on the entry moves focus onto the page's switch. The Animations label then shows
        // on both the entry and the page, hence at least two.
        assertTrue(app.screen(), app.focused() === app.view("animation"))
        assertTrue(app.screen(), app.texts().count { it == "Animations" } >= 2)
        // one Back returns to the entry, the next to the sidebar, one more asks to leave
        app.press(KeyEvent.KEYCODE_BACK)
        assertTrue(app.screen(), app.focused() === app.view("animation_setting"))
        app.press(KeyEvent.KEYCODE_BACK)
        // getLatestDialog can be null when no dialog was ever shown. "!= true" treats null and a
        // closed dialog alike.
        assertTrue(app.screen(), app.view("sidebar")!!.hasFocus() && ShadowDialog.getLatestDialog()?.isShowing != true)
        app.press(KeyEvent.KEYCODE_BACK)
        assertEquals(app.screen(), "Exit the app?", app.dialogTexts().first())
    }

    @Test
    fun j39SpeedTest() {
        val app = AppDriver().toMain().toSettings().moveTo("launch_speed_test").press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Waits up to ten rounds of 300 ms for the measured speed line to appear.
        repeat(10) { if (app.texts().none { it.startsWith("Download speed") }) { Thread.sleep(300); app.settle() } }
        assertTrue(app.screen(), app.texts().any { Regex("Download speed: [0-9.]+ Mbit/s").matches(it) })
    }

    @Test
    fun j40ClearCacheSearchHistoryAndUserData() {
        // These two calls give the account a search for Iron and a movie favorite, so the clears
        // below have something to remove or keep.
        standIn("GET", "info/movie/search/Iron")
        standIn("POST", "favorite/movie/tt9000001")
        val app = AppDriver().toMain().toSettings()

        app.moveTo("clear_category_search_history").press(KeyEvent.KEYCODE_DPAD_CENTER).confirm()
        // Polls the server until the search history no longer mentions Iron, up to about 3 s.
        repeat(10) { if (standIn("GET", "history/search/movie/0/20").contains("Iron")) { Thread.sleep(300); app.settle() } }
        assertTrue(!standIn("GET", "history/search/movie/0/20").contains("Iron"))
        // Clearing search history must leave favorites on the server untouched.
        assertTrue(standIn("GET", "favorite/movie").contains("tt9000001"))

        app.moveTo("clear_cache", KeyEvent.KEYCODE_DPAD_UP).press(KeyEvent.KEYCODE_DPAD_CENTER).confirm()
        // Clearing the cache signs the app out to LoginActivity with a toast. The login screen
        // still shows the user name.
        assertEquals(app.screen(), "LoginActivity", app.activity("MainActivity"))
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen(), app.texts().any { it.contains("demo") })

        // A new driver signs in again, because the cache clear left the app at the login screen.
        val again = AppDriver().toMain()
        again.toSettings().moveTo("clear_user_all_data").press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The confirmation text must promise that profiles are kept before the test accepts it.
        assertTrue(again.dialogTexts().toString(), again.dialogTexts().any { it.endsWith("Your profiles stay.") })
        again.confirm()
        assertEquals(again.screen(), "LoginActivity", again.activity("MainActivity"))
        repeat(10) { if (standIn("GET", "favorite/movie").contains("tt9000001")) { Thread.sleep(300); again.settle() } }
        // After the reset, the favorite must be gone from the server while the Kids profile is
        // still listed, as the dialog promised.
        assertTrue(!standIn("GET", "favorite/movie").contains("tt9000001"))
        assertTrue(standIn("GET", "profiles").contains("Kids"))
    }

    /**
     * Flattens the view tree into a list, each parent before its children. Tests use it to find
     * views by id or text without knowing the layout.
     */
    private fun AppDriver.all(v: View = current().window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())

    /**
     * First shown TextView whose text is exactly text, or null.
     */
    private fun AppDriver.shown(text: String) = all().firstOrNull { it.isShown && it is TextView && it.text.toString() == text }

    /** Settings, then the main page's entry [entry], its page taking focus. */
    private fun AppDriver.settingsPage(entry: String) = toSettings().moveTo(entry).press(KeyEvent.KEYCODE_DPAD_RIGHT)

    /** On a settings page: to the entry [entry], Right onto its list, the item reading [text] picked, Left back. */
    private fun AppDriver.set(entry: String, text: String) =
        moveTo(entry).press(KeyEvent.KEYCODE_DPAD_RIGHT).pick(text).press(KeyEvent.KEYCODE_DPAD_LEFT)

    @Test fun j31TimeZone() {
        val app = AppDriver().toMain().settingsPage("date_time_setting")
        // rawOffset is in milliseconds, so dividing by 3,600,000 gives whole hours. For example,
        // -10,800,000 gives -3, and "%+03d" turns that into GMT-03:00 (0 gives GMT+00:00).
        val local = TimeZone.getDefault().rawOffset / 3_600_000
        assertTrue(app.screen(), "GMT%+03d:00".format(local) in app.texts())
        assertEquals(app.screen(), app.view("time_zone"), app.focused())
        // Right opens the zone list, and GMT+09:00 is picked so the guide shows times in that
        // zone.
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).pick("GMT+09:00")

        app.tvGuide()
        // The expected time is worked out apart from the app. StubServer writes EPG times as
        // yyyyMMddHHmmss in UTC, and these fixed-width digit strings sort like the times, so
        // comparing strings finds the programme whose start <= now < stop.
        val utc = SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = utc.format(java.util.Date())
        val program = JsonParser.parseString(standIn("GET", "epg/news2.st")).asJsonObject.getAsJsonArray("data")[0].asJsonObject
            .getAsJsonArray("full").map { it.asJsonObject }.first { it["start"].asString <= now && now < it["stop"].asString }
        val tokyo = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getTimeZone("GMT+09:00") }
        // Both ends are reformatted for GMT+09:00. For example, a programme from 12:00 to 12:30
        // UTC must read "21:00 - 21:30".
        val shown = listOf("start", "stop").joinToString(" - ") { tokyo.format(utc.parse(program[it].asString)!!) }
        assertEquals(app.screen(), shown, (app.view("metadata_time") as TextView).text.toString())
    }

    /** The TV shows section was never opened: its categories come from the service. */
    @Test fun j33HiddenCategoryLeavesTheSection() {
        val app = AppDriver().toMain().settingsPage("content_setting").moveTo("tv_show_categories").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // The category list loads from the server, so the test waits until Drama is on screen
        // before picking it.
        app.until { shown("Drama") != null }
        app.pick("Drama")

        app.click("tv_shows_button").until { "Comedy" in texts() }
        // After Drama is hidden, the TV shows section lists Comedy but not Drama.
        assertTrue(app.screen(), "Comedy" in app.texts() && "Drama" !in app.texts())
    }

    @Test fun j35TvGuideSettings() {
        val app = AppDriver().toMain().settingsPage("content_setting").moveTo("tv_guide_settings").press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // Enter toggles auto_play_channels. moveTo is then given Up to reach tv_guide_text_size,
        // where Large is picked.
        app.moveTo("auto_play_channels").press(KeyEvent.KEYCODE_DPAD_CENTER)
        app.moveTo("tv_guide_text_size", KeyEvent.KEYCODE_DPAD_UP).press(KeyEvent.KEYCODE_DPAD_RIGHT).pick("Large")

        app.tvGuide()
        val name = app.all().first { it.id == R.id.guide_channel_name && it.isShown } as TextView
        // The expected size is the textSize of the Headline2 text appearance, read through
        // obtainStyledAttributes. The 0.5 px tolerance allows for float rounding.
        val large = app.current().obtainStyledAttributes(R.style.TextAppearance_MyTheme_Headline2, intArrayOf(android.R.attr.textSize))
        assertEquals(large.getDimension(0, 0f), name.textSize, 0.5f)
        // No preview plays before Enter. After Enter it plays inside MainActivity, from the live
        // HLS path that StubServer serves for channel news2.st.
        assertEquals(app.screen(), null, app.previewUri())
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        app.until { app.previewUri() != null }
        assertEquals(app.screen(), "MainActivity", app.current().javaClass.simpleName)
        assertTrue(app.screen(), app.previewUri().orEmpty().endsWith("/media/live/news2.st.m3u8"))
    }

    @Test fun j36PlayerTypeAndAutoplayNextEpisode() {
        val app = AppDriver().toMain().settingsPage("player_setting")
        // Both the live and the VOD player are switched to VLC before autoplay is toggled.
        app.set("live_tv_player", "VLC").set("vod_player", "VLC")
        app.moveTo("autoplay_next_episode").press(KeyEvent.KEYCODE_DPAD_CENTER)

        app.click("live_tv_button").openFirstItem()
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
        assertEquals(app.screen(), "LiveTvVlcPlayerFragment", app.playerFragment()?.javaClass?.simpleName)
        // Back is sent at most twice, and only while the live player is still in front.
        repeat(2) { if (app.activity() == "LiveTvPlayerActivity") app.key(KeyEvent.KEYCODE_BACK) }
        assertEquals(app.screen(), "MainActivity", app.activity("LiveTvPlayerActivity"))

        app.click("tv_shows_button").openFirstItem().click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        val player = app.playerFragment()!!
        assertEquals(app.screen(), "TvShowVlcPlayerFragment", player.javaClass.simpleName)
        // Enter on autoplay_next_episode turned the option off, and the player's
        // VlcPlayerViewModel now holds false.
        assertFalse(ViewModelProvider(player)[VlcPlayerViewModel::class.java].autoplayNextEpisode)
    }

    /** Under VLC an episode plays its clip (the stand-in's two seconds) to its end, and the controls show with the progress. */
    @Test fun j36VlcEpisodeControls() {
        val app = AppDriver().toMain().settingsPage("player_setting").set("vod_player", "VLC")
        app.click("tv_shows_button").openFirstItem().click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        assertTrue(app.screen(), app.until { app.has("Northern Lights", "00:02") })
    }

    /** Under VLC the clip's English and German audio tracks are offered: the preferred German plays, a pick is kept. */
    @Test fun j36VlcAudioTracks() {
        val app = AppDriver().toMain().settingsPage("player_setting").set("vod_player", "VLC").set("default_audio_language", "German")
        app.click("movies_button").openFirstItem().click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val vm = ViewModelProvider(app.playerFragment()!!)[VlcPlayerViewModel::class.java]
        // mediaPlayer$delegate is the backing field of a Kotlin "by lazy" property. Its value is
        // the libVLC MediaPlayer the manager uses.
        val engine = (field(vm.vlcPlayerManager, "mediaPlayer\$delegate") as Lazy<*>).value as org.videolan.libvlc.MediaPlayer
        // The test treats track id 2 as German and 1 as English, and waits for the preferred
        // German to become active.
        assertTrue(app.screen(), app.until { engine.audioTrack == 2 })
        // Enter pauses (the clip lasts 2 s), Up to Audio, Enter: German is checked; Up to English, Enter; Enter again
        app.keys(KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER)
        assertEquals(listOf("Audio", "English", "German"), app.dialogTexts())
        // Audio is the dialog's title, so the list positions are English 0 and German 1.
        assertEquals(1, checked())
        app.keys(KeyEvent.KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER)
        assertEquals(1, engine.audioTrack)
        app.keys(KEYCODE_DPAD_CENTER)
        // After the dialog is reopened, English is still checked at position 0.
        assertEquals(app.screen(), 0, checked())
    }

    /**
     * Position checked in the latest AppCompat dialog's list. ListView gives -1 when no row is
     * checked.
     */
    private fun checked() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.checkedItemPosition

    /** A private field of [o] (the VLC engine stand-in and its options sit behind the player's manager). */
    private fun field(o: Any, name: String): Any = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)!!

    @Test fun j37SubtitlesLanguageAndSize() {
        val app = AppDriver().toMain().settingsPage("player_setting")
        // None and Default appear on the page before any value is set.
        assertTrue(app.screen(), app.texts().containsAll(listOf("None", "Default")))
        app.set("vod_player", "VLC").set("default_language", "English").set("text_size", "30")

        app.click("movies_button").openFirstItem().click("play_button")
        fun engine(): Pair<VlcPlayerViewModel, org.videolan.libvlc.MediaPlayer> {
            assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
            val vm = ViewModelProvider(app.playerFragment()!!)[VlcPlayerViewModel::class.java]
            // Waits for the subtitle names, because the track lookup below depends on that list.
            app.until { vm.getSubtitles().isNotEmpty() }
            return vm to (field(vm.vlcPlayerManager, "mediaPlayer\$delegate") as Lazy<*>).value as org.videolan.libvlc.MediaPlayer
        }
        val (vm, engine) = engine()
        // The English id is found by its position in getSubtitles(), which the test expects to
        // match the order of engine.spuTracks.
        val english = engine.spuTracks[vm.getSubtitles().indexOf("English")].id
        assertEquals(vm.getSubtitles().toString(), english, engine.spuTrack)
        // Enter pauses, Up to Audio, Right to Subtitles, Enter: English is checked; Off turns them off; German picked is kept
        app.keys(KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        assertEquals(listOf("Subtitles", "Off", "English", "German"), app.dialogTexts())
        // Subtitles is the title, so the positions are Off 0, English 1 and German 2, and English
        // starts checked.
        assertEquals(1, checked())
        app.keys(KeyEvent.KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER)
        // In libVLC, an spuTrack of -1 means subtitles are turned off.
        assertEquals(-1, engine.spuTrack)
        // The dialog is reopened with Off checked, so two Downs reach German before Enter picks
        // it.
        app.keys(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        assertEquals(engine.spuTracks[2].id, engine.spuTrack)
        app.keys(KEYCODE_DPAD_CENTER)
        assertEquals(2, checked())
        // Back to the film's row, Enter, Enter on Resume: the film loaded again plays German
        repeat(4) { if (app.current().javaClass.simpleName == "MoviePlayerActivity") app.keys(KeyEvent.KEYCODE_BACK) }
        app.keys(KeyEvent.KEYCODE_BACK, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_CENTER)
        val again = engine().second
        // The film opened again picks German by itself, showing the choice was stored.
        assertEquals(again.spuTracks[2].id, again.spuTrack)
        val sizes = app.current().resources.run { getInteger(R.integer.subtitles_min_font_size) + getInteger(R.integer.subtitles_max_font_size) }
        // The size is stored inverted within its range: fontSize = min + max - chosen. For
        // example, with a minimum of 16 and a maximum of 60, choosing 30 stores 46.
        assertEquals(sizes - 30, field(field(vm.vlcPlayerManager, "parameters"), "fontSize"))
    }

    /** The stand-in's clip speaks English and German: the default audio language picks the German track. */
    @Test fun j37DefaultAudioLanguage() {
        val app = AppDriver().toMain().settingsPage("player_setting")
        app.set("default_audio_language", "German")

        app.click("movies_button").openFirstItem().click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val player = app.current().findViewById<PlayerView>(R.id.video_view)!!.player!!
        // Lists the language of the first format in each selected audio track group of the
        // ExoPlayer.
        fun selected() = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }.map { it.getTrackFormat(0).language }
        // Waits until German ("de") is the only selected audio language. The assert then repeats
        // the check with the list as its message.
        app.until { selected() == listOf("de") }
        assertEquals(selected().toString(), listOf("de"), selected())
    }
}
