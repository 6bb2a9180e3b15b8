package com.allerex.lvradio.util

import androidx.fragment.app.Fragment

/**
 * Creates an [AutoClearedValue] for the given fragment. Each call creates a separate
 * AutoClearedValue bound to the given fragment.
 */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
