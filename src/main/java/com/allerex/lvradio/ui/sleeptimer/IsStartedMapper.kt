package com.allerex.lvradio.ui.sleeptimer

import androidx.arch.core.util.Function
import com.allerex.lvradio.util.SingleEvent

/**
 * Only Running counts as active. Finished and Idle both map to false.
 */
internal object IsStartedMapper : Function<SingleEvent<SleepTimerState>, Boolean> {
    override fun apply(event: SingleEvent<SleepTimerState>) = when (event.content) {
        is SleepTimerState.Running -> true
        else -> false
    }
}
