/*
 * Dagger factory producing RadioListViewModel. Each get() call pulls a repository from the
 * provider and builds a new view model through newInstance.
 */
package com.allerex.lvradio.ui.radiolist;

import com.allerex.lvradio.repository.RadioStationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioListViewModelFactory implements Factory<RadioListViewModel> {
    private final Provider<RadioStationRepository> repository;

    public RadioListViewModelFactory(Provider<RadioStationRepository> repository) {
        this.repository = repository;
    }

    /**
     * Stores the provider only; no repository is fetched until get().
     */
    public static RadioListViewModelFactory create(Provider<RadioStationRepository> repository) {
        return new RadioListViewModelFactory(repository);
    }

    public static RadioListViewModel newInstance(RadioStationRepository repository) {
        return new RadioListViewModel(repository);
    }

    @Override
    public RadioListViewModel get() {
        return newInstance(this.repository.get());
    }
}
