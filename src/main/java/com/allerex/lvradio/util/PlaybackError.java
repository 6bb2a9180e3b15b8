/*
 * Immutable event carrying the station whose playback failed; two error events created separately
 * for the same station compare and hash alike.
 */
package com.allerex.lvradio.util;

import com.allerex.lvradio.database.model.RadioStation;

/**
 * Playback error
 */
public final class PlaybackError {
    private final RadioStation radioStation;

    public PlaybackError(RadioStation radioStation) {
        this.radioStation = radioStation;
    }

    public final RadioStation getRadioStation() {
        return this.radioStation;
    }

    /**
     * Equality depends only on the station passed through kotlin.jvm.internal.Intrinsics.areEqual, not on instance
     * identity.
     */
    public boolean equals(Object other) {
        if (this != other) {
            // Objects of any other type, including other playback events for the same station,
            // never match.
            if (other instanceof PlaybackError) {
                PlaybackError that = (PlaybackError)other;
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
        // Uses the station's hash so that equal events share a hash; a null station yields 0.
        return station != null ? station.hashCode() : 0;
    }

    public String toString() {
        return "PlaybackError(radioStation=" + radioStation + ")";
    }
}
