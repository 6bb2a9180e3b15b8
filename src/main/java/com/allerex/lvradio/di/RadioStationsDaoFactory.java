/*
 * Exposes the DAO of the provided AppDatabase as a Dagger Factory. get() resolves the database
 * provider, asks DatabaseModule for its radioStationDao and throws if that comes back null.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.database.AppDatabase;
import com.allerex.lvradio.database.RadioStationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RadioStationsDaoFactory implements Factory<RadioStationDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> appDatabaseProvider;

    public RadioStationsDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public RadioStationDao get() {
        // appDatabaseProvider is resolved here, not in the constructor, which puts off building
        // the database until a DAO is first requested. With the component's cached database
        // provider, at most one database is built.
        return provideRadioStationsDao(module, appDatabaseProvider.get());
    }

    public static RadioStationsDaoFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
        return new RadioStationsDaoFactory(module, appDatabaseProvider);
    }

    public static RadioStationDao provideRadioStationsDao(DatabaseModule module, AppDatabase appDatabase) {
        RadioStationDao provided = module.provideRadioStationsDao(appDatabase);
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
