/*
 * Dagger factory for AssetReader that waits until get() to fetch the Context, then builds a reader
 * through the static newInstance, which direct callers can also use with a Context they already
 * hold.
 */
package com.allerex.lvradio.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssetReaderFactory implements Factory<AssetReader> {
    private final Provider<Context> contextProvider;

    public AssetReaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AssetReader get() {
        return newInstance(contextProvider.get());
    }

    public static AssetReaderFactory create(Provider<Context> contextProvider) {
        return new AssetReaderFactory(contextProvider);
    }

    public static AssetReader newInstance(Context context) {
        return new AssetReader(context);
    }
}
