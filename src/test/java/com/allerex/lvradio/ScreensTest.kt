/*
 * Checks the screens reached from the bottom navigation and the toolbar. These are the favourites
 * and recently played lists with their placeholders, the privacy and rating actions, the rating
 * prompt, and the ads. Each test launches MainActivity through AppTest, then changes stations
 * through the repository and waits for the screen to follow. Navigation happens through the bottom
 * bar or the NavController, and the shown destination is read from the nav host's child fragments.
 */
package com.allerex.lvradio

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.allerex.lvradio.database.RadioStationDao
import com.allerex.lvradio.di.DatabaseModule
import com.allerex.lvradio.repository.RadioStationRepository
import com.allerex.lvradio.ui.favorites.FavouriteListFragment
import com.allerex.lvradio.ui.recent.RecentPlayedViewModel
import com.google.android.gms.ads.AdView
import hotchemi.android.rate.AppRate
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ScreensTest : AppTest() {
    private fun open(activity: MainActivity, destination: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = destination
        // Selecting the item navigates, and idling runs the fragment transaction.
        idle()
    }

    private inline fun <reified T> shownFragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as T

    private fun placeholder(activity: MainActivity) = activity.window.decorView.findAll<View>().first { it.id == R.id.emptyListPlaceholder }

    @Test
    fun favouritesListsFavouritesWithAPlaceholderWhenThereAreNone() {
        val activity = launch()
        open(activity, R.id.favouriteListFragment)
        // A fresh import has no favourites, so the placeholder shows.
        waitUntil("the placeholder") { placeholder(activity).isShown }
        save(station("Forest FM").copy(favourite = 1))
        waitUntil("the favourite") { shownStations(activity).map { it.name } == listOf("Forest FM") }
        assertFalse(placeholder(activity).isShown)
        // On the back stack the fragment and its adapter stay, but the old list must let go.
        val favourites = shownFragment<FavouriteListFragment>(activity)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_playbackFragment)
        waitUntil("the view destroyed") { favourites.view == null }
        // No observers means no RecyclerView is still registered with the adapter.
        assertFalse(favourites.listAdapter.hasObservers())
    }

    @Test
    fun recentlyPlayedOrdersByLastPlayed() {
        val activity = launch()
        save(station("Forest FM").also { it.lastPlayed = 100 })
        // City Jazz was played later (200 against 100), so it comes first.
        save(station("City Jazz").also { it.lastPlayed = 200 })
        open(activity, R.id.recentPlayedFragment)
        waitUntil("the order") { shownStations(activity).take(2).map { it.name } == listOf("City Jazz", "Forest FM") }
        assertFalse(placeholder(activity).isShown)
        // A list that comes before the snapshot of play times waits for it.
        val dao = DatabaseModule().run { provideRadioStationsDao(provideAppDatabase(app)) }
        val slowSnapshot = object : RadioStationDao by dao {
            // Every DAO call goes to the real DAO. Only the snapshot is held back, by 500 ms after
            // it is read.
            override suspend fun getAllStationsSuspend() = dao.getAllStationsSuspend().also { delay(500) }
        }
        // A new view model on the slow repository, observed forever so that it loads.
        val ordered = RecentPlayedViewModel(RadioStationRepository(slowSnapshot)).getStations().apply { observeForever {} }
        waitUntil("the list") { ordered.value != null }
        // The order still follows the play times, even though the snapshot arrived after the list.
        assertEquals(listOf("City Jazz", "Forest FM"), ordered.value!!.take(2).map { it.name })
        // Played again after the screen opened: a favourite tap keeps that play time.
        save(station("Forest FM").also { it.lastPlayed = 300 })
        // Row 1 is Forest FM in the order checked above.
        row(activity, 1).findViewById<View>(R.id.buttonFavourites).performClick()
        waitUntil("the saved favourite") { station("Forest FM").favourite == 1 }
        assertEquals(300, station("Forest FM").lastPlayed)
    }

    @Test
    fun recentlyPlayedShowsAPlaceholderWithNoStations() {
        // The list is marked as imported, so the first start imports nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("updated_version_assets", 1).commit()
        // Started directly, because launch() would wait for five stations that never arrive.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        open(activity, R.id.recentPlayedFragment)
        waitUntil("the placeholder") { placeholder(activity).isShown }
    }

    @Test
    fun optionsMenuOpensPrivacyPolicyAndRatesWithAWebFallback() {
        val activity = launch()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.action_privacy_policy, 0)
        assertEquals("https://privacy-policy.example/privacy.html", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(analytics().contains("privacy_policy_open"))
        menu.performIdentifierAction(R.id.action_rate_app, 0)
        // Android resolves no activities by default here, so the market address is started as it
        // is.
        assertEquals("market://details?id=com.allerex.lvradio", shadowOf(activity).nextStartedActivity.dataString)

        // Without a store app the market address cannot be opened, and the web page is.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.allerex.lvradio"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // From here on, Robolectric throws ActivityNotFoundException for any intent that no
        // registered activity resolves. The market intent therefore fails and only the web intent
        // has a handler.
        shadowOf(app).checkActivities(true)
        menu.performIdentifierAction(R.id.action_rate_app, 0)
        assertEquals(web.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun ratingPromptWaitsForTwoDaysAndFiveLaunches() {
        // The library keeps its first context for the process; a test's process starts afresh.
        AppRate::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        launch()
        val prefs = app.getSharedPreferences("android_rate_pref_file", 0)
        // The install date is set three days back, past the two-day wait.
        prefs.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit()
        repeat(3) {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The launch in launch() counts as 1, the three above as 2 to 4, and this one is the fifth
        // launch, which shows the prompt.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun adViewsGetALoadRequestOnEachScreen() {
        val activity = launch()
        // Exactly one ad is visible on each screen.
        fun shownAd() = activity.window.decorView.findAll<AdView>().single { it.isShown }
        for (destination in listOf(R.id.radioListFragment, R.id.favouriteListFragment, R.id.recentPlayedFragment)) {
            open(activity, destination)
            waitUntil("the ad on screen $destination") { shownAd().isLoading }
        }
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // These actions go on to the full player and then to the sleep timer, neither of which is
        // in the bottom bar.
        for (action in listOf(R.id.action_global_playbackFragment, R.id.action_playbackFragment_to_sleepTimerFragment)) {
            navController.navigate(action)
            waitUntil("the ad after $action") { shownAd().isLoading }
        }
    }
}
