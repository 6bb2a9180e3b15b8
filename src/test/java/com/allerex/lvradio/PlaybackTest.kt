/*
 * Drives playback end to end through the shared AppTest helpers. A station's stream is first
 * pointed at the local stream server. Its start command is then read from the intents Android
 * would have delivered and handed to a MediaPlayerService built by Robolectric. Outcomes are
 * checked through the events the EventBus collected, the views of the running activity, and the
 * logged analytics. The stream must be pointed at the server before startPlaying or a row tap,
 * since the command carries the station as it stood then.
 */
package com.allerex.lvradio

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.media.session.MediaSession
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.service.MediaPlayerService
import com.allerex.lvradio.util.EventBus
import com.allerex.lvradio.util.PlaybackBuffering
import com.allerex.lvradio.util.PlaybackError
import com.allerex.lvradio.util.PlaybackIdle
import com.allerex.lvradio.util.PlaybackNextStation
import com.allerex.lvradio.util.PlaybackPreviousStation
import com.allerex.lvradio.util.PlaybackReset
import com.allerex.lvradio.util.PlaybackMetadata
import com.allerex.lvradio.util.PlaybackStarted
import com.allerex.lvradio.util.PlaybackStationChanged
import com.allerex.lvradio.util.view.SeekArc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast

class PlaybackTest : AppTest() {
    @Test
    fun rowTapPlaysTheStationInTheServiceAndSelectsIt() {
        val activity = launch()
        pointAtServer("City Jazz")
        // The list refreshes on its own time, so the row is only tapped once it holds the saved
        // copy with the server's address.
        waitUntil("the new address") { shownStations(activity)[2].streamUrl.startsWith("http://127.0.0.1") }
        row(activity, 2).performClick()
        val intent = nextServiceIntent()!!
        assertEquals("cmd_start_play", intent.getStringExtra("cmd_name"))
        assertEquals("City Jazz", (intent.getSerializableExtra("extra_radio_station") as RadioStation).name)
        val service = runService(intent)
        assertEquals("City Jazz", waitForEvent<PlaybackStarted>().radioStation.name)
        val changed = events.indexOfFirst { it is PlaybackStationChanged }
        // The station change has to be announced before playback is reported as started.
        assertTrue(changed >= 0 && changed < events.indexOfFirst { it is PlaybackStarted })
        assertTrue(service.get().isPlaying)
        // The service writes the selection and the play time in the background, so this is polled.
        waitUntil("the selection") { station("City Jazz").currentlySelected == 1 && station("City Jazz").lastPlayed != null }
        // "Morning Show" is the stream title the server in AppTest was built with, read back as
        // stream metadata.
        assertEquals("Morning Show", waitForEvent<PlaybackMetadata>().metadataTitle)
    }

