package com.allerex.lvradio;

import dagger.android.DispatchingAndroidInjector;

/**
 * Injects App's own field. It writes the field directly, so the field must not be private.
 */
public final class AppInjector {
    public static void inject(App app, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        app.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
