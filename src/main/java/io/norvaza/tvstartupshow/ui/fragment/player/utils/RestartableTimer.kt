/*
 * Runs an action once, after a configurable delay, inside a lifecycle coroutine scope. Each start
 * cancels the pending job first, so this timer has at most one countdown pending. Nothing starts
 * until restart(), enable() or a non-zero timeout is set. When the delay ends, the disable flag,
 * the timeout and a caller-supplied condition can each suppress the action.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.utils

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RestartableTimer(
    private val coroutineScope: LifecycleCoroutineScope,
    initialControllerHideTimeoutMS: Int,
    private val timerAction: () -> Unit
) {
    var controllerHideTimeoutMS = initialControllerHideTimeoutMS
        set(value) {
            field = value
            if (value == NEVER_INVOKE_ACTION) {
                cancel()
            } else {
                start()
            }
        }

    private var neverInvokeVariable = false

    var neverInvokeCondition: () -> Boolean = { false }

    private val neverInvokeAction: Boolean
        get() = controllerHideTimeoutMS == NEVER_INVOKE_ACTION

    private var timerJob: Job? = null

    private fun start() {
        cancel()
        timerJob = coroutineScope.launch {
            delay(controllerHideTimeoutMS.toLong())
            // Checked after the delay rather than before, so a disable() or condition change
            // during the wait still blocks the action.
            if (!neverInvokeVariable && !neverInvokeAction && !neverInvokeCondition()) {
                timerAction()
            }
        }
    }

    fun restart() {
        start()
    }

    fun disable() {
        // The job keeps running; the flag only blocks the action when the delay ends.
        neverInvokeVariable = true
    }

    fun enable() {
        neverInvokeVariable = false
        restart()
    }

    private fun cancel() {
        timerJob?.cancel()
    }

    companion object {
        const val NEVER_INVOKE_ACTION = 0
    }
}
