/*
 * Sets the analytics tracker, view model factory and list adapter on a RecentPlayedFragment. The
 * adapter type is RadioListAdapter, so recent stations reuse the radio list rows. Fields are
 * written directly with no null checks.
 */
package com.allerex.lvradio.ui.recent;

import androidx.lifecycle.ViewModelProvider;

import com.allerex.lvradio.analytics.AnalyticsTracker;
import com.allerex.lvradio.ui.radiolist.RadioListAdapter;

public final class RecentPlayedFragmentInjector {
    public static void injectAnalytics(RecentPlayedFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectRadioListAdapter(RecentPlayedFragment fragment, RadioListAdapter radioListAdapter) {
        fragment.radioListAdapter = radioListAdapter;
    }

    public static void injectViewModelFactory(RecentPlayedFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
