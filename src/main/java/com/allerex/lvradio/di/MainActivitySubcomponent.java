/*
 * Injector contract for MainActivity; its Builder is the factory the dispatching injector looks up
 * by class.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
