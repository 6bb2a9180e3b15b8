/*
 * Adapts DatabaseModule.provideAppDatabase to a Dagger Factory. get() pulls a Context from the
 * injected provider, passes it to the module, and the static helper rejects a null result. The
 * factory holds no cache, so each get() calls the module again unless the caller wraps it, as
 * DaggerAppComponent does with DoubleCheck.
 */
package com.allerex.lvradio.di;

import android.content.Context;

import com.allerex.lvradio.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
    private final DatabaseModule module;
    private final Provider<Context> contextProvider;

    public AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        return provideAppDatabase(module, contextProvider.get());
    }

    public static AppDatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
        return new AppDatabaseFactory(module, contextProvider);
    }

    public static AppDatabase provideAppDatabase(DatabaseModule module, Context context) {
        AppDatabase provided = module.provideAppDatabase(context);
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
