/*
 * Sets the analytics tracker, list adapter and view model factory on a FavouriteListFragment. Each
 * method writes one field directly with no null check, so the fragment's fields must be visible to
 * this package.
 */
package com.allerex.lvradio.ui.favorites;

import androidx.lifecycle.ViewModelProvider;

import com.allerex.lvradio.analytics.AnalyticsTracker;

public final class FavouriteListFragmentInjector {
    public static void injectAnalytics(FavouriteListFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectListAdapter(FavouriteListFragment fragment, FavouriteListAdapter listAdapter) {
        fragment.listAdapter = listAdapter;
    }

    public static void injectViewModelFactory(FavouriteListFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
