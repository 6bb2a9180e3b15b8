package com.allerex.lvradio

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.repository.RadioStationRepository
import com.allerex.lvradio.service.MediaPlayerService
import com.allerex.lvradio.ui.sleeptimer.SleepTimer
import com.allerex.lvradio.util.EventBus
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import streamserver.StreamServer
import java.time.Duration

/**
 * Runs the app as Android would under Robolectric: the App and its Dagger graph from the manifest,
 * the real activity, fragments, database and service; a stand-in stream server for playing.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication() as App
    val events = mutableListOf<Any>()
    private val subscription = EventBus.instance.eventsOfType(Any::class.java).subscribe { events += it }
    private val serverHolder = lazy { StreamServer(0, "Morning Show") }
    val server by serverHolder

    /** The app's own singletons, reached the way the service gets them: through injection. */
    private val injected by lazy { MediaPlayerService().also { app.androidInjector().inject(it) } }
    val repository: RadioStationRepository get() = injected.stationsRepository
    val sleepTimer: SleepTimer get() = injected.sleepTimer

    @After
    fun release() {
        subscription.dispose()
        if (serverHolder.isInitialized()) server.close()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(300) {
            // The player's own looper waits on Robolectric's clock, which moves only when told to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            if (condition()) return
            Thread.sleep(30)
        }
        fail("timed out waiting for $what; events: $events")
    }

    /** Starts MainActivity and waits for the first start's import. */
    fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the station list") { shownStations(activity).size == 5 }
        return activity
    }

    fun list(activity: MainActivity) = activity.window.decorView.findAll<RecyclerView>().first { it.isShown }

    @Suppress("UNCHECKED_CAST")
    fun shownStations(activity: MainActivity): List<RadioStation> =
        (list(activity).adapter as ListAdapter<RadioStation, *>).currentList

    fun row(activity: MainActivity, position: Int): View {
        idle()
        return list(activity).findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun stations() = runBlocking { repository.getAllStationsSnapshot() }.sortedBy { it.radioId }

    fun station(name: String) = stations().first { it.name == name }

    fun save(station: RadioStation) {
        runBlocking { repository.saveStation(station) }
        idle()
    }

    /** Points the station's stream at the stand-in server (or at a given address). */
    fun pointAtServer(name: String, url: String = server.url("${station(name).radioId}.mp3")) = save(station(name).copy(streamUrl = url))

    fun select(name: String) {
        runBlocking { repository.setCurrentlySelected(station(name)) }
        idle()
    }

    fun analytics(): List<String> = FirebaseAnalytics.getInstance(app).loggedEvents

    fun nextServiceIntent(): Intent? = shadowOf(app).nextStartedService

    /** Hands a command to the service, as Android does for startForegroundService. */
    fun runService(intent: Intent): ServiceController<MediaPlayerService> =
        Robolectric.buildService(MediaPlayerService::class.java, intent).create().startCommand(0, 1)

    /** Sends cmd_start_play for the station, as a row tap does, and hands it to a new service. */
    fun startPlaying(name: String): ServiceController<MediaPlayerService> {
        MediaPlayerService.sendStartPlay(app, station(name))
        return runService(nextServiceIntent()!!)
    }

    fun playIn(service: ServiceController<MediaPlayerService>, name: String) {
        MediaPlayerService.sendStartPlay(app, station(name))
        service.withIntent(nextServiceIntent()).startCommand(0, 2)
    }

    inline fun <reified T> waitForEvent(): T {
        waitUntil(T::class.java.simpleName) { events.any { it is T } }
        return events.last { it is T } as T
    }
}
