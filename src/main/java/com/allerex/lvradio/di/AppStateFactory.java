/*
 * Dagger Factory for AppState with no dependencies. get() and the static provideAppState both call
 * AppModule.provideAppState, which builds a new AppState each time, and both reject a null result.
 * Nothing here caches, so two calls return two separate objects.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.AppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppStateFactory implements Factory<AppState> {
    private final AppModule module;

    public AppStateFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppState get() {
        return provideAppState(module);
    }

    public static AppStateFactory create(AppModule module) {
        return new AppStateFactory(module);
    }

    public static AppState provideAppState(AppModule module) {
        AppState provided = module.provideAppState();
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
