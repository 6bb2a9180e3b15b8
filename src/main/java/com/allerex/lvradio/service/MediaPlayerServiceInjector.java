/*
 * Dagger member injector for MediaPlayerService. Each static method assigns one dependency
 * straight into a field of the service: the app state used as the stations selector, the station
 * repository, or the sleep timer. Calling a method again replaces the value set earlier.
 */
package com.allerex.lvradio.service;

import com.allerex.lvradio.AppState;
import com.allerex.lvradio.repository.RadioStationRepository;
import com.allerex.lvradio.ui.sleeptimer.SleepTimer;

/**
 * Injects dependencies into {@link MediaPlayerService}.
 */
public final class MediaPlayerServiceInjector {
    public static void injectStationsSelector(MediaPlayerService mediaPlayerService, AppState stationsSelector) {
        mediaPlayerService.stationsSelector = stationsSelector;
    }

    public static void injectRepository(MediaPlayerService mediaPlayerService, RadioStationRepository stationsRepository) {
        mediaPlayerService.stationsRepository = stationsRepository;
    }

    public static void injectSleepTimer(MediaPlayerService mediaPlayerService, SleepTimer sleepTimer) {
        mediaPlayerService.sleepTimer = sleepTimer;
    }
}
