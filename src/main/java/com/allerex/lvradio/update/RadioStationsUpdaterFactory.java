/*
 * Builds RadioStationsUpdater objects for Dagger. The instance form holds three providers and, on
 * each get(), pulls one asset reader, one station DAO and one preferences object and passes them
 * to newInstance. The static create and newInstance let generated code either wrap providers or
 * construct an updater directly. Dependencies are resolved lazily at get() time, not when the
 * factory is built.
 */
package com.allerex.lvradio.update;

import android.content.SharedPreferences;

import com.allerex.lvradio.database.RadioStationDao;
import com.allerex.lvradio.util.AssetReader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioStationsUpdaterFactory implements Factory<RadioStationsUpdater> {
    private final Provider<AssetReader> assetReaderProvider;

    private final Provider<RadioStationDao> radioStationsDaoProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    public RadioStationsUpdaterFactory(Provider<AssetReader> assetReaderProvider,
                                       Provider<RadioStationDao> radioStationsDaoProvider,
                                       Provider<SharedPreferences> preferencesProvider) {
        this.assetReaderProvider = assetReaderProvider;
        this.radioStationsDaoProvider = radioStationsDaoProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public RadioStationsUpdater get() {
        // Each call asks every provider again, so whether the updater shares its DAO or
        // preferences with other objects depends on how those providers are scoped. The argument
        // order must match the RadioStationsUpdater constructor.
        return newInstance(assetReaderProvider.get(), radioStationsDaoProvider.get(), preferencesProvider.get());
    }

    public static RadioStationsUpdaterFactory create(Provider<AssetReader> assetReaderProvider,
                                                     Provider<RadioStationDao> radioStationsDaoProvider,
                                                     Provider<SharedPreferences> preferencesProvider) {
        return new RadioStationsUpdaterFactory(assetReaderProvider, radioStationsDaoProvider, preferencesProvider);
    }

    public static RadioStationsUpdater newInstance(AssetReader assetReader, RadioStationDao radioStationsDao,
                                                   SharedPreferences preferences) {
        return new RadioStationsUpdater(assetReader, radioStationsDao, preferences);
    }
}
