/*
 * Turns the App supplied by appProvider into a Context through AppModule.provideContext and throws
 * on a null result. get() asks appProvider each time, and DaggerAppComponent wraps this factory in
 * DoubleCheck so the lookup runs only once.
 */
package com.allerex.lvradio.di;

import android.content.Context;

import com.allerex.lvradio.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<App> appProvider;

    public ContextFactory(AppModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public Context get() {
        // appProvider is resolved here rather than in the constructor, so the App is read only
        // when a Context is actually requested.
        return provideContext(module, appProvider.get());
    }

    public static ContextFactory create(AppModule module, Provider<App> appProvider) {
        return new ContextFactory(module, appProvider);
    }

    public static Context provideContext(AppModule module, App app) {
        Context provided = module.provideContext(app);
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
