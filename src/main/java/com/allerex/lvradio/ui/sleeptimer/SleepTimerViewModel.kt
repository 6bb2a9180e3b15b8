/*
 * Passes the screen's duration, start and cancel calls straight to one SleepTimer and re-exposes
 * its seconds and active streams, keeping no state of its own.
 */
package com.allerex.lvradio.ui.sleeptimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class SleepTimerViewModel(
    private val sleepTimer: SleepTimer
) : ViewModel() {

    fun setDuration(countDownTimeInSeconds: Int) {
        sleepTimer.setDuration(countDownTimeInSeconds)
    }

    val secondsLeft: LiveData<Int>
        get() = sleepTimer.secondsData
    val isActive: LiveData<Boolean>
        get() = sleepTimer.activeData

    fun cancel() {
        sleepTimer.stopTimer()
    }

    fun start() {
        sleepTimer.startTimer()
    }

}
