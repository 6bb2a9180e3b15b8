/*
 * Dagger factory for SleepTimer that needs no inputs. create() returns one shared factory, while
 * get() builds a new SleepTimer on every call.
 */
package com.allerex.lvradio.ui.sleeptimer;

import dagger.internal.Factory;

public final class SleepTimerFactory implements Factory<SleepTimer> {
    public static SleepTimerFactory create() {
        return SleepTimerFactory.SingletonHolder.instance;
    }

    public static SleepTimer newInstance() {
        return new SleepTimer();
    }

    @Override
    public SleepTimer get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder on the first create() call, so the shared factory is built
     * lazily and only once, even across threads.
     */
    private static final class SingletonHolder {
        private static final SleepTimerFactory instance = new SleepTimerFactory();
    }
}
