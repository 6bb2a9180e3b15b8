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
import kotlinx.coroutines.launch

class RecentPlayedViewModel @Inject constructor(private val repository: RadioStationRepository) :
    ViewModel() {

    /**
     * Maps radioId to lastPlayed, read once at creation. A null lastPlayed is stored as -1.
     */
    private val lastPlayedByRadioId = HashMap<Int, Int>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val allStations = repository.getAllStationsSnapshot()
            allStations.forEach { station ->
                lastPlayedByRadioId.put(station.radioId, station.lastPlayed ?: -1)
            }
        }
    }

    private val stations = repository.allStations.asLiveData()

    fun getStations(): LiveData<List<RadioStation>> {
        // Overwrites each station's lastPlayed from that map, so ordering uses creation-time
        // values. A station absent from the map gets null.
        return Transformations.map(stations) {
            it.map { station ->
                station.lastPlayed = lastPlayedByRadioId[station.radioId]
                station
            }.sortedWith(LastPlayedComparator())
        }
    }



    fun onFavouriteClicked(item: RadioStation) {
        viewModelScope.launch(Dispatchers.IO) {
            val updated = item.toggleFavourite()
            repository.saveStation(updated)
        }
    }
}
