package com.allerex.lvradio.util;

import androidx.fragment.app.Fragment;

/**
 * Creates an {@link AutoClearedValue} for the given fragment.
 */
public final class FragmentExtensionsKt {
  /**
   * Each call creates a separate AutoClearedValue bound to the given fragment.
   */
  public static final <T> AutoClearedValue<T> autoCleared(Fragment $this$autoCleared) {
    return new AutoClearedValue<>($this$autoCleared);
  }
}
