/*
 * Dagger factory for RecentPlayedViewModel. Each get() call fetches a repository from the provider
 * and passes it to newInstance, so the result is a new view model every time.
 */
package com.allerex.lvradio.ui.recent;

import com.allerex.lvradio.repository.RadioStationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentPlayedViewModelFactory implements Factory<RecentPlayedViewModel> {
    private final Provider<RadioStationRepository> repository;

    public RecentPlayedViewModelFactory(Provider<RadioStationRepository> repository) {
        this.repository = repository;
    }

    /**
     * Keeps the provider unresolved until get() runs.
     */
    public static RecentPlayedViewModelFactory create(Provider<RadioStationRepository> repository) {
        return new RecentPlayedViewModelFactory(repository);
    }

    public static RecentPlayedViewModel newInstance(RadioStationRepository repository) {
        return new RecentPlayedViewModel(repository);
    }

    @Override
    public RecentPlayedViewModel get() {
        return newInstance(this.repository.get());
    }
}
