/*
 * Immutable event carrying the station whose playback started, readable through getRadioStation.
 * equals and hashCode depend only on that station, so two started events for one station are
 * interchangeable as map keys or in sets.
 */
package com.allerex.lvradio.util;

import com.allerex.lvradio.database.model.RadioStation;

/**
 * Playback started
 */
public final class PlaybackStarted {
    private final RadioStation radioStation;

    public PlaybackStarted(RadioStation radioStation) {
        this.radioStation = radioStation;
    }

    public final RadioStation getRadioStation() {
        return this.radioStation;
    }

    /**
     * Equality depends only on the station passed through kotlin.jvm.internal.Intrinsics.areEqual. Separate instances for
     * one station compare equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaybackStarted) {
                PlaybackStarted that = (PlaybackStarted)other;
                // Requires an equal station, or both stations null.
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
        // Mirrors equals: the station's hash, or 0 when the station is null.
        return station != null ? station.hashCode() : 0;
    }

    public String toString() {
        // String concatenation prints "null" for a missing station rather than throwing.
        return "PlaybackStarted(radioStation=" + radioStation + ")";
    }
}
