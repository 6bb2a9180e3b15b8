/*
 * Declares the injector for FavouriteListFragment and the factory type the component's injector
 * map holds for it.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.ui.favorites.FavouriteListFragment;

import dagger.android.AndroidInjector;

public interface FavouriteListSubcomponent extends AndroidInjector<FavouriteListFragment> {
    interface Builder extends AndroidInjector.Factory<FavouriteListFragment> {
    }
}
