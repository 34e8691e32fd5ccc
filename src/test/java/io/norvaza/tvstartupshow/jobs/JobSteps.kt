package io.norvaza.tvstartupshow.jobs

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.stubserver.StubServer
import io.norvaza.tvstartupshow.AppDriver
import io.norvaza.tvstartupshow.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path

/** Steps the job tests share: a person's way from the launcher to the screen of a job. */
const val SERVICE_LINK = "http://127.0.0.1/re/demo/demo123"

/** Waits (up to ~5 s) while the app is still on [leaving], then names the current activity. */
fun AppDriver.activity(vararg leaving: String = arrayOf("LoginActivity", "SplashActivity", "SchemeActivity")): String? {
    repeat(10) {
        if (ShadowDialog.getLatestDialog()?.isShowing != true && current()?.javaClass?.simpleName in leaving) {
            Thread.sleep(500)
            settle()
        }
    }
    return current()?.javaClass?.simpleName
}

fun AppDriver.logIn(serviceLink: String = SERVICE_LINK): AppDriver {
    click("link_edit")
    type(serviceLink)
    return click("login_button")
}

fun AppDriver.dialogTexts(): List<String> {
    repeat(10) { if (ShadowDialog.getLatestDialog()?.isShowing != true) { Thread.sleep(300); settle() } }
    val out = mutableListOf<String>()
    fun collect(v: View) {
        if (v is TextView && !v.text.isNullOrEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::collect)
    return out
}

/**
 * From the launcher: log in, activate the first profile, page through "What's new" (it can come late); ends in the
 * default section. One more Enter where the machine was too slow for the profile list.
 */
fun AppDriver.toMain(): AppDriver {
    launch()
    if (activity() == "LoginActivity") logIn()
    activity()
    press(KeyEvent.KEYCODE_DPAD_CENTER)
    repeat(10) { if (activity("ProfileActivity") == "ChangelogActivity") press(KeyEvent.KEYCODE_DPAD_CENTER) }
    repeat(5) { if (activity("ProfileActivity", "ChangelogActivity") != "MainActivity") press(KeyEvent.KEYCODE_DPAD_CENTER) }
    return this
}

/** The first item of the screen's first list by adapter position (in a list of rows, the first row's first item). */
fun AppDriver.firstItem(): View? {
    fun firstList(v: View): RecyclerView? = if (v.isShown && v is RecyclerView) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }
    var list = firstList(current()!!.window.decorView) ?: return null
    while (true) {
        val item = (0 until list.childCount).map(list::getChildAt).firstOrNull { list.getChildAdapterPosition(it) == 0 } ?: return null
        list = (item as? ViewGroup)?.let(::firstList) ?: return item
    }
}

