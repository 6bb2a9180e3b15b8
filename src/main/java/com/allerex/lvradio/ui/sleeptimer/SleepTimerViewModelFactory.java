package com.allerex.lvradio.ui.sleeptimer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The provider supplies a SleepTimer, not a SleepTimerState. get() builds a new view model each
 * call.
 */
public final class SleepTimerViewModelFactory implements Factory<SleepTimerViewModel> {
    private final Provider<SleepTimer> stateProvider;

    public SleepTimerViewModelFactory(Provider<SleepTimer> stateProvider) {
        this.stateProvider = stateProvider;
    }

    public static SleepTimerViewModelFactory create(Provider<SleepTimer> stateProvider) {
        return new SleepTimerViewModelFactory(stateProvider);
    }

    public static SleepTimerViewModel newInstance(SleepTimer state) {
        return new SleepTimerViewModel(state);
    }

    @Override
    public SleepTimerViewModel get() {
        return newInstance(this.stateProvider.get());
    }
}
