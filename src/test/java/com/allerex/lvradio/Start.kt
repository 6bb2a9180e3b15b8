/*
 * Launches the app's launcher activity under Robolectric with native graphics, runs the main
 * looper until the station list has rows, points every saved station's stream at a local
 * StreamServer, then prints the toolbar title, the bottom navigation titles and the visible rows,
 * and renders the window to a PNG. main runs Launch through JUnitCore, so the exit code shows
 * whether start threw. The find, findAll and descendants extensions walk the view tree parent
 * first, which is how the RecyclerView is located.
 */
package com.allerex.lvradio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.allerex.lvradio.service.MediaPlayerService
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import streamserver.StreamServer
import java.io.File
import kotlin.system.exitProcess

/**
 * The app's start (README): Robolectric runs it as Android would, from the manifest's application
 * and launcher activity, waits for the first start's station import, prints what the screen shows
 * and saves a screenshot to target/screenshot.png. It asserts nothing and is not a test.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(Launch::class.java)
        result.failures.forEach { println(it.trace) }
        // Exit code 0 only when JUnit recorded no failure.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Launch {
        @Test
        fun start() {
            val context = RuntimeEnvironment.getApplication()
            // Null when the manifest declares no launcher activity, so the run fails here.
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(launch.component!!.className) as Class<AppCompatActivity>
            val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
            val root = activity.window.decorView
            // Throws NoSuchElementException if the layout has no RecyclerView.
            val list = root.find<RecyclerView>()
            // Polls at most 200 times, 50 ms apart, so about 10 s; after that it goes on, possibly
            // with no rows.
            for (i in 0 until 200) {
                // Runs queued main-thread work so results posted from background work reach the
                // adapter.
                shadowOf(Looper.getMainLooper()).idle()
                if ((list.adapter?.itemCount ?: 0) > 0) break
                Thread.sleep(50)
            }
            // The stations' servers cannot be reached here: their streams come from the stand-in.
            val server = StreamServer(0, "Stand-in title")
            // The service object exists only so the injector fills its stationsRepository; a
            // ClassCastException follows if the application is not App.
            val repository = MediaPlayerService().also { (context as App).androidInjector().inject(it) }.stationsRepository
            runBlocking {
                repository.getAllStationsSnapshot().forEach { repository.saveStation(it.copy(streamUrl = server.url("${it.radioId}.mp3"))) }
            }
            shadowOf(Looper.getMainLooper()).idle()
            println("Streams: " + server.url(""))
            println("Toolbar: " + activity.findViewById<Toolbar>(R.id.toolbar).title)
            val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
            println("Bottom navigation: " + (0 until menu.size()).joinToString(" | ") { menu.getItem(it).title })
            println("Stations:")
            // childCount counts only rows currently laid out, not every adapter item.
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                println("  " + row.findViewById<TextView>(R.id.title).text + " - " + row.findViewById<TextView>(R.id.subtitle).text)
            }
            // createBitmap throws if the window has zero width or height.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Relative to the working directory; target must already exist or the write throws.
            val file = File("target/screenshot.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: " + file.absolutePath)
        }
    }
}

/** The first view of type T under this view, depth first. */
inline fun <reified T : View> View.find(): T = findAll<T>().first()

/**
 * Also keeps subclasses of T.
 */
inline fun <reified T : View> View.findAll(): List<T> = descendants().filterIsInstance<T>()

/**
 * Order is parent before children, children by index: a group holding A, which holds A1, and then
 * B gives [group, A, A1, B].
 */
fun View.descendants(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()
