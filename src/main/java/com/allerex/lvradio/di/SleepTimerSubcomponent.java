/*
 * Declares the injector for SleepTimerFragment and the factory type the component registers under
 * that class.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.ui.sleeptimer.SleepTimerFragment;

import dagger.android.AndroidInjector;

public interface SleepTimerSubcomponent extends AndroidInjector<SleepTimerFragment> {
    interface Builder extends AndroidInjector.Factory<SleepTimerFragment> {
    }
}
