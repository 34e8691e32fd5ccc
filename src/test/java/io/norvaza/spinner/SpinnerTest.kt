/*
 * Drives the custom Spinner under Robolectric inside a themed AppCompatActivity and checks it
 * through the platform spinner it wraps, the first child of its root_view. Choices come only from
 * the data property, so each test sets data first.
 */
package io.norvaza.spinner

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpinnerTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.AppTheme) }.setup().get()
    private val spinner = Spinner(activity, null).also { activity.setContentView(it) }
    /**
     * The cast fails at setup if the inner spinner is no longer root_view's first child.
     */
    private val inner = spinner.findViewById<FrameLayout>(R.id.root_view)!!.getChildAt(0) as android.widget.Spinner

    @Test
    fun newDataReplacesTheChoices() {
        spinner.data = listOf("old", "older")
        spinner.data = listOf("all", "news", "sport")
        assertEquals(listOf("all", "news", "sport"), (0 until inner.adapter.count).map { inner.adapter.getItem(it) })
    }

    @Test
    fun settingTheSelectedItemSelectsThatPositionAndTellsTheListener() {
        val heard = mutableListOf<Int>()
        spinner.setOnItemSelectedListener { _, position -> heard += position }
        spinner.data = listOf("all", "news", "sport")
        spinner.selectedItem = 2
        // Selection may reach the listener through posted work, so the main looper is run before
        // checking what it heard.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("sport", inner.selectedItem)
        assertEquals(2, spinner.selectedItem)
        assertEquals(2, heard.last())
    }
}
