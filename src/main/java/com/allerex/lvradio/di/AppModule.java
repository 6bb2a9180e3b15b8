/*
 * Supplies application-wide objects: the application Context, plus the default SharedPreferences
 * and an AnalyticsTracker built from that Context, and a fresh AppState. Every method creates or
 * looks up its value on each call, so whether a value is reused depends on how the component wraps
 * these calls.
 */
package com.allerex.lvradio.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.allerex.lvradio.App;
import com.allerex.lvradio.AppState;
import com.allerex.lvradio.analytics.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    public final AppState provideAppState() {
        return new AppState();
    }

    public final SharedPreferences provideSharedPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the package's default shared preferences file, so every caller that goes through
        // this method uses the same preferences store.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
        return sharedPreferences;
    }

    public final Context provideContext(App app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Context context = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "app.applicationContext");
        return context;
    }

    public final AnalyticsTracker provideAnalyticsTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AnalyticsTracker(context);
    }
}
