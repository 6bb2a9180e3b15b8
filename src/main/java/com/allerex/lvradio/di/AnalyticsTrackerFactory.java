/*
 * Static helper that asks AppModule for an AnalyticsTracker and throws with the Dagger
 * precondition message if the module returns null, so a caller that gets a return value always
 * holds a non-null tracker.
 */
package com.allerex.lvradio.di;

import android.content.Context;

import com.allerex.lvradio.analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory {
    public static AnalyticsTracker provideAnalyticsTracker(AppModule module, Context context) {
        AnalyticsTracker provided = module.provideAnalyticsTracker(context);
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
