package io.norvaza.tvstartupshow.jobs

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.data.enumes.PlayerType
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.ui.fragment.player.exo.AbsExoPlayerFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J16-J18 and J20: playing movies, episodes, sport events and channels, and the player's controls. */
@RunWith(RobolectricTestRunner::class)
class PlaybackJobsTest {
    private lateinit var server: StubServer

    @Before fun start() { server = StubServer.start(80) }

    // (the player keeps the decoders it looked up, in the same run: a test's decoders end with it)
    @After fun stop() { try { AppDriver.endAll() } finally { server.stop() }; MediaCodecUtil.clearDecoderInfoCache() }

    /** Lets [ms] of the app's clock pass. */
    private fun AppDriver.wait(ms: Long): AppDriver {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        return settle()
    }

    private fun AppDriver.closePlayer(player: String) {
        repeat(2) { if (activity() == player) key(KeyEvent.KEYCODE_BACK) }
        assertEquals(screen(), "MainActivity", activity(player))
    }

    @Test fun j17PlayEpisodes() {
        val app = AppDriver().toMain()
        app.click("tv_shows_button")
        app.openFirstItem().click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        assertEquals("http://127.0.0.1/media/tvshow/tt9100001/1/1.mp4", app.exoUri())
        assertTrue(app.screen(), "S1 E1 Pilot" in app.texts())

        app.click("next")
        assertEquals("http://127.0.0.1/media/tvshow/tt9100001/1/2.mp4", app.exoUri())
        assertTrue(app.screen(), "S1 E2 The Lake" in app.texts())
        "\"recent\":{\"season\":1,\"episode\":1}".let { assertTrue(app.served("info/tvshow/tt9100001", it), it in app.served("info/tvshow/tt9100001", it)) }
    }

    /** With the show's last episode watched to its end, Play starts the first episode, which its label names. */
    @Test fun j17PlayAfterTheLastEpisode() {
        standIn("POST", "history/tvshow/tt9100001/2/3/1/2700")
        val app = AppDriver().toMain()
        app.click("tv_shows_button")
        app.openFirstItem()
        assertTrue(app.screen(), app.has("Play S1 E1"))
        app.click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        assertEquals("http://127.0.0.1/media/tvshow/tt9100001/1/1.mp4", app.exoUri())
    }

    /** The more-episodes row lists the playing season; the seasons list swaps in the second, whose first episode then plays. */
    @Test fun j17SeasonPicker() {
        val app = AppDriver().toMain()
        app.click("tv_shows_button")
        app.openFirstItem().click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        // a person's keys keep the controls up (each restarts their hide timer); here the clock runs on as the app settles
        ((app.current() as FragmentActivity).supportFragmentManager.fragments.first { it is AbsExoPlayerFragment } as AbsExoPlayerFragment)
            .toggleControllerTimeout(false)
        app.click("episodes_icon_text")
        assertTrue(app.screen(), "3. Frost" in app.texts())
        app.click("more_episodes_seasons")
        // Down and Enter on the seasons list (the driver's keys go to the activity: the dialog's view root moves its focus)
        val seasons = ShadowDialog.getLatestDialog()
        seasons.currentFocus!!.focusSearch(View.FOCUS_DOWN)!!.requestFocus()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) seasons.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        app.settle()
        assertTrue(app.screen(), "2. Echoes" in app.texts() && "3. Frost" !in app.texts())
        (app.view("recycler_view_more_episodes") as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()
        assertEquals("http://127.0.0.1/media/tvshow/tt9100001/2/1.mp4", app.exoUri())
    }

