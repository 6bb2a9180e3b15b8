/*
 * Adapts DatabaseModule.provideRadioStationRepository to a Dagger Factory. Its get() fetches the
 * DAO from its provider at call time and wraps it in a new repository. Both get() and direct
 * callers go through the static helper, which rejects a null result with the standard Dagger
 * message. The factory caches nothing, so the component wraps it in DoubleCheck to keep one
 * repository.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.database.RadioStationDao;
import com.allerex.lvradio.repository.RadioStationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RadioStationRepositoryFactory implements Factory<RadioStationRepository> {
    private final DatabaseModule module;
    private final Provider<RadioStationDao> radioStationsDaoProvider;

    public RadioStationRepositoryFactory(DatabaseModule module, Provider<RadioStationDao> radioStationsDaoProvider) {
        this.module = module;
        this.radioStationsDaoProvider = radioStationsDaoProvider;
    }

    @Override
    public RadioStationRepository get() {
        return provideRadioStationRepository(module, radioStationsDaoProvider.get());
    }

    public static RadioStationRepositoryFactory create(DatabaseModule module, Provider<RadioStationDao> radioStationsDaoProvider) {
        return new RadioStationRepositoryFactory(module, radioStationsDaoProvider);
    }

    public static RadioStationRepository provideRadioStationRepository(DatabaseModule module, RadioStationDao radioStationsDao) {
        RadioStationRepository provided = module.provideRadioStationRepository(radioStationsDao);
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
