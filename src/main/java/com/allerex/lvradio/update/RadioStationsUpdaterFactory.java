package com.allerex.lvradio.update;

import android.content.SharedPreferences;

import com.allerex.lvradio.database.RadioStationDao;
import com.allerex.lvradio.util.AssetReader;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a RadioStationsUpdater from three held dependencies. Nothing is cached, so each get()
 * builds a separate updater.
 */
public final class UpdateRepositoryFactory implements Factory<RadioStationsUpdater> {
    private final Provider<AssetReader> repositoryProvider;

    private final Provider<RadioStationDao> databaseProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    public UpdateRepositoryFactory(Provider<AssetReader> repositoryProvider,
                                   Provider<RadioStationDao> databaseProvider,
                                   Provider<SharedPreferences> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public RadioStationsUpdater get() {
        // All three dependencies are fetched again on every call, so the updater sees whatever the
        // holders return at that moment.
        return newInstance(repositoryProvider.get(), databaseProvider.get(), preferencesProvider.get());
    }

    public static UpdateRepositoryFactory create(Provider<AssetReader> repositoryProvider,
                                                 Provider<RadioStationDao> databaseProvider,
                                                 Provider<SharedPreferences> preferencesProvider) {
        return new UpdateRepositoryFactory(repositoryProvider, databaseProvider, preferencesProvider);
    }

    /**
     * Builds the updater straight from ready values, bypassing the holders.
     */
    public static RadioStationsUpdater newInstance(AssetReader repository, RadioStationDao database,
                                                   SharedPreferences preferences) {
        return new RadioStationsUpdater(repository, database, preferences);
    }
}
