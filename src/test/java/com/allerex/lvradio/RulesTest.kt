/*
 * Checks rules that sit below the screens. These are how AppState finds a station's neighbours,
 * when the asset updater imports the station list, what selecting a station writes to the
 * database, and how the sleep timer starts and stops. The tests extend AppTest only for the
 * application context and its waiting helpers. Each one builds its own DAO, preferences or timer.
 */
package com.allerex.lvradio

import android.content.ContextWrapper
import android.content.res.Resources
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.di.DatabaseModule
import com.allerex.lvradio.ui.sleeptimer.SleepTimer
import com.allerex.lvradio.ui.sleeptimer.SleepTimerState
import com.allerex.lvradio.update.RadioStationsUpdater
import com.allerex.lvradio.util.AssetReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RulesTest : AppTest() {
    /**
     * Builds a distinct station for each id. All the other fields are fixed, and favourite is 0.
     */
    private fun radio(id: Int) = RadioStation(id, "R$id", "http://r$id.example/", "logo", "#000000", 0, "Riga", "$id FM", null, null)

    @Test
    fun appStateWrapsAtTheEndsAndGivesNullWithoutAPlace() {
        val state = AppState()
        // With no list set, there is no next station.
        assertNull(state.next(radio(1)))
        state.setStations(listOf(radio(1), radio(2), radio(3)))
        // The list wraps around: after the last station comes the first, and before the first
        // comes the last.
        assertEquals(1, state.next(radio(3))?.radioId)
        assertEquals(3, state.previous(radio(1))?.radioId)
        // A copy that differs only in its favourite flag still finds its place, so the lookup does
        // not need an equal object.
        assertEquals(3, state.next(radio(2).copy(favourite = 1))?.radioId)
        // A station that is not in the list, and null, give null rather than a wrapped neighbour.
        assertNull(state.previous(radio(9)))
        assertNull(state.next(null))
    }

    @Test
    fun updaterAppliesANewerListOnceAndSkipsAnUnreadableOne() {
        // A database of its own, built by the module rather than taken from injection.
        val dao = DatabaseModule().provideAppDatabase(app).radioStationDao()
        val prefs = app.getSharedPreferences("updater", 0)
        val updater = RadioStationsUpdater(AssetReader(app), dao, prefs)
        runBlocking(Dispatchers.IO) { updater.updateStationsFromAssets() }
        assertEquals(5, runBlocking { dao.getAllStationsSuspend() }.size)
        // The version of the list that was applied is recorded as 1.
        assertEquals(1, prefs.getInt("updated_version_assets", 0))
        runBlocking { dao.updateStation(dao.getAllStationsSuspend().first().copy(favourite = 1)) }
        // The same version again is skipped: the insert would abort on the rows already there.
        runBlocking(Dispatchers.IO) { updater.updateStationsFromAssets() }
        // Only the favourite set above remains, so the second run left the rows alone.
        assertEquals(1, runBlocking { dao.getAllStationsSuspend() }.count { it.favourite == 1 })

        // A context whose assets come from the system resources, so the station list cannot be
        // read.
        val noAssets = object : ContextWrapper(app) {
            override fun getAssets() = Resources.getSystem().assets
        }
        // Separate preferences, so the version 1 stored above cannot be the reason for the skip.
        val otherPrefs = app.getSharedPreferences("other", 0)
        runBlocking { RadioStationsUpdater(AssetReader(noAssets), dao, otherPrefs).updateStationsFromAssets() }
        // A failed read records no version and leaves the default 0.
        assertEquals(0, otherPrefs.getInt("updated_version_assets", 0))
    }

    @Test
    fun selectingAStationClearsTheOldSelectionAndStampsLastPlayed() {
        val dao = DatabaseModule().provideAppDatabase(app).radioStationDao()
        runBlocking(Dispatchers.IO) { dao.insertStations(radio(1), radio(2)) }
        runBlocking { dao.selectStationSuspend(1) }
        // Selecting a second station takes the selection away from the first. Both selections
        // stamp lastPlayed.
        runBlocking { dao.selectStationSuspend(2) }
        // Seconds since the epoch. Both stamps must fall within 5 seconds before this moment.
        val now = (System.currentTimeMillis() / 1000).toInt()
        val (first, second) = runBlocking { dao.getAllStationsSuspend() }.sortedBy { it.radioId }
        assertEquals(listOf(0, 1), listOf(first.currentlySelected, second.currentlySelected))
        assertTrue(listOf(first, second).all { now - it.lastPlayed!! in 0..5 })
    }

    @Test
    fun sleepTimerIgnoresAZeroDurationAndStopsToIdle() {
        val timer = SleepTimer()
        timer.startTimer()
        idle()
        // A new timer has no duration, so starting it posts no event.
        assertNull(timer.events.value)
        timer.setDuration(60)
        timer.startTimer()
        waitUntil("the start") { timer.events.value?.content == SleepTimerState.Running.INSTANCE }
        timer.stopTimer()
        idle()
        assertEquals(SleepTimerState.Idle.INSTANCE, timer.events.value?.content)
        // Waits past one second, so a countdown that was still running would have changed the
        // values below.
        Thread.sleep(1200)
        idle()
        assertEquals(0, timer.secondsData.value)
        // An observer is attached before the value is read, so it holds a value even if it is only
        // computed while observed.
        assertEquals(false, timer.activeData.also { it.observeForever {} }.value)
    }
}
