/*
 * Checks FragmentTransactionUtils on a real FragmentManager under Robolectric: each
 * TransactionType of manageTransaction, and manageStackChanges marking stack positions. Screens
 * extend AbsFragment, so the test application answers its injection with dynamic proxies. go()
 * finishes each transaction before the next, stack() and shown() read back-stack entry names and
 * the manager's fragments, and an @After hook clears a cached factory after each test.
 */
package io.norvaza.tvcoreui

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.core.di.depsproviders.ApplicationTvProvider
import io.norvaza.core.di.depsproviders.TvApplication
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.ui.base.AbsFragment.StackPosition.BOTTOM
import io.norvaza.tvcoreui.ui.base.AbsFragment.StackPosition.MIDDLE
import io.norvaza.tvcoreui.ui.base.AbsFragment.StackPosition.TOP
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils.AnimationType
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils.TransactionType
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils.TransactionType.ADD_IF_NEW_TOP
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils.TransactionType.ADD_TO_STACK
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils.TransactionType.CLEAR_STACK
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils.TransactionType.REPLACE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Gives AbsFragment's injection what it reads: a view model map and a login action. */
class InjectingApp : Application(), TvApplication {
    /**
     * Builds a proxy for an interface whose methods all return answer(method name), ignoring the
     * arguments.
     */
    private fun <T> stub(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    /**
     * Only getViewModelMap and getGoToLoginAction get answers, and every other provider method
     * returns null. The login action's own methods all return null.
     */
    override val applicationProvider: ApplicationTvProvider = stub(ApplicationTvProvider::class.java) {
        when (it) {
            "getViewModelMap" -> emptyMap<Any, Any>()
            "getGoToLoginAction" -> stub(GoToLoginAction::class.java) { null }
            else -> null
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingApp::class)
class FragmentTransactionUtilsTest {

    /** AndroidViewModelFactory keeps the first Application it saw; later tests in this sandbox must not get InjectingApp. */
    @org.junit.After
    fun forgetTestApplication() {
        // Sets the private static sInstance to null through reflection, so the next lookup builds
        // a new factory for that test's application.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply {
            isAccessible = true
            set(null, null)
        }
    }


    /**
     * resumes counts onResume calls, and the last test reads it after a pop.
     */
    open class Screen : AbsFragment(0) {
        var resumes = 0
        override fun onResume() {
            super.onResume()
            resumes++
        }
    }
    /**
     * There are three distinct classes because transaction types compare screens by class, and
     * stack() shows each entry by its nested class name.
     */
    class A : Screen()
    class B : Screen()
    class C : Screen()

    /**
     * View id of the activity's content FrameLayout, the container every transaction uses.
     */
    private val container = 1
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
        setTheme(R.style.AppTheme)
        setContentView(FrameLayout(this).apply { id = container })
    }
    private val fm = activity.supportFragmentManager

    private fun go(type: TransactionType, vararg screens: Screen) = screens.forEach {
        FragmentTransactionUtils.manageTransaction(fm, container, it, type, AnimationType.NONE)
        // Runs each transaction at once, so the next one sees the updated stack and fragments.
        fm.executePendingTransactions()
    }

    /**
     * Entry names are cut after the last '$', so a nested class name reads as A, B or C. An entry
     * with no name fails the test.
     */
    private fun stack() = (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it).name!!.substringAfterLast('$') }
    private fun shown() = fm.fragments.map { it.javaClass.simpleName }

    @Test
    fun replaceSwapsTheScreenWithoutABackStackEntry() {
        go(REPLACE, A(), B())
        assertEquals(listOf("B"), shown())
        assertEquals(emptyList<String>(), stack())
    }

    @Test
    fun addToStackPutsTheScreenOverTheCurrentOneOnTheBackStack() {
        go(REPLACE, A())
        go(ADD_TO_STACK, B())
        assertEquals(listOf("A", "B"), shown())
        assertEquals(listOf("B"), stack())
    }

    @Test
    fun addIfNewTopStacksAScreenUnlessOneOfItsClassIsOnTop() {
        // The second A lands on an A and is skipped, so four calls leave three entries, and
        // shown() lists only the top A.
        go(ADD_IF_NEW_TOP, A(), A(), B(), A())
        assertEquals(listOf("A", "B", "A"), stack())
        assertEquals(listOf("A"), shown())
    }

    @Test
    fun bottomIfNewLeavesOnlyTheBottomScreenAndReplacesItWhenOfAnotherClass() {
        go(BOTTOM_IF_NEW, A())
        go(ADD_TO_STACK, B(), C())
        // A matches the bottom screen's class, so B and C are removed and A is left alone.
        go(BOTTOM_IF_NEW, A())
        assertEquals(listOf("A"), stack())
        assertEquals(listOf("A"), shown())
        // C differs from the bottom A, so it takes A's place.
        go(BOTTOM_IF_NEW, C())
        assertEquals(listOf("C"), stack())
        assertEquals(listOf("C"), shown())
    }

    @Test
    fun clearStackLeavesTheNewScreenAsTheOnlyEntry() {
        go(ADD_TO_STACK, A(), B())
        go(CLEAR_STACK, C())
        assertEquals(listOf("C"), stack())
        assertEquals(listOf("C"), shown())
    }

    @Test
    fun stackChangesMarkTheScreensBottomMiddleTopAndAPopResumesTheNewTop() {
        // Installed before the adds, so every later back-stack change is tracked.
        FragmentTransactionUtils.manageStackChanges(fm)
        val (a, b, c) = listOf(A(), B(), C())
        go(ADD_TO_STACK, a, b, c)
        assertEquals(listOf(BOTTOM, MIDDLE, TOP), listOf(a, b, c).map { it.stackPosition })
        // Cleared so that only the resume caused by the pop counts: popping C makes B the top, and
        // B resumes once.
        b.resumes = 0
        fm.popBackStackImmediate()
        assertEquals(listOf(BOTTOM, TOP), listOf(a, b).map { it.stackPosition })
        assertEquals(1, b.resumes)
    }
}
