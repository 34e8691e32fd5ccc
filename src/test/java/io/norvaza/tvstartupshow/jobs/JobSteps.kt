package io.norvaza.tvstartupshow.jobs

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.tvstartupshow.AppDriver
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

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

/** From the launcher: log in, activate the first profile, page through "What's new"; ends in the default section. */
fun AppDriver.toMain(): AppDriver {
    launch()
    if (activity() == "LoginActivity") logIn()
    activity()
    press(KeyEvent.KEYCODE_DPAD_CENTER)
    repeat(10) { if (activity("ProfileActivity") == "ChangelogActivity") press(KeyEvent.KEYCODE_DPAD_CENTER) }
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
