/*
 * Declares the queries on the RadioStation table, in observable Flow and LiveData forms and in
 * one-shot suspend forms. It also holds two multi-step operations whose bodies live in
 * RadioStationDaoTransactions.
 */
package com.allerex.lvradio.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.allerex.lvradio.database.model.RadioStation
import kotlinx.coroutines.flow.Flow

@Dao
interface RadioStationDao {
    fun observeAllStations(): Flow<List<RadioStation>>

    fun insertStations(vararg stations: RadioStation)

    suspend fun updateStation(station: RadioStation)

    fun getFavourites(): Flow<List<RadioStation>>

    fun updateDetails(streamUrl: String, name: String, imageName: String, radioId: Int): Int

    fun updateLastPlayed(radioId: Int, lastPlayed: Int)

    fun getRecentlyPlayed(): Flow<List<RadioStation>>

    suspend fun getRecentlyPlayedSuspend(): List<RadioStation>

    fun searchByName(query: String): Flow<List<RadioStation>>

    suspend fun getAllStationsSuspend(): List<RadioStation>

    fun clearSelection()

    suspend fun saveAll(data: List<RadioStation>)

    suspend fun selectStationSuspend(radioId: Int)

    fun selectStation(radioId: Int)

    fun getSelectedStation(): LiveData<RadioStation>

    /**
     * The bodies that RadioStationDaoImpl runs inside one withTransaction.
     */
    object RadioStationDaoTransactions {
        @JvmStatic
        suspend fun saveAll(dao: RadioStationDao, data: List<RadioStation>) {
            // Each station is written through updateStation, in list order; an empty list changes
            // nothing.
            data.forEach { dao.updateStation(it) }
        }

        /**
         * Makes radioId the only selected station and stamps it, in seconds, as the last played.
         */
        @JvmStatic
        suspend fun selectStation(dao: RadioStationDao, radioId: Int) {
            // Order matters: clearing first leaves radioId as the only selected row, even when it
            // was already selected.
            dao.clearSelection()
            dao.selectStation(radioId)
            // Seconds since the epoch, cut to Int; for example, 1,700,000,000,000 ms becomes
            // 1,700,000,000.
            dao.updateLastPlayed(radioId, (System.currentTimeMillis() / 1000).toInt())
        }
    }
}
