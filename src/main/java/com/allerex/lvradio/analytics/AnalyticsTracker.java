/*
 * Sends named user-interaction events to Firebase Analytics through one FirebaseAnalytics handle
 * that is obtained when the tracker is built. Station-related events carry a Bundle from
 * createBundle holding the station's name under "station_name". The other events are logged with
 * no parameters.
 */
package com.allerex.lvradio.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.allerex.lvradio.database.model.RadioStation;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    /**
     * Obtained once in the constructor and shared by every log method; because it is final, a
     * tracker never switches to another analytics instance.
     */
    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        // Throws before touching Firebase if context is null, and the check after getInstance does
        // the same if getInstance hands back null.
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAnalytics.getInstance(context)");
        this.firebaseAnalytics = instance;
    }

    /**
     * Never returns null. A null station yields an empty Bundle, so the event is still logged,
     * just without a station_name parameter. For a station whose getName() returns "X", the bundle
     * holds station_name = "X".
     */
    private final Bundle createBundle(RadioStation radioStation) {
        Bundle bundle;
        if (radioStation != null) {
            bundle = new Bundle();
            bundle.putString("station_name", radioStation.getName());
            return bundle;
        } else {
            bundle = new Bundle();
            return bundle;
        }
    }

    public final void logFullscreenPlayerOpen() {
        this.firebaseAnalytics.logEvent("fullscreen_player_open", null);
    }

    public final void logAddFavorite(RadioStation radioStation) {
        this.firebaseAnalytics.logEvent("add_favorite", this.createBundle(radioStation));
    }

    public final void logRemoveFavorite(RadioStation radioStation) {
        this.firebaseAnalytics.logEvent("remove_favorite", this.createBundle(radioStation));
    }

    public final void logClickNext() {
        this.firebaseAnalytics.logEvent("click_next", null);
    }

    public final void logStartPlay(RadioStation radioStation) {
        this.firebaseAnalytics.logEvent("start_play", this.createBundle(radioStation));
    }

    public final void logPlayFullscreen() {
        this.firebaseAnalytics.logEvent("play_fullscreen", null);
    }

    public final void logClickPrevious() {
        this.firebaseAnalytics.logEvent("click_previous", null);
    }

    public final void logPrivacyPolicyOpen() {
        this.firebaseAnalytics.logEvent("privacy_policy_open", null);
    }

    public final void logSleepTimerStart() {
        this.firebaseAnalytics.logEvent("sleep_timer_start", null);
    }

    public final void logSleepTimerScreen() {
        this.firebaseAnalytics.logEvent("sleep_timer_screen", null);
    }
}