    @Test
    fun miniPlayerShowsThePlayingStationTogglesAndReportsErrors() {
        val activity = launch()
        pointAtServer("Forest FM")
        val service = startPlaying("Forest FM")
        waitForEvent<PlaybackStarted>()
        val player = activity.findViewById<View>(R.id.bottomPlayerContainer)
        waitUntil("the mini player") { player.isShown }
        assertEquals("Forest FM", activity.findViewById<TextView>(R.id.textHeader).text)
        // The subtitle is the station's location and its frequency, joined by a comma.
        assertEquals("Cesis, 104.7 FM", activity.findViewById<TextView>(R.id.textSubtitle).text)
        activity.findViewById<ImageButton>(R.id.playPauseButton).performClick()
        val toggle = nextServiceIntent()!!
        // The button only sends a command to the service. This intent is never run, so playback
        // goes on for the checks below.
        assertEquals("cmd_toggle_playback", toggle.getStringExtra("cmd_name"))
        assertTrue(analytics().contains("start_play station_name=Forest FM"))
        val spinner = player.findViewById<View>(R.id.indeterminateBar)
        EventBus.instance.post(PlaybackBuffering(station("Forest FM")))
        // Posting to the bus directly shows that the spinner responds straight away, with no wait
        // needed.
        assertTrue(spinner.isShown)
        EventBus.instance.post(PlaybackIdle())
        assertFalse(spinner.isShown)

        // Nothing listens at this address, so opening the stream fails.
        pointAtServer("Baltic Wave", "http://127.0.0.1:1/closed.mp3")
        // The same service receives the new command with start id 2, as a second startService
        // would deliver it.
        playIn(service, "Baltic Wave")
        assertEquals("Baltic Wave", waitForEvent<PlaybackError>().radioStation.name)
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == "Could not play Baltic Wave" }
    }

    /** Plays the station in the service and opens the full player from the mini player. */
    private fun openFullPlayer(name: String): Pair<MainActivity, ServiceController<MediaPlayerService>> {
        val activity = launch()
        pointAtServer(name)
        val service = startPlaying(name)
        waitForEvent<PlaybackStarted>()
        waitUntil("the mini player") { activity.findViewById<View>(R.id.bottomPlayerContainer).isShown }
        // Tapping the mini player opens the full player. The safe call on the next line allows for
        // the view not existing until that screen is built.
        activity.findViewById<View>(R.id.bottomPlayerContainer).performClick()
        waitUntil("the full player") { activity.findViewById<View>(R.id.buttonNext)?.isShown == true }
        return activity to service
    }

    /**
     * Gives null until the toolbar's menu has been inflated.
     */
    private fun menuItem(activity: MainActivity, id: Int) = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    @Test
    fun fullPlayerShowsTheStationAndItsStreamTitleAndGoesToNeighbours() {
        val activity = launch()
        // With three favourites, Baltic Wave has a neighbour on each side.
        for (name in listOf("Radio Aurora", "Baltic Wave", "City Jazz")) save(station(name).copy(favourite = 1))
        // The first activity is closed, so the one that openFullPlayer starts is the only one
        // showing.
        activity.finish()
        val (player, _) = openFullPlayer("Baltic Wave")
        assertEquals("Baltic Wave", player.findViewById<TextView>(R.id.title).text)
        assertEquals("Liepaja, 95.4 FM", player.findViewById<TextView>(R.id.textSubtitle).text)
        waitUntil("the stream title") { player.findViewById<TextView>(R.id.textMetadata).text == "Morning Show" }
        // Drains the intents already queued, so the next read returns the one sent by the button.
        while (nextServiceIntent() != null) Unit
        player.findViewById<ImageButton>(R.id.buttonNext).performClick()
        assertEquals("City Jazz", (nextServiceIntent()!!.getSerializableExtra("extra_radio_station") as RadioStation).name)
        player.findViewById<ImageButton>(R.id.buttonPrevious).performClick()
        // Neither intent is handed to the service, so the player is still on Baltic Wave and
        // "previous" is counted from it, not from City Jazz.
        assertEquals("Radio Aurora", (nextServiceIntent()!!.getSerializableExtra("extra_radio_station") as RadioStation).name)
    }

    @Test
    fun favouriteMenuFlipsTheStationAndFollowsIt() {
        val (player, _) = openFullPlayer("Forest FM")
        // Forest FM is not a favourite after the import, so the menu has to offer to add it. The
        // wait also covers the menu being inflated.
        waitUntil("the menu") { menuItem(player, R.id.action_favourite)?.title == "Add to favourites" }
        player.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_favourite, 0)
        waitUntil("the saved favourite") { station("Forest FM").favourite == 1 }
        // The title follows the saved station, not just the tap.
        waitUntil("the menu title") { menuItem(player, R.id.action_favourite).title == "Remove from favourites" }
    }

    @Test
    fun sleepTimerCountsDownAndStopsPlayback() {
        val (player, service) = openFullPlayer("Harbour Rock")
        player.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_sleep_timer, 0)
        waitUntil("the sleep timer") { player.findViewById<View>(R.id.buttonStart)?.isShown == true }
        val arc = player.findViewById<SeekArc>(R.id.seekBar)
        // A touch at three o'clock is a quarter of the arc: 6 steps of five minutes.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, arc.width - 1f, arc.height / 2f, 0))
        waitUntil("the set time") { player.findViewById<TextView>(R.id.textTimeLeft).text == "00:30:00" }
        // The test sets the injected timer, the same object the screen uses, to a short duration,
        // so the countdown ends within the wait.
        sleepTimer.setDuration(2)
        player.findViewById<View>(R.id.buttonStart).performClick()
        waitUntil("the countdown") { player.findViewById<TextView>(R.id.textTimeLeft).text == "00:00:01" }
        assertTrue(player.findViewById<View>(R.id.buttonCancel).isShown)
        // Still playing while the countdown runs.
        assertTrue(service.get().isPlaying)
        // When the timer runs out, it resets playback and stops the player.
        waitUntil("the stop") { events.any { it is PlaybackReset } && !service.get().isPlaying }
        assertTrue(analytics().containsAll(listOf("sleep_timer_screen", "sleep_timer_start")))
    }

    @Test
    fun mediaSessionNoisyAudioAndStatusRequestActOnThePlayer() {
        val activity = launch()
        // Radio Aurora gets play time 100 and Baltic Wave 99, so Radio Aurora is the most recent
        // and Baltic Wave follows it.
        for ((i, name) in listOf("Radio Aurora", "Baltic Wave").withIndex()) save(station(name).also { it.lastPlayed = 100 - i })
        pointAtServer("Radio Aurora")
        val service = startPlaying("Radio Aurora")
        waitForEvent<PlaybackStarted>()
        val controls = SessionCommands(service.get())
        controls.pause()
        waitUntil("the pause") { !service.get().isPlaying && events.any { it is PlaybackIdle } }
        controls.play()
        waitUntil("the resume") { service.get().isPlaying }
        controls.skipToNext()
        waitForEvent<PlaybackNextStation>()
        // Skipping forward from Radio Aurora lands on Baltic Wave.
        assertEquals("Baltic Wave", events.filterIsInstance<PlaybackStationChanged>().last().radioStation.name)
        controls.skipToPrevious()
        waitUntil("the previous station") { events.any { it is PlaybackPreviousStation } }
        // The broadcast Android sends when audio is about to go to the speaker, for example when
        // headphones are unplugged. The player pauses on it.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        waitUntil("the noisy pause") { !service.get().isPlaying }
        controls.play()
        waitUntil("the resume") { service.get().isPlaying }

        val running = ActivityManager.RunningServiceInfo().apply { this.service = ComponentName(app, MediaPlayerService::class.java) }
        // The activity manager now reports the service as running, so a new activity asks it for
        // its status.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        // Cleared so that the wait below can only pass on the event that answers the status
        // request.
        events.clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val status = nextServiceIntent()!!
        assertEquals("cmd_broadcast_status", status.getStringExtra("cmd_name"))
        // Start id 3, after the earlier commands with ids 1 and 2.
        service.withIntent(status).startCommand(0, 3)
        waitForEvent<PlaybackStarted>()
    }

    @Test
    fun analyticsLogsTheJobsEventsWithStationNames() {
        val (player, _) = openFullPlayer("City Jazz")
        player.findViewById<ImageButton>(R.id.buttonPlayPause).performClick()
        player.findViewById<ImageButton>(R.id.buttonNext).performClick()
        // Opening the full player, pressing play and pressing next are logged in that order, as
        // the last three events.
        assertEquals(listOf("fullscreen_player_open", "play_fullscreen", "click_next"), analytics().takeLast(3))
    }

    /**
     * A controller's transport commands as the system delivers them: to the session's callback
     * stub. Robolectric has no system server to carry them.
     */
    private inner class SessionCommands(service: MediaPlayerService) {
        /**
         * The service's private session and that session's callback stub are both reached by
         * reflection. Renaming either field breaks these commands.
         */
        private val stub = MediaPlayerService::class.java.getDeclaredField("mediaSession").run {
            isAccessible = true
            MediaSession::class.java.getDeclaredField("mCbStub").also { it.isAccessible = true }.get(get(service))
        }

        private fun send(command: String) {
            // Each stub method takes the caller's package name and two ints, passed here as 0.
            stub.javaClass.getMethod(command, String::class.java, Int::class.java, Int::class.java).invoke(stub, app.packageName, 0, 0)
        }

        fun pause() = send("onPause")
        fun play() = send("onPlay")
        fun skipToNext() = send("onNext")
        fun skipToPrevious() = send("onPrevious")
    }
}
