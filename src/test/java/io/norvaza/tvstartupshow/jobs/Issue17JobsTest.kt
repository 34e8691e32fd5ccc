package io.norvaza.tvstartupshow.jobs

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.BindException

@RunWith(RobolectricTestRunner::class)
class Issue17JobsTest {
    private lateinit var server: StubServer
    private lateinit var app: AppDriver

    @Before
    fun start() {
        val until = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                server = StubServer.start(80); break
            } catch (e: BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(2000)
            }
        }
        app = AppDriver().launch()
        app.click("link_edit").type("http://127.0.0.1/re/demo/demo123").click("login_button")
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_LEFT).press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @After
    fun stop() = server.stop()

    private fun show(step: String) = println("> $step\n" + app.screen())

    private fun dialogTexts(): List<String> {
        val out = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView && !v.text.isNullOrEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        ShadowDialog.getLatestDialog()?.window?.decorView?.let(::collect)
        return out
    }

    private fun searchKey(text: String) {
        val field = app.view("search_edittext") as EditText
        field.setText(text)
        app.settle()
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.settle()
    }

    @Test
    fun j27SearchWithHintsAndHistory() {
        show("profile")
        app.click("search_button"); show("search")
        app.click("search_edittext").type("Iron"); show("hints")
        assertTrue(app.texts().any { it.contains("Iron Harbor") })
        searchKey("Iron"); show("results")
        assertTrue(app.texts().any { it.contains("Iron Harbor") })
        searchKey(""); show("history")
        assertTrue(app.texts().contains("Iron"))
        searchKey(" "); println("dialog " + dialogTexts())
        assertTrue(dialogTexts().contains("Enter something to search for"))
        ShadowDialog.getLatestDialog()?.dismiss()
        searchKey("zzqxw"); println("dialog " + dialogTexts()); show("nothing")
        assertTrue((dialogTexts() + app.texts()).contains("Nothing found"))
    }

    @Test
    fun j22MyList() {
        app.click("my_list_button"); show("my list")
        assertTrue(app.texts().isNotEmpty())
    }

    @Test
    fun j23Recent() {
        app.click("recent_button"); show("recent")
        assertTrue(app.texts().isNotEmpty())
    }

    @Test
    fun j28GenreFromSearch() {
        app.click("search_button"); show("search genres")
        assertTrue(app.texts().any { it.contains("Action") })
    }
}
