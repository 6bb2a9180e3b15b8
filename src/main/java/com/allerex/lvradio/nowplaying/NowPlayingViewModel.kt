package com.allerex.lvradio.nowplaying

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.repository.RadioStationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The playing station and the player's state, as the service's events report them. Shared by the
 * activity, the mini player and the full player.
 */
class NowPlayingViewModel(private val repository: RadioStationRepository) : ViewModel() {
    // Follows the selected station in the database, so a change to it, such as a favourite flip,
    // shows at once; the service's events set it too.
    private val currentStationData = MediatorLiveData<RadioStation?>().apply {
        addSource(repository.getLastPlayed()) { value = it }
    }
    private val playerStateData = MutableLiveData<PlayerState>()
    private val metadataTitleData = MutableLiveData<String?>()
    private val statusMessageData = MutableLiveData<String>()

    val currentStation: LiveData<RadioStation?> get() = currentStationData
    val playerState: LiveData<PlayerState> get() = playerStateData
    val metadataTitle: LiveData<String?> get() = metadataTitleData
    val statusMessage: LiveData<String> get() = statusMessageData

    fun onPlaybackStarted(station: RadioStation?) {
        currentStationData.value = station
        playerStateData.value = PlayerState.Playing.INSTANCE
    }

    fun onPlaybackStopped() {
        playerStateData.value = PlayerState.Stopped.INSTANCE
    }

    fun showIdle() {
        playerStateData.value = PlayerState.Paused.INSTANCE
    }

    fun showLoading() {
        playerStateData.value = PlayerState.Loading.INSTANCE
    }

    fun showError(station: RadioStation?) {
        playerStateData.value = PlayerState.Error(station)
    }

    fun setMetadataTitle(title: String?) {
        metadataTitleData.value = title
    }

    /** The new station becomes current, and is saved as the selected, last played one. */
    fun onPlaybackStationChanged(station: RadioStation?) {
        currentStationData.value = station
        viewModelScope.launch(Dispatchers.IO) {
            repository.setCurrentlySelected(station)
        }
    }
}
