package com.allerex.lvradio.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One row of the RadioStation table, also read by Gson from list.json and sent to the service as
 * an intent extra.
 */
@Entity
data class RadioStation(
    @PrimaryKey val radioId: Int,
    val name: String,
    val streamUrl: String,
    val imageName: String,
    val backgroundColor: String,
    val favourite: Int,
    val location: String,
    val frequency: String,
    val currentlySelected: Int?,
    var lastPlayed: Int?
) : Serializable
