/*
 * Models the sleep timer as one of three states: running, finished or idle. Each state is a single
 * shared INSTANCE with no fields, so a state check can compare references or use instanceof.
 */
package com.allerex.lvradio.ui.sleeptimer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SleepTimerState {
    /**
     * Private, so subclasses reach it only through the marker constructor.
     */
    private SleepTimerState() {
    }

    // Used by the nested states; the marker is always null.
    public SleepTimerState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Running extends SleepTimerState {
        /**
         * Constructors are private, so this INSTANCE is the only Running object.
         */
        public static final SleepTimerState.Running INSTANCE = new SleepTimerState.Running();

        private Running() {
            super(null);
        }
    }

    public static final class Finished extends SleepTimerState {
        /**
         * The only Finished object, since its constructor is private.
         */
        public static final SleepTimerState.Finished INSTANCE = new SleepTimerState.Finished();

        private Finished() {
            super(null);
        }
    }

    public static final class Idle extends SleepTimerState {
        /**
         * The only Idle object, since its constructor is private.
         */
        public static final SleepTimerState.Idle INSTANCE = new SleepTimerState.Idle();

        private Idle() {
            super(null);
        }
    }
}
