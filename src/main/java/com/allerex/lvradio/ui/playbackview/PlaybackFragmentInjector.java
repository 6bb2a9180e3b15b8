/*
 * Sets the analytics tracker and view model factory on a PlaybackFragment by writing its fields
 * directly, with no null checks.
 */
package com.allerex.lvradio.ui.playbackview;

import androidx.lifecycle.ViewModelProvider;

import com.allerex.lvradio.analytics.AnalyticsTracker;

public final class PlaybackFragmentInjector {
    public static void injectAnalytics(PlaybackFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectViewModelFactory(PlaybackFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
