/*
 * Sets the analytics tracker and view model factory on a SleepTimerFragment by writing its fields
 * directly, with no null checks.
 */
package com.allerex.lvradio.ui.sleeptimer;

import androidx.lifecycle.ViewModelProvider;

import com.allerex.lvradio.analytics.AnalyticsTracker;

public final class SleepTimerFragmentInjector {
    public static void injectAnalytics(SleepTimerFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectViewModelFactory(SleepTimerFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
