package io.norvaza.tvstartupshow

import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /** StartupShowApp starts, the launcher intent opens SplashActivity, and with no saved login the login screen shows. */
    @Test
    fun launcherShowsLoginWithoutSavedLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is StartupShowApp)
        val driver = AppDriver().launch()
        assertTrue(driver.current() is LoginActivity)
    }
}
