/*
 * Exposes the favourite stations as LiveData, and flips a station's favourite flag by saving a
 * toggled copy through the repository off the main thread.
 */
package com.allerex.lvradio.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.repository.RadioStationRepository
import com.allerex.lvradio.util.toggleFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouritesListViewModel(
    private val repository: RadioStationRepository
) : ViewModel() {

    /**
     * The getter converts the repository flow again on every read, so each caller gets its own
     * LiveData.
     */
    val favourites: LiveData<List<RadioStation>>
        get() = repository.favourites.asLiveData()

    fun onFavouriteClicked(item: RadioStation) {
        // The save runs on the IO dispatcher in viewModelScope, so unfinished work is cancelled
        // when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val newItem = item.toggleFavourite()
            repository.saveStation(newItem)
        }
    }
}
