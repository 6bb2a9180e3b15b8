/*
 * Checks the station list screen through the launched activity: the first start's titles and
 * imported stations, row text and the marked current station, search filtering, and the favourite
 * button. Each test starts with launch(), and checks whose results arrive later go through
 * waitUntil instead of asserting at once.
 */
package com.allerex.lvradio

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StationListTest : AppTest() {
    @Test
    fun firstStartShowsTheScreenAndImportsTheStationList() {
        val activity = launch()
        assertEquals("Stations", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // Compared as a list, so the tab order matters too.
        assertEquals(listOf("Stations", "Favourites", "Recently played"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Compared as a list, so both the imported stations and their order must match exactly.
        assertEquals(listOf("Radio Aurora", "Baltic Wave", "City Jazz", "Forest FM", "Harbour Rock"), shownStations(activity).map { it.name })
    }

    @Test
    fun rowsShowNameSubtitleAndTheCurrentStation() {
        val activity = launch()
        select("Baltic Wave")
        val first = row(activity, 0)
        assertEquals("Radio Aurora", first.findViewById<TextView>(R.id.title).text)
        assertEquals("Riga, 101.1 FM", first.findViewById<TextView>(R.id.subtitle).text)
        // The title's selected state marks the current station, so only row 1 should be selected.
        waitUntil("the selection") { row(activity, 1).findViewById<TextView>(R.id.title).isSelected }
        assertEquals(false, first.findViewById<TextView>(R.id.title).isSelected)
    }

    @Test
    fun searchFiltersByNameAndCollapsingBringsAllBack() {
        val activity = launch()
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        // The search view has to be expanded before a query is set.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("jazz", false)
        waitUntil("the search result") { shownStations(activity).map { it.name } == listOf("City Jazz") }
        search.collapseActionView()
        waitUntil("all stations") { shownStations(activity).size == 5 }
    }

    @Test
    fun favouriteButtonSavesTheFlipAndLogsIt() {
        val activity = launch()
        row(activity, 0).findViewById<ImageButton>(R.id.buttonFavourites).performClick()
        // The saved station stores favourite as 1 or 0.
        waitUntil("the saved favourite") { station("Radio Aurora").favourite == 1 }
        waitUntil("the row") { row(activity, 0).findViewById<View>(R.id.buttonFavourites).isSelected }
        // A second click flips it back.
        row(activity, 0).findViewById<ImageButton>(R.id.buttonFavourites).performClick()
        waitUntil("the removed favourite") { station("Radio Aurora").favourite == 0 }
        // containsAll ignores order and any other logged events; the strings follow the "name
        // key=value" format of FirebaseAnalytics.
        assertTrue(analytics().containsAll(listOf("add_favorite station_name=Radio Aurora", "remove_favorite station_name=Radio Aurora")))
    }
}
