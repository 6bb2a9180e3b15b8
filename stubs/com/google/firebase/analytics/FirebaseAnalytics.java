/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). The real SDK loads
 * here but, with no Firebase project and no network, disables its measurement and drops every
 * event. This one keeps what the app logs: each event is written to the log with its parameters
 * and kept, in order, for the running process.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                event.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", event.toString());
        events.add(event.toString());
    }

    /** The events logged so far, oldest first, as "name key=value ...". */
    public List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
