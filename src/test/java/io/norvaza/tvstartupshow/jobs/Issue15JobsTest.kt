package io.norvaza.tvstartupshow.jobs

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.MoviePlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Issue15JobsTest {
    private val app = AppDriver()

    private lateinit var server: StubServer

    @Before fun start() { server = StubServer.start(80) }

    @After fun stop() { server.stop() }

    private fun loggedIn() {
        app.launch().click("link_edit").type("http://127.0.0.1/re/demo/demo123").click("login_button")
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    private fun playerUri(): String? {
        fun find(v: View): PlayerView? = v as? PlayerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(app.current().window.decorView)?.player?.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    @Test fun j16PlayMovie() {
        loggedIn()
        val ctx = RuntimeEnvironment.getApplication()
        app.start(MoviePlayerActivity.createIntent(ctx, Movie("tt9000001", "Iron Harbor")))
        assertTrue(app.screen(), app.current() is MoviePlayerActivity)
        assertTrue(app.screen(), playerUri().orEmpty().endsWith("/media/movie/tt9000001.mp4"))
    }

    @Test fun j18WatchLiveChannel() {
        loggedIn()
        val ctx = RuntimeEnvironment.getApplication()
        val channels = listOf(LiveTv("news1.st", "Stand-in News"), LiveTv("sport1.st", "Stand-in Sport"))
        app.start(LiveTvPlayerActivity.createIntent(ctx, LiveTvPlayObject(channels, 0), true, "all"))
        assertTrue(app.screen(), app.current() is LiveTvPlayerActivity)
        assertTrue(app.screen(), playerUri().orEmpty().endsWith("/media/live/news1.st.m3u8"))
    }
}
