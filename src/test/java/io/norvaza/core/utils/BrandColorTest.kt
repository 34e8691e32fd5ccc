/*
 * Checks under Robolectric, with the app theme applied to the application context, that brandColor
 * prefers a colour set through BrandingUtils and falls back to the theme's colorAccent.
 */
package io.norvaza.core.utils

import android.app.Application
import android.graphics.Color
import android.view.ContextThemeWrapper
import io.norvaza.core.R
import io.norvaza.data.entity.BrandingInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrandColorTest {
    @Test
    fun theServiceColourWinsOverTheThemeAccent() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val accent = context.getColor(R.color.colorAccent)
        BrandingUtils.setBranding(BrandingInfo(Color.RED, null))
        assertEquals(Color.RED, context.brandColor)
        // Branding is global, so this call replaces the red one, and its null colour must bring
        // the accent back.
        BrandingUtils.setBranding(BrandingInfo(null, "logo.png"))
        assertEquals(accent, context.brandColor)
    }
}
