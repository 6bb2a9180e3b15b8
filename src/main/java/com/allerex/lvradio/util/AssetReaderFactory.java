package com.allerex.lvradio.util;

import android.content.Context;

import e.b.c_2;

/**
 * Builds a new AssetReader on every get() call, using the context the holder returns at that
 * moment.
 */
public final class AssetReaderFactory implements c_2<AssetReader> {
    private final h.a.a<Context> contextProvider;

    public AssetReaderFactory(h.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AssetReader get() {
        return newInstance(contextProvider.get());
    }

    public static AssetReaderFactory create(h.a.a<Context> contextProvider) {
        return new AssetReaderFactory(contextProvider);
    }

    public static AssetReader newInstance(Context context) {
        return new AssetReader(context);
    }
}
