package io.norvaza.tvstartupshow

import androidx.lifecycle.ViewModelProvider
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /**
     * AndroidViewModelFactory keeps the first Application it saw; a test run earlier in the same sandbox with
     * another Application would hand this app's activities that one.
     */
    @Before
    fun forgetEarlierApplication() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply {
            isAccessible = true
            set(null, null)
        }
    }

    /** StartupShowApp starts, the launcher intent opens SplashActivity, and with no saved login the login screen shows. */
    @Test
    fun launcherShowsLoginWithoutSavedLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is StartupShowApp)
        val driver = AppDriver().launch()
        assertTrue(driver.current() is LoginActivity)
    }
}