/** The stand-in's own HTTP API, logged in as the demo account's [profile] (the first by default): the answer's text. */
fun standIn(method: String, path: String, body: String? = null, profile: Int = 1): String {
    fun call(m: String, p: String, auth: String?, b: String?): String {
        val c = URL("http://127.0.0.1/api/$p").openConnection() as HttpURLConnection
        c.requestMethod = m
        auth?.let { c.setRequestProperty("Authorization", it); c.setRequestProperty("X-API-PROFILE", "$profile") }
        b?.let { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.write(it.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }
    val token = Regex("\"token\":\"(\\w+)\"").find(call("POST", "login", null, """{"name":"demo","password":"demo123"}"""))!!.groupValues[1]
    return call(method, path, "Bearer $token", body)
}

/** The stand-in's answer once it holds [part], letting the app work between asks (it saves in the background); ~15 s. */
fun AppDriver.served(path: String, part: String): String {
    var out = standIn("GET", path)
    repeat(30) { if (part !in out) { Thread.sleep(500); settle(); out = standIn("GET", path) } }
    return out
}

/** A key press (the driver's: the app runs between down and up, as in a person's press; the player takes keys one by one). */
fun AppDriver.key(code: Int): AppDriver = press(code)

/** The screen's ExoPlayer view, and the media its player was given. */
fun AppDriver.exo(): PlayerView? {
    fun find(v: View): PlayerView? = v as? PlayerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(current().window.decorView)
}

fun AppDriver.exoUri() = exo()?.player?.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty()

/** Lets the app work (up to ~15 s) until [done]; says whether it came. */
fun AppDriver.until(done: AppDriver.() -> Boolean): Boolean {
    repeat(50) { if (done()) return true; Thread.sleep(300); settle() }
    return done()
}

fun AppDriver.has(vararg t: String) = texts().let { shown -> t.all { w -> shown.any { it.contains(w) } } }

fun AppDriver.text(id: String) = (view(id) as? TextView)?.text?.toString()

/**
 * From the default section (Movies), focuses the first tile of the first row, as the D-pad's first move into the
 * rows does (the row grid is still settling its scroll after loading, so a searched focus move may miss it).
 */
fun AppDriver.firstTile() = apply {
    until { firstItem()?.isFocusable == true }
    checkNotNull(firstItem()) { "no first tile: " + screen() }.requestFocus()
    until { !text("title_text").isNullOrEmpty() }
}

/** A person's Enter on the first item of the screen's lists (an item that holds no list itself). */
fun AppDriver.openFirstItem(): AppDriver {
    val items = mutableListOf<View>()
    fun ViewGroup.hasList(): Boolean =
        (0 until childCount).any { getChildAt(it) is RecyclerView || (getChildAt(it) as? ViewGroup)?.hasList() == true }
    fun walk(v: View) {
        if (!v.isShown) return
        if (v.parent is RecyclerView && (v !is ViewGroup || !v.hasList())) items += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    var seen = -1
    until { items.clear(); walk(current().window.decorView); (items.isNotEmpty() && items.size == seen).also { seen = items.size } }
    val first = firstItem() ?: items.first()
    first.requestFocus()
    first.performClick()
    return settle()
}

/** Holding Enter on the focused view, as a person does for a long press. */
fun AppDriver.longPress(): AppDriver = longPress(KeyEvent.KEYCODE_DPAD_CENTER)

/** The positive button of the dialog shown. */
fun AppDriver.confirm(): AppDriver {
    dialogTexts()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    return settle()
}

fun goOffline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(cm).setActiveNetworkInfo(null)
}

/** The TV guide from the sidebar, its rows shown and the programme on now of the first channel focused. */
fun AppDriver.tvGuide(): AppDriver {
    fun inGuide(v: View?): Boolean = v != null && (v.id == R.id.tvguide || inGuide(v.parent as? View))
    click("tv_guide_button")
    until { "Stand-in News" in texts() }
    // the drop-down takes the focus: right leaves it for the guide
    press(KeyEvent.KEYCODE_DPAD_RIGHT)
    repeat(5) { if (!inGuide(focused())) press(KeyEvent.KEYCODE_DPAD_DOWN) }
    check(inGuide(focused())) { screen() }
    return this
}

/** The page (a fragment of the activity's stack) that holds the focus, by its class's name. */
fun AppDriver.focusedPage(): String? = (current() as FragmentActivity).supportFragmentManager.fragments
    .lastOrNull { page -> generateSequence(focused()) { it.parent as? View }.any { it === page.view } }?.javaClass?.simpleName

/** The media of the TV guide's preview player. */
fun AppDriver.previewUri() = current().findViewById<PlayerView>(R.id.metadata_player)
    ?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

fun AppDriver.playerFragment(): Fragment? =
    (current() as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it.javaClass.simpleName.contains("PlayerFragment") }

/** The stand-in started again over the catalogue [edit] makes of stubs/server/data.json. */
fun standInWith(edit: (String) -> String): StubServer {
    val dir = Files.createTempDirectory("stand-in")
    Files.writeString(dir.resolve("data.json"), edit(Files.readString(Path.of("stubs/server/data.json"))))
    System.setProperty("stubserver.dir", dir.toString())
    try {
        return StubServer.start(80)
    } finally {
        System.clearProperty("stubserver.dir")
    }
}

/** From a section: Left onto the sidebar, down to its last entry (Settings), Enter: the first item (Language) takes the focus. */
fun AppDriver.toSettings(): AppDriver {
    press(KeyEvent.KEYCODE_DPAD_LEFT)
    repeat(10) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
    return press(KeyEvent.KEYCODE_DPAD_CENTER)
}

/** Presses [key] (Down unless told) until the view with the id [idName] has the focus (up to 20 presses). */
fun AppDriver.moveTo(idName: String, key: Int = KeyEvent.KEYCODE_DPAD_DOWN): AppDriver {
    repeat(20) { if (focused() !== view(idName)) press(key) }
    return this
}

/** On a settings list of radio buttons or check boxes: Down to the item reading [text], then Enter on it. */
fun AppDriver.pick(text: String): AppDriver {
    repeat(40) { if ((focused() as? TextView)?.text?.toString() != text) press(KeyEvent.KEYCODE_DPAD_DOWN) }
    return press(KeyEvent.KEYCODE_DPAD_CENTER)
}
