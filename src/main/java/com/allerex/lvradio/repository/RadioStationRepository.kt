/*
 * Wraps the station DAO: live queries come back as LiveData or Flow, one-off reads and writes as
 * suspend calls. The selected-station LiveData is built once and shared, so every caller of
 * getLastPlayed observes the same query.
 */
package com.allerex.lvradio.repository

import androidx.lifecycle.LiveData
import com.allerex.lvradio.database.RadioStationDao
import com.allerex.lvradio.database.model.RadioStation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class RadioStationRepository(private val stationDao: RadioStationDao) {

    private val lastPlayed: LiveData<RadioStation> = stationDao.getSelectedStation()

    fun getLastPlayed(): LiveData<RadioStation> = lastPlayed

    val favourites: Flow<List<RadioStation>>
        get() = stationDao.getFavourites()

    val allStations: Flow<List<RadioStation>>
        get() = stationDao.observeAllStations()

    suspend fun getAllStationsSnapshot(): List<RadioStation> = stationDao.getAllStationsSuspend()

    val recent: Flow<List<RadioStation>>
        get() = stationDao.getRecentlyPlayed()

    /**
     * Takes only the first list the favourites Flow emits, then stops collecting.
     */
    suspend fun getFavouritesSnapshot(): List<RadioStation> = favourites.first()

    fun searchStations(query: String): Flow<List<RadioStation>> {
        // Surrounds the query with %, so "FM" is passed as "%FM%".
        return stationDao.searchByName("%$query%")
    }

    suspend fun setCurrentlySelected(station: RadioStation?) {
        // -1 marks that no station is selected
        stationDao.selectStationSuspend(station?.radioId ?: -1)
    }

    suspend fun saveStation(station: RadioStation) {
        stationDao.updateStation(station)
    }
}
