/*
 * Obtains the default SharedPreferences for the Context from contextProvider only when get() is
 * called, delegating to AppModule and rejecting a null result.
 */
package com.allerex.lvradio.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public SharedPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Unscoped, so each get() calls getDefaultSharedPreferences again, and every call targets
        // the same default preferences file.
        return provideSharedPreferences(module, contextProvider.get());
    }

    public static SharedPreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
        SharedPreferences provided = module.provideSharedPreferences(context);
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
