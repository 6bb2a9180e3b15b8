/*
 * Drives the playback controls from the last-played station that the repository exposes as
 * LiveData. Previous and next ask the injected AppState for a neighbour of that station.
 * initStations fills AppState with a snapshot of the favourites, and toggleFavourite saves the
 * flipped station back through the repository.
 */
package com.allerex.lvradio.ui.playbackview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allerex.lvradio.AppState
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.repository.RadioStationRepository
import com.allerex.lvradio.util.toggleFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Holds station navigation logic and tracks the current station.
 */
class PlaybackViewModel @Inject constructor(
    private val stationSelector: AppState,
    private val stationsRepository: RadioStationRepository
) : ViewModel() {

    private val currentStationLiveData: LiveData<RadioStation> = stationsRepository.getLastPlayed()

    fun previousStation(): RadioStation? {
        // Passes null if the LiveData has no value yet.
        return stationSelector.previous(currentStationLiveData.value)
    }

    fun nextStation(): RadioStation? {
        return stationSelector.next(currentStationLiveData.value)
    }

    /**
     * Call this before previousStation or nextStation, because AppState gets its list here, and
     * only once the coroutine has run.
     */
    fun initStations() {
        viewModelScope.launch {
            val stations = stationsRepository.getFavouritesSnapshot()
            stationSelector.setStations(stations)
        }
    }

    fun toggleFavourite() {
        viewModelScope.launch(Dispatchers.IO) {
            // Does nothing when no station has been loaded yet.
            currentStationLiveData.value?.let {
                val toggledStation = it.toggleFavourite()
                stationsRepository.saveStation(toggledStation)
            }
        }
    }

}
