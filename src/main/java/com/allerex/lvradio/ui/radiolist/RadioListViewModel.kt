package com.allerex.lvradio.ui.radiolist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.repository.RadioStationRepository
import com.allerex.lvradio.util.toggleFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class RadioListViewModel @Inject constructor(
    private val stationsRepository: RadioStationRepository
) : ViewModel() {

    val stationsLiveData: LiveData<List<RadioStation>>

    private val queryLiveData = MutableLiveData<String?>()

    fun onFavouriteClicked(item: RadioStation) {
        viewModelScope.launch(Dispatchers.IO) {
            val toggledStation = item.toggleFavourite()
            stationsRepository.saveStation(toggledStation)
        }
    }

    /**
     * Returns true so it can be the collapse listener's result, which lets the search item
     * collapse.
     */
    fun clearQuery(): Boolean {
        queryLiveData.value = null
        return true
    }

    fun setQuery(query: String) {
        queryLiveData.value = query
    }

    init {
        // A null value is still a set value, so switchMap runs at once and shows all stations
        // before any query is typed.
        queryLiveData.value = null

        stationsLiveData = liveData {
            withContext(Dispatchers.IO) {
                // Every query change swaps the source: null or empty text lists all stations,
                // any other text searches.
                val data = queryLiveData.switchMap {
                    if (it == null || it.isEmpty()) {
                        stationsRepository.allStations.asLiveData()
                    } else {
                        stationsRepository.searchStations(it).asLiveData()
                    }
                }
                // emitSource keeps forwarding whichever source switchMap currently holds while the
                // result is observed.
                emitSource(data)
            }
        }
    }
}
