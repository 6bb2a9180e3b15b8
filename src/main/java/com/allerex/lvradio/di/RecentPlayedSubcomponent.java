/*
 * Declares the injector for RecentPlayedFragment and the factory type the component registers
 * under that class.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.ui.recent.RecentPlayedFragment;

import dagger.android.AndroidInjector;

public interface RecentPlayedSubcomponent extends AndroidInjector<RecentPlayedFragment> {
    interface Builder extends AndroidInjector.Factory<RecentPlayedFragment> {
    }
}
