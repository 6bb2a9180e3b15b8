/*
 * Immutable event carrying the station that became current, with a getter for it. Its equals,
 * hashCode and toString are keyed on that station, the same way as the other station-bearing
 * playback events.
 */
package com.allerex.lvradio.util;

import com.allerex.lvradio.database.model.RadioStation;

/**
 * Playback station changed
 */
public final class PlaybackStationChanged {
    private final RadioStation radioStation;

    public PlaybackStationChanged(RadioStation radioStation) {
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
            // Only a PlaybackStationChanged can match, and the class is final, so no subclass can
            // make equals asymmetric.
            if (other instanceof PlaybackStationChanged) {
                PlaybackStationChanged that = (PlaybackStationChanged)other;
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
        // A null station yields 0, so equal events, including two with null stations, share a
        // hash.
        return station != null ? station.hashCode() : 0;
    }

    public String toString() {
        return "PlaybackStationChanged(radioStation=" + radioStation + ")";
    }
}
