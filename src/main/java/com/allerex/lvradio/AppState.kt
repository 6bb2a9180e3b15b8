package com.allerex.lvradio

import com.allerex.lvradio.database.model.RadioStation

/**
 * Picks the next and previous station in the list last set, wrapping at its ends. Stations are
 * matched by radioId, so a copy with other flags still finds its place.
 */
class AppState {
    private var stations: List<RadioStation> = emptyList()

    fun setStations(stations: List<RadioStation>) {
        this.stations = stations
    }

    fun next(current: RadioStation?) = neighbour(current, 1)

    fun previous(current: RadioStation?) = neighbour(current, -1)

    /** Null when the list is empty or does not hold the current station. */
    private fun neighbour(current: RadioStation?, step: Int): RadioStation? {
        val index = stations.indexOfFirst { it.radioId == current?.radioId }
        if (index < 0) return null
        return stations[(index + step + stations.size) % stations.size]
    }
}
