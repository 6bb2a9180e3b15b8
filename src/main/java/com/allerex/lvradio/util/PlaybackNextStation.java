/*
 * Immutable event wrapping the station chosen as the next one. It has no getter, so outside code
 * sees the station only through toString, while equals and hashCode compare by that station.
 */
package com.allerex.lvradio.util;

import com.allerex.lvradio.database.model.RadioStation;

/**
 * Playback next station
 */
public final class PlaybackNextStation {
    private final RadioStation radioStation;

    public PlaybackNextStation(RadioStation radioStation) {
        this.radioStation = radioStation;
    }

    /**
     * Equality depends only on the station passed through kotlin.jvm.internal.Intrinsics.areEqual. Separate instances for
     * one station are equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaybackNextStation) {
                PlaybackNextStation that = (PlaybackNextStation)other;
                // Two null stations also count as equal here.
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
        // Returns 0 for a null station, in line with the null-equals-null rule in equals.
        return station != null ? station.hashCode() : 0;
    }

    public String toString() {
        return "PlaybackNextStation(radioStation=" + radioStation + ")";
    }
}
