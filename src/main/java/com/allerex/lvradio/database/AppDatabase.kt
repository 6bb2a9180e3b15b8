/*
 * Room database holding one table, RadioStation, at schema version 1; it hands out the station
 * DAO.
 */
package com.allerex.lvradio.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.allerex.lvradio.database.model.RadioStation

@Database(entities = [RadioStation::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun radioStationDao(): RadioStationDao
}
