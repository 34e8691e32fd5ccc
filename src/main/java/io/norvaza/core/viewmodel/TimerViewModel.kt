/*
 * Runs a single countdown and reports it as TimerState values: IN_PROGRESS with the remaining time
 * on each tick, FINISHED at the end, and OFF after cancelTimer. Starting a new timer cancels any
 * running one, so at most one CountDownTimer posts at a time, and onCleared cancels it when the
 * view model is destroyed.
 */
package io.norvaza.core.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.norvaza.data.entity.Time
import javax.inject.Inject
import kotlin.math.roundToLong

class TimerViewModel @Inject constructor() : ViewModel() {

    private var countDownTimer: CountDownTimer? = null

    private val _timerData: MediatorLiveData<TimerState> by lazy { MediatorLiveData<TimerState>() }
    val timerData: LiveData<TimerState> get() = _timerData

    fun setTimer(time: Time) {
        countDownTimer?.cancel()
        // One unit in milliseconds, for example 60000 for minutes; the total run is duration times
        // this.
        val millisUnit = time.timeUnit.toMillis(1)
        // Tick slightly faster than one unit so no tick is skipped
        countDownTimer = object : CountDownTimer(
            time.duration * millisUnit,
            millisUnit - 10
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining time is rounded to whole units, so 119500 ms left in minutes gives
                // 1.99, shown as 2.
                _timerData.postValue(
                    TimerState(
                        State.IN_PROGRESS,
                        Time(
                            (millisUntilFinished.toDouble() / millisUnit).roundToLong(),
                            time.timeUnit
                        )
                    )
                )
            }

            override fun onFinish() {
                _timerData.postValue(TimerState(State.FINISHED))
            }
        }.apply { start() }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        // postValue allows calling this from any thread.
        _timerData.postValue(TimerState(State.OFF))
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    data class TimerState(val state: State, val time: Time? = null)
    enum class State { FINISHED, IN_PROGRESS, OFF }
}
