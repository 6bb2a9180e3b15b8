/*
 * Immutable event wrapping the station chosen as the previous one. Like the next-station event it
 * has no getter, and its equality, hashing and toString all come from the wrapped station.
 */
package com.allerex.lvradio.util;

import com.allerex.lvradio.database.model.RadioStation;

/**
 * Playback previous station
 */
public final class PlaybackPreviousStation {
    private final RadioStation radioStation;

    public PlaybackPreviousStation(RadioStation radioStation) {
        this.radioStation = radioStation;
    }

    /**
     * Equality depends only on the station passed through kotlin.jvm.internal.Intrinsics.areEqual. Separate instances for
     * one station compare equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            // The instanceof test stops a PlaybackNextStation holding the same station from
            // matching a previous-station event.
            if (other instanceof PlaybackPreviousStation) {
                PlaybackPreviousStation that = (PlaybackPreviousStation)other;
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
        return station != null ? station.hashCode() : 0;
    }

    public String toString() {
        // Renders as PlaybackPreviousStation(radioStation=...) using the station's own toString,
        // or null when there is no station.
        return "PlaybackPreviousStation(radioStation=" + radioStation + ")";
    }
}
