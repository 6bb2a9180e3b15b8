/*
 * Sets the analytics tracker, list adapter and view model factory on a RadioListFragment. Each
 * method writes one fragment field directly with no null check.
 */
package com.allerex.lvradio.ui.radiolist;

import androidx.lifecycle.ViewModelProvider;

import com.allerex.lvradio.analytics.AnalyticsTracker;

public final class RadioListFragmentInjector {
    public static void injectAnalytics(RadioListFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectRadioListAdapter(RadioListFragment fragment, RadioListAdapter radioListAdapter) {
        fragment.radioListAdapter = radioListAdapter;
    }

    public static void injectViewModelFactory(RadioListFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
