/*
 * Supplies recently played stations in the order captured when the view model is created. Playing
 * a station while this screen is open therefore does not reorder the list. A background job fills
 * a radioId-to-lastPlayed map from a repository snapshot, and the live station flow waits for that
 * job. getStations then overwrites each station's lastPlayed from the map and sorts with
 * LastPlayedComparator.
 */
package com.allerex.lvradio.ui.recent

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.repository.RadioStationRepository
import com.allerex.lvradio.util.toggleFavourite
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class RecentPlayedViewModel @Inject constructor(private val repository: RadioStationRepository) :
    ViewModel() {

    private val lastPlayedByRadioId = HashMap<Int, Int>()

    private val snapshotJob = viewModelScope.launch(Dispatchers.IO) {
        val allStations = repository.getAllStationsSnapshot()
        allStations.forEach { station ->
            lastPlayedByRadioId.put(station.radioId, station.lastPlayed ?: -1)
        }
    }

    // The list waits for the map, so no station is read from it while it is still being filled.
    private val stations = repository.allStations.onStart { snapshotJob.join() }.asLiveData()

    fun getStations(): LiveData<List<RadioStation>> {
        // Each call builds a new mapped LiveData over the same source.
        return Transformations.map(stations) {
            it.map { station ->
                station.lastPlayed = lastPlayedByRadioId[station.radioId]
                station
            }.sortedWith(LastPlayedComparator())
        }
    }



    fun onFavouriteClicked(item: RadioStation) {
        viewModelScope.launch(Dispatchers.IO) {
            // The item carries the creation-time lastPlayed used for ordering; the stored one is kept.
            val stored = repository.getAllStationsSnapshot().find { it.radioId == item.radioId }
            // If no stored station matches, lastPlayed is saved as null.
            val updated = item.toggleFavourite().copy(lastPlayed = stored?.lastPlayed)
            repository.saveStation(updated)
        }
    }
}
