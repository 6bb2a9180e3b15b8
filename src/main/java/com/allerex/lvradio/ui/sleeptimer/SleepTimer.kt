/*
 * Runs a one-second countdown on a coroutine and publishes its state as LiveData. setDuration
 * seeds both the private counter and the published seconds. startTimer posts Running, counts down
 * to zero and then posts Finished. stopTimer cancels the job, zeroes the count and posts Idle.
 * activeData is derived from the event stream through IsStartedMapper, so it turns true only after
 * a Running event.
 */
package com.allerex.lvradio.ui.sleeptimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.allerex.lvradio.util.SingleEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/*
Counts the remaining seconds down once a second and publishes the
seconds left and the start, finish and stop events.
 */
class SleepTimer() {

    private val eventData = MutableLiveData<SingleEvent<SleepTimerState>>()
    private val secondsLeftData = MutableLiveData<Int>().apply {
        value = 0
    }

    private var timerJob: Job? = null

    private var secondsLeft = 0

    fun setDuration(duration: Int) {
        secondsLeftData.value = duration
        secondsLeft = duration
    }

    val events: LiveData<SingleEvent<SleepTimerState>>
        get() = eventData

    val secondsData: LiveData<Int>
        get() = secondsLeftData

    val activeData: LiveData<Boolean> = Transformations.map(eventData, IsStartedMapper)

    fun startTimer() {
        // A zero duration launches nothing and posts no Running event, so isActive stays false.
        if (secondsLeftData.value != 0) {
            timerJob = GlobalScope.launch {
                eventData.postValue(SingleEvent(SleepTimerState.Running.INSTANCE))
                Timber.d("Sleep timer started")
                // With a duration of 90, the loop publishes 89 down to 0 over about 90 seconds and
                // then posts Finished.
                while (secondsLeft > 0) {
                    delay(1000)
                    secondsLeft -= 1
                    if (secondsLeft < 0) {
                        secondsLeft = 0
                    }
                    // postValue is needed because GlobalScope.launch runs this loop off the main
                    // thread; setDuration and stopTimer assign value directly, so they must be
                    // called on the main thread.
                    secondsLeftData.postValue(secondsLeft)
                }
                eventData.postValue(SingleEvent(SleepTimerState.Finished.INSTANCE))
                Timber.d("Sleep timer finished")
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel("cancel() called")
        Timber.d("Sleep timer stopped")
        secondsLeft = 0
        secondsLeftData.value = 0
        eventData.postValue(SingleEvent(SleepTimerState.Idle.INSTANCE))
    }
}
