/*
 * Checks how a list of StatefulData values folds into one State and one error. The three fixtures
 * are shared by both tests, and list order matters only for which error is reported.
 */
package io.norvaza.core.statelivedata.state

import io.norvaza.core.error.DataErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StateMergingTest {
    private val done = StatefulData.success(1)
    private val loading = StatefulData.loading(2)
    private val failed = StatefulData.error<Int>(DataErrorType.TimeoutError, 3)

    @Test
    fun anErrorOutranksLoadingWhichOutranksSuccess() {
        assertEquals(State.SUCCESS, getMergedState(listOf(done, done)))
        assertEquals(State.LOADING, getMergedState(listOf(done, loading)))
        assertEquals(State.ERROR, getMergedState(listOf(loading, failed, done)))
        assertTrue(done.isSuccess)
        assertFalse(loading.isSuccess || failed.isSuccess)
    }

    @Test
    fun theMergedErrorIsTheFirstOne() {
        val host = StatefulData.error<Int>(DataErrorType.HostError)
        // TimeoutError comes first in list order, so the HostError after it is not reported. With
        // no error in the list the merged error is null.
        assertEquals(DataErrorType.TimeoutError, getMergedError(listOf(done, failed, host)))
        assertNull(getMergedError(listOf(done, loading)))
    }
}