    /** A pick in the player's episodes row, by keys, plays that episode with its play button, progress and subtitles. */
    @Test fun j17PickInEpisodesRow() {
        AppDriver.decoders()
        SharedPreferenceUtil(RuntimeEnvironment.getApplication()).insertObject("AUTOPLAY_NEXT_EPISODE_ID", false, true)
        val app = AppDriver().toMain()
        app.click("tv_shows_button")
        app.openFirstItem().click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        // Episodes closed by Back: Down brings back the controls, Subtitles among them
        app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_UP).moveTo("episodes_icon_text", KeyEvent.KEYCODE_DPAD_LEFT)
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_BACK).wait(1_000).key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(app.screen(), app.view("play_img"), app.focused())
        assertTrue(app.screen(), app.has("S1 E1 Pilot", "Subtitles", "00:02"))
        // up to the top controls, left to Episodes, Enter; right to the second episode, Enter
        app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_UP).moveTo("episodes_icon_text", KeyEvent.KEYCODE_DPAD_LEFT)
        for (k in listOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) app.key(k)
        app.wait(1_000)
        assertEquals("http://127.0.0.1/media/tvshow/tt9100001/1/2.mp4", app.exoUri())
        assertEquals(app.screen(), app.view("play_img"), app.focused())
        assertTrue(app.screen(), app.has("S1 E2 The Lake", "Subtitles", "00:02"))
    }

    @Test fun j18WatchLiveChannel() {
        val app = AppDriver().toMain()
        app.click("live_tv_button")
        app.openFirstItem()
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
        assertEquals("http://127.0.0.1/media/live/news2.st.m3u8", app.exoUri())
        app.key(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("http://127.0.0.1/media/live/news1.st.m3u8", app.exoUri())
        assertTrue(app.screen(), "Stand-in News" in app.texts())
        app.key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("http://127.0.0.1/media/live/news2.st.m3u8", app.exoUri())

        app.click("tv_guide")
        val shows = listOf("City Live", "Traffic and Weather", "Talk of the Town", "Night Desk")
        app.until { app.texts().count { it in shows } >= 3 }
        assertTrue(app.screen(), app.texts().count { it in shows } >= 3)
        app.key(KeyEvent.KEYCODE_BACK)
        app.wait(31_000)
        app.closePlayer("LiveTvPlayerActivity")
        // saved to Recent, the channel stays in its category's row
        fun inRows(v: View = app.current().window.decorView, inList: Boolean = false): List<String> = when {
            !v.isShown -> emptyList()
            v is TextView -> if (inList) listOf(v.text.toString()) else emptyList()
            else -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inRows(g.getChildAt(it), inList || g is RecyclerView) } }.orEmpty()
        }
        assertTrue(inRows().toString(), app.until { "City 24" in inRows() })
        app.click("recent_button")
        assertTrue(app.screen(), "City 24" in app.texts())
    }

    /** Once the controls hide on their own, one Back leaves the player. */
    @Test fun j18BackAfterControlsHide() {
        val app = AppDriver().toMain()
        app.click("live_tv_button")
        app.openFirstItem()
        assertEquals(app.screen(), "LiveTvPlayerActivity", app.activity("MainActivity"))
        app.wait(6_000)
        app.key(KeyEvent.KEYCODE_BACK)
        assertEquals(app.screen(), "MainActivity", app.activity("LiveTvPlayerActivity"))
    }

    @Test fun j20PlayerControls() {
        val app = AppDriver().toMain().openFirstItem()
        app.click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val video = app.exo()!!
        // Enter pauses, again resumes
        app.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(video.player!!.playWhenReady)
        app.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(video.player!!.playWhenReady)
        // the controls hide on their own after 5 s, and act after
        app.wait(6_000)

        app.click("resize_btn")
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, video.resizeMode)
        app.click("resize_btn")
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, video.resizeMode)
    }

    /** At the end of the film (the stand-in's clip played out), Enter on the play button plays it again from 00:00. */
    @Test fun j20PlayAfterEnd() {
        AppDriver.decoders()
        val app = AppDriver().toMain().openFirstItem()
        app.click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val player = app.exo()!!.player!!
        assertTrue(app.screen(), app.until { player.playbackState == Player.STATE_ENDED })
        assertEquals(app.screen(), app.view("play_img"), app.focused())
        val from = mutableListOf<Long>()
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) { from += new.positionMs }
        })
        app.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(listOf(0L), from)
        assertTrue(app.screen(), player.playWhenReady)
    }

    /** The clip has an English and a German track: the audio dialog lists them and the choice goes to the player. */
    @Test fun j20AudioTrack() {
        val app = AppDriver().toMain().openFirstItem()
        app.click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val video = app.exo()!!
        app.click("audio_change")
        val audio = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Audio", "English", "German"), app.dialogTexts())
        audio.listView.performItemClick(null, 1, 1)
        // (no codec runs here, so the choice shows as the track selector's override rather than a track playing)
        val selector = (video.player as ExoPlayer).trackSelector as DefaultTrackSelector
        val audioGroups = selector.currentMappedTrackInfo!!.getTrackGroups(1)
        assertEquals("de", audioGroups[selector.parameters.getSelectionOverride(1, audioGroups)!!.groupIndex].getFormat(0).language)
    }

    /** The sleep timer's options are the minutes of its list: a choice starts it (the button counts the minutes); asked again, it stops. */
    @Test fun j20SleepTimer() {
        val app = AppDriver().toMain().openFirstItem()
        app.click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        app.click("sleep_timer_icon_text")
        assertEquals(listOf("Sleep timer", "Turn off", "15 minutes", "30 minutes", "60 minutes", "90 minutes", "120 minutes"), app.dialogTexts())
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        app.wait(1_000)
        assertTrue(app.screen(), "15" in app.texts())

        app.click("sleep_timer_icon_text")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.wait(1_000)
        assertTrue(app.screen(), "15" !in app.texts() && "14" !in app.texts())
    }


    /** Episodes that end on their own start the next; after a run of them the player asks whether anyone still watches. */
    @Test fun j17AutoplayAndStillWatching() {
        AppDriver.decoders()
        val app = AppDriver().toMain()
        app.click("tv_shows_button")
        app.openFirstItem().click("play_button")
        assertEquals(app.screen(), "TvShowPlayerActivity", app.activity("MainActivity"))
        app.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // asked as the third episode ends (EPISODES_WITHOUT_PAUSE_COUNT); Continue plays on (the clips are short)
        val third = "http://127.0.0.1/media/tvshow/tt9100001/1/3.mp4"
        assertEquals(third, app.exoUri())
        assertEquals(listOf("Are you still watching Northern Lights?", "Back", "Continue watching"), app.dialogTexts())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.settle()
        assertTrue(app.exoUri(), app.exoUri() > third)
    }

    /** The stand-in's subtitles for the film are offered beside "disable"; the one picked is the player's text track. */
    @Test fun j20Subtitles() {
        AppDriver.decoders()
        val app = AppDriver().toMain().openFirstItem()
        app.click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        app.until { app.view("subtitles_icon_text")?.visibility == View.VISIBLE }
        app.click("subtitles_icon_text")
        assertEquals(listOf("Subtitles", "Off", "English", "German"), app.dialogTexts())
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        app.settle()
        val player = app.exo()!!.player as ExoPlayer
        assertEquals(listOf("german"), player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT && it.isSelected }.map { it.getTrackFormat(0).language })
    }

    /** Right focuses the progress bar, then right and left move the film forward and back (a step outlasts the stand-in's clip). */
    @Test fun j20Seek() {
        val app = AppDriver().toMain().openFirstItem()
        app.click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        val player = app.exo()!!.player!!
        app.until { player.duration > 0 }
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(app.screen(), "exo_progress", app.current().resources.getResourceEntryName(app.focused()!!.id))
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue("forward to ${player.currentPosition} of ${player.duration}", player.currentPosition >= player.duration - 100)
        app.key(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(0, player.currentPosition)
    }

    @Test
    fun j16PlayMovie() {
        for (n in 1..6) standIn("POST", "history/movie/tt900000$n/1")
        standIn("DELETE", "recent")
        val app = AppDriver().toMain().firstTile()
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        app.until { app.view("play_button")?.isShown == true }
        app.click("play_button")
        assertEquals(app.screen(), "MoviePlayerActivity", app.activity("MainActivity"))
        assertEquals("MovieExoPlayerFragment", app.playerFragment()?.javaClass?.simpleName)
        app.until { app.exoUri().isNotEmpty() }
        val id = Regex("http://127.0.0.1/media/movie/(tt\\d+).mp4").matchEntire(app.exoUri())!!.groupValues[1]
        val at = app.exo()!!.player!!.currentPosition
        assertTrue("resumes from the saved second, at $at ms", at >= 1000)
        repeat(2) { if (app.activity() == "MoviePlayerActivity") app.key(KeyEvent.KEYCODE_BACK) }
        assertEquals(app.screen(), "MainActivity", app.activity("MoviePlayerActivity"))
        assertTrue(app.served("recent/movie", id), id in app.served("recent/movie", id))
        "\"seconds\":${at / 1000}".let { assertTrue(app.served("info/movie/$id", it), it in app.served("info/movie/$id", it)) }
    }
}
