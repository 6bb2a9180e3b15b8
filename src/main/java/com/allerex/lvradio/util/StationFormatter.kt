@file:JvmName("StationFormatter")

package com.allerex.lvradio.util

import com.allerex.lvradio.database.model.RadioStation

/** The subtitle shown under a station's name: where it is and its frequency. */
fun formatSubtitle(station: RadioStation) = "${station.location}, ${station.frequency}"

fun RadioStation.isFavourite() = favourite == 1

/** A copy of the station with the favourite flag flipped. */
fun RadioStation.toggleFavourite() = copy(favourite = if (isFavourite()) 0 else 1)

fun RadioStation.isCurrentStation() = currentlySelected == 1
