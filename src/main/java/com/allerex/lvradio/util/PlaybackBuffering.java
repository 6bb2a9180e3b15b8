/*
 * Immutable event that carries the station whose playback is buffering; equality and hashing
 * depend only on that station, so these events can be compared or deduplicated by content.
 */
package com.allerex.lvradio.util;

import com.allerex.lvradio.database.model.RadioStation;

/**
 * Playback buffering
 */
public final class PlaybackBuffering {
    private final RadioStation radioStation;

    public PlaybackBuffering(RadioStation radioStation) {
        this.radioStation = radioStation;
    }

    public final RadioStation getRadioStation() {
        return this.radioStation;
    }

    /**
     * Two events are equal when the kotlin.jvm.internal.Intrinsics.areEqual check on their stations passes, so distinct
     * instances for one station compare equal.
     */
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise only another PlaybackBuffering whose
        // station is equal, or also null, matches.
        if (this != other) {
            if (other instanceof PlaybackBuffering) {
                PlaybackBuffering that = (PlaybackBuffering)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(radioStation, that.radioStation)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        RadioStation station = this.radioStation;
        // A null station hashes to 0, which matches equals treating two null stations as equal.
        return station != null ? station.hashCode() : 0;
    }

    public String toString() {
        return "PlaybackBuffering(radioStation=" + radioStation + ")";
    }
}
