/*
 * Dagger factory for SleepTimerViewModel that takes a SleepTimer provider. Whether each view model
 * gets a new timer depends on the provider passed in; SleepTimerFactory, for example, returns a
 * new one each time.
 */
package com.allerex.lvradio.ui.sleeptimer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a new view model each call.
 */
public final class SleepTimerViewModelFactory implements Factory<SleepTimerViewModel> {
    private final Provider<SleepTimer> sleepTimerProvider;

    public SleepTimerViewModelFactory(Provider<SleepTimer> sleepTimerProvider) {
        this.sleepTimerProvider = sleepTimerProvider;
    }

    /**
     * Stores the provider only; no timer is requested until get().
     */
    public static SleepTimerViewModelFactory create(Provider<SleepTimer> sleepTimerProvider) {
        return new SleepTimerViewModelFactory(sleepTimerProvider);
    }

    public static SleepTimerViewModel newInstance(SleepTimer sleepTimer) {
        return new SleepTimerViewModel(sleepTimer);
    }

    @Override
    public SleepTimerViewModel get() {
        return newInstance(this.sleepTimerProvider.get());
    }
}
