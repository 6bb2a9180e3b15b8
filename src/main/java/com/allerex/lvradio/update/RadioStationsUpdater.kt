/*
 * Imports the bundled station list into the database once for each newer list version.
 * updateStationsFromAssets parses the JSON asset with Gson and compares its version with the one
 * stored in SharedPreferences. Only when the asset's version is higher does it insert every
 * station through the DAO and then record that version.
 */
package com.allerex.lvradio.update

import android.content.SharedPreferences
import com.google.gson.Gson
import com.allerex.lvradio.database.RadioStationDao
import com.allerex.lvradio.util.AssetReader
import timber.log.Timber

class RadioStationsUpdater(
        private val assetReader: AssetReader,
        private val radioStationsDao: RadioStationDao,
        private val sharedPreferences: SharedPreferences) {

    private fun readUpdatedVersion(): Int {
        // Defaults to 0 when nothing was saved, so any list with version 1 or more is imported on
        // first run.
        return sharedPreferences.getInt(PREF_UPDATED_VERSION_ASSETS, 0)
    }

    private fun loadStationsFromAssets(): StationsList? {
        return Gson().fromJson(assetReader.readAsset("list.json"), StationsList::class.java)
    }

    private fun saveUpdatedVersion(version: Int) {
        sharedPreferences.edit().putInt(PREF_UPDATED_VERSION_ASSETS, version).apply()
    }

    suspend fun updateStationsFromAssets() {
        // AssetReader gives null when the asset cannot be read: nothing is imported then.
        val stationsList = loadStationsFromAssets() ?: return
        if (stationsList.version <= readUpdatedVersion()) {
            Timber.d("Stations are up to date")
            return
        }

        Timber.d("Updating stations from asset file")
        radioStationsDao.insertStations(*stationsList.stations.toTypedArray())
        // Saved only after the insert returns, so if insertStations throws, the next call retries
        // the whole import.
        saveUpdatedVersion(stationsList.version)
    }

    companion object {
        private const val PREF_UPDATED_VERSION_ASSETS = "updated_version_assets"
    }
}
