/*
 * Shared no-op observer for string LiveData: it accepts every value and does nothing with it.
 */
package com.allerex.lvradio.nowplaying;

import androidx.lifecycle.Observer;

final class SilentStringObserver implements Observer<String> {
    public static final SilentStringObserver INSTANCE = new SilentStringObserver();

    @Override
    public final void onChanged(String string) {
    }
}
