package com.allerex.lvradio;

import androidx.lifecycle.ViewModelProvider;

import com.allerex.lvradio.analytics.AnalyticsTracker;
import com.allerex.lvradio.update.RadioStationsUpdater;

/**
 * Dagger member setters for MainActivity. They assign fields directly, so those fields must not
 * be private.
 */
public final class MainActivityInjector {
    public static void injectViewModelFactory(MainActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalyticsTracker(MainActivity activity, AnalyticsTracker analytics) {
        activity.analytics = analytics;
    }

    public static void injectRadioStationsUpdater(MainActivity activity, RadioStationsUpdater radioStationsUpdater) {
        activity.radioStationsUpdater = radioStationsUpdater;
    }
}
