/*
 * Root injector contract for App; it is built through Builder by supplying the App before calling
 * build().
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.App;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<App> {
    interface Builder {
        Builder app(App app);
        AppComponent build();
    }
}
