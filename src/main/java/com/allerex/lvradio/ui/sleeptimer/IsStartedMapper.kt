package com.allerex.lvradio.ui.sleeptimer

import androidx.arch.core.util.Function
import com.allerex.lvradio.util.SingleEvent

/**
 * Only Started counts as active. Finished and Idle both map to false.
 */
internal object IsStartedMapper : Function<SingleEvent<SleepTimerEvent>, Boolean> {
    override fun apply(event: SingleEvent<SleepTimerEvent>) = when (event.content) {
        is SleepTimerEvent.Started -> true
        else -> false
    }
}
