/*
 * Checks under Robolectric that the app starts. The application object must be the app's own
 * class, and a view model factory built from the injector's component must make a
 * SettingsViewModel. LinkActivity, once set up and its main looper idled, must host a
 * LinkLiveTvCoordinatorFragment. The two tests share no state.
 */
package io.norvaza.tvstartupshow

import androidx.fragment.app.FragmentActivity
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.tvfakescreen.ui.activity.LinkActivity
import io.norvaza.tvfakescreen.ui.fragment.LinkLiveTvCoordinatorFragment
import io.norvaza.tvstartupshow.di.injector.AppInjector
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The Application is the app's own: its onCreate builds the Dagger graph, whose factory makes view models. */
    @Test
    fun theAppBuildsItsComponentAndItsFactoryCreatesViewModels() {
        assertTrue(RuntimeEnvironment.getApplication() is StartupShowApp)
        val factory = AppViewModelFactory(AppInjector.appComponent.getViewModelMap())
        assertNotNull(factory.create(SettingsViewModel::class.java))
    }

    /** Link mode opens on its channel screen. */
    @Test
    fun linkActivityOpensWithItsFragment() {
        // setup() takes the activity through create, start and resume, and idling the main looper
        // afterwards runs work posted during that, so a fragment added asynchronously is attached
        // before the list is read.
        Robolectric.buildActivity(LinkActivity::class.java).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            // The cast reaches supportFragmentManager, and only top-level fragments are searched,
            // so a coordinator nested in a child manager would not count.
            val fragments = (controller.get() as FragmentActivity).supportFragmentManager.fragments
            assertTrue(fragments.any { it is LinkLiveTvCoordinatorFragment })
        }
    }
}
