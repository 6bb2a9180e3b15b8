/*
 * Dagger factory for NowPlayingViewModel: get() asks the provider for a repository and constructs
 * a new view model on every call, while newInstance builds one directly from a repository the
 * caller already has.
 */
package com.allerex.lvradio.nowplaying;

import com.allerex.lvradio.repository.RadioStationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NowPlayingViewModelFactory implements Factory<NowPlayingViewModel> {
    private final Provider<RadioStationRepository> repositoryProvider;

    public NowPlayingViewModelFactory(Provider<RadioStationRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static NowPlayingViewModelFactory create(Provider<RadioStationRepository> provider) {
        return new NowPlayingViewModelFactory(provider);
    }

    public static NowPlayingViewModel newInstance(RadioStationRepository radioStationRepository) {
        return new NowPlayingViewModel(radioStationRepository);
    }

    @Override
    public NowPlayingViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
