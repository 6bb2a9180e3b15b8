/*
 * Shape of the asset JSON, which Gson fills by reflection; hence @Keep.
 */
package com.allerex.lvradio.update

import androidx.annotation.Keep
import com.allerex.lvradio.database.model.RadioStation

@Keep
data class StationsList(
        val version: Int,
        val stations: List<RadioStation>
)
