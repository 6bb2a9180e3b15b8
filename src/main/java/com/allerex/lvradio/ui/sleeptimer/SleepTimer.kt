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

/*
Counts the remaining seconds down once a second and publishes the
seconds left and the start, finish and stop events.
 */
class SleepTimer() {

    private val eventData = MutableLiveData<SingleEvent<SleepTimerEvent>>()
    private val secondsLeftData = MutableLiveData<Int>().apply {
        value = 0
    }

    private var timerJob: Job? = null

    private var secondsLeft = 0

    /**
     * This uses setValue, so it and stopTimer must be called on the main thread.
     */
    fun setDuration(duration: Int) {
        secondsLeftData.value = duration
        secondsLeft = duration
    }

    val events: LiveData<SingleEvent<SleepTimerEvent>>
        get() = eventData

    val secondsData: LiveData<Int>
        get() = secondsLeftData

    val activeData: LiveData<Boolean> = Transformations.map(eventData, IsStartedMapper)

    fun startTimer() {
        // A zero duration launches nothing and posts no Started event, so isActive stays false.
        if (secondsLeftData.value != 0) {
            timerJob = GlobalScope.launch {
                // The loop runs off the main thread, so it must post values instead of setting
                // them.
                eventData.postValue(SingleEvent(SleepTimerEvent.Started))
                k.a.a.a("Sleep timer started")
                while (secondsLeft > 0) {
                    delay(1000)
                    secondsLeft -= 1
                    if (secondsLeft < 0) {
                        secondsLeft = 0
                    }
                    secondsLeftData.postValue(secondsLeft)
                }
                eventData.postValue(SingleEvent(SleepTimerEvent.Finished))
                k.a.a.a("Sleep timer finished")
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel("cancel() called")
        k.a.a.a("Sleep timer stopped")
        secondsLeft = 0
        secondsLeftData.value = 0
        // Idle maps to inactive, which shows the start button again.
        eventData.postValue(SingleEvent(SleepTimerEvent.Idle))
    }
}
