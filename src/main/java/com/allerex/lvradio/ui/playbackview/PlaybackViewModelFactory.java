/*
 * Dagger factory for PlaybackViewModel that takes two providers, one for the app state and one for
 * the station repository. On each call, get() pulls one value from each provider and passes them
 * to newInstance in that order, returning a new view model every time. Neither provider is called
 * before get().
 */
package com.allerex.lvradio.ui.playbackview;

import com.allerex.lvradio.AppState;
import com.allerex.lvradio.repository.RadioStationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackViewModelFactory implements Factory<PlaybackViewModel> {
    private final Provider<AppState> appStateProvider;
    private final Provider<RadioStationRepository> repository;

    /**
     * Only stores the providers; resolving them is deferred to get().
     */
    public PlaybackViewModelFactory(Provider<AppState> appStateProvider, Provider<RadioStationRepository> repository) {
        this.appStateProvider = appStateProvider;
        this.repository = repository;
    }

    public static PlaybackViewModelFactory create(Provider<AppState> appStateProvider, Provider<RadioStationRepository> repository) {
        return new PlaybackViewModelFactory(appStateProvider, repository);
    }

    public static PlaybackViewModel newInstance(AppState appState, RadioStationRepository repository) {
        return new PlaybackViewModel(appState, repository);
    }

    @Override
    public PlaybackViewModel get() {
        return newInstance(this.appStateProvider.get(), this.repository.get());
    }
}
