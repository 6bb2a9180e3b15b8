/*
 * Dagger factory that builds a FavouritesListViewModel from a repository provider. get() asks the
 * provider for a repository on each call and passes it to newInstance, so every call returns a new
 * view model.
 */
package com.allerex.lvradio.ui.favorites;

import com.allerex.lvradio.repository.RadioStationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteListViewModelFactory implements Factory<FavouritesListViewModel> {
    private final Provider<RadioStationRepository> repository;

    public FavouriteListViewModelFactory(Provider<RadioStationRepository> repository) {
        this.repository = repository;
    }

    /**
     * Wraps the provider without calling it; the repository is fetched only when get() runs.
     */
    public static FavouriteListViewModelFactory create(Provider<RadioStationRepository> repository) {
        return new FavouriteListViewModelFactory(repository);
    }

    public static FavouritesListViewModel newInstance(RadioStationRepository repository) {
        return new FavouritesListViewModel(repository);
    }

    @Override
    public FavouritesListViewModel get() {
        return newInstance(this.repository.get());
    }
}
