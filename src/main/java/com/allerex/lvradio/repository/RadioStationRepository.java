package com.allerex.lvradio.repository;

import androidx.lifecycle.LiveData;

import com.allerex.lvradio.database.RadioStationDao;
import com.allerex.lvradio.database.model.RadioStation;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;

public final class RadioStationRepository {

    private final RadioStationDao stationDao;
    private LiveData<RadioStation> lastPlayed;

    public RadioStationRepository(RadioStationDao radioStationsDao) {
        this.stationDao = radioStationsDao;
        // Queried once here, so getLastPlayed always hands back this same LiveData instance.
        this.lastPlayed = radioStationsDao.getLastPlayed();
    }

    public LiveData<RadioStation> getLastPlayed() {
        return lastPlayed;
    }

    public Flow<List<RadioStation>> getFavourites() {
        return stationDao.getFavourites();
    }

    public Flow<List<RadioStation>> getAllStations() {
        return stationDao.getAllStations();
    }

    public Object getAllStationsSnapshot(Continuation<? super List<RadioStation>> continuation) {
        return stationDao.getAllStationsSnapshot(continuation);
    }

    public Flow<List<RadioStation>> getRecentStations() {
        return stationDao.getRecentStations();
    }

    public Object getFavouritesSnapshot(Continuation<? super List<RadioStation>> continuation) {
        return stationDao.getFavouritesSnapshot(continuation);
    }

    public Flow<List<RadioStation>> searchStations(String query) {
        // The query is wrapped in % wildcards, so "rock" becomes "%rock%", a contains pattern; %
        // or _ typed by the user pass through unchanged.
        return stationDao.searchStations("%" + query + "%");
    }

    /**
     * Suspending call in Continuation form: the result is either the coroutine suspension marker
     * or Unit.
     */
    public Object setCurrentlySelected(RadioStation station, Continuation<? super Unit> continuation) {
        // -1 marks that no station is selected
        Object result = stationDao.setCurrentlySelected(station != null ? station.getRadioId() : -1, continuation);
        // The suspension marker is passed through so the caller waits for the DAO; any other DAO
        // result is replaced by Unit.
        return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
    }

    public Object saveStation(RadioStation station, Continuation<? super Unit> continuation) {
        Object result = stationDao.saveStation(station, continuation);
        // Same rule as above: the marker when suspended, otherwise Unit.
        return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
    }
}
