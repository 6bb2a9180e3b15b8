/*
 * Playback states observed by the bottom player. Playing, Paused, Stopped and Loading are single
 * shared instances, while Error carries the station that failed, so only Error is created per
 * event. Subclasses are built through the marker-taking constructor with a null marker.
 */
package com.allerex.lvradio.nowplaying;

import com.allerex.lvradio.database.model.RadioStation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlayerState {
    private PlayerState() {
    }

    /**
     * Called by the subclasses with a null marker; it only delegates to the private no-argument
     * constructor.
     */
    public PlayerState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Playing extends PlayerState {
        /**
         * The private constructor makes this the only instance, so the state can be matched by
         * instanceof or by identity.
         */
        public static final PlayerState.Playing INSTANCE =
                new PlayerState.Playing();

        private Playing() {
            super(null);
        }
    }

    public static final class Paused extends PlayerState {
        public static final PlayerState.Paused INSTANCE =
                new PlayerState.Paused();

        private Paused() {
            super(null);
        }
    }

    public static final class Stopped extends PlayerState {
        public static final PlayerState.Stopped INSTANCE =
                new PlayerState.Stopped();

        private Stopped() {
            super(null);
        }
    }

    public static final class Error extends PlayerState {
        private final RadioStation radioStation;

        public Error(RadioStation radioStation) {
            super(null);
            this.radioStation = radioStation;
        }

        public final RadioStation getRadioStation() {
            return this.radioStation;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Error) {
                    Error error = (Error) obj;
                    if (Intrinsics.areEqual(this.radioStation, error.radioStation)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Kept consistent with equals: the station's hash, or 0 for a null station.
         */
        public int hashCode() {
            RadioStation radioStation = this.radioStation;
            if (radioStation != null) {
                return radioStation.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "Error(radioStation=" + this.radioStation + ")";
        }
    }

    public static final class Loading extends PlayerState {
        public static final PlayerState.Loading INSTANCE =
                new PlayerState.Loading();

        private Loading() {
            super(null);
        }
    }
}
