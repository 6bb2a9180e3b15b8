/*
 * Hosts the app's screens in one activity. It wires a navigation graph to a bottom navigation bar
 * and the action bar, shows a bottom player strip on the list screens, and forwards playback
 * events from an event bus into a shared now-playing view model. onCreate injects dependencies
 * before super.onCreate and builds the nav controller before the bottom player and navigation
 * setup, because both read it. Event subscriptions are gathered in one composite disposable and
 * released in onDestroy.
 */
package com.allerex.lvradio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.allerex.lvradio.analytics.AnalyticsTracker
import com.allerex.lvradio.nowplaying.BottomPlayerView
import com.allerex.lvradio.nowplaying.NowPlayingViewModel
import com.allerex.lvradio.service.MediaPlayerService
import com.allerex.lvradio.update.RadioStationsUpdater
import com.allerex.lvradio.util.EventBus
import com.allerex.lvradio.util.PlaybackBuffering
import com.allerex.lvradio.util.PlaybackError
import com.allerex.lvradio.util.PlaybackIdle
import com.allerex.lvradio.util.PlaybackMetadata
import com.allerex.lvradio.util.PlaybackReset
import com.allerex.lvradio.util.PlaybackStarted
import com.allerex.lvradio.util.PlaybackStationChanged
import com.allerex.lvradio.util.RateAppHelper
import dagger.android.AndroidInjection
import hotchemi.android.rate.AppRate
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var radioStationsUpdater: RadioStationsUpdater
    private lateinit var bottomPlayer: BottomPlayerView
    /**
     * The delegate is lazy, so the factory is first read in onCreate when the bottom player is
     * built, which happens after injection.
     */
    private val viewModel: NowPlayingViewModel by viewModels { viewModelFactory }
    /**
     * Holds every event bus subscription so that a single dispose call in onDestroy ends all of
     * them.
     */
    private val disposables = CompositeDisposable()
    private lateinit var navController: NavController

    private fun hideBottomNavigation() {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
    }

    private fun showBottomNavigation() {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.VISIBLE
    }

    /**
     * monitor records this launch. The dialog check then shows the prompt only once the thresholds
     * set above are met, for example at least 2 days since install and 5 launches.
     */
    private fun initRatingPrompt() {
        AppRate.with(this)
            .setInstallDays(2)
            .setLaunchTimes(5)
            .setRemindInterval(5)
            .monitor()

        AppRate.showRateDialogIfMeetsConditions(this)
    }

    /**
     * The open is logged before the intent is fired, so it is counted even if no app can handle
     * ACTION_VIEW.
     */
    private fun openPrivacyPolicy() {
        analytics.logPrivacyPolicyOpen()
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/privacy.html")))
    }

    private fun setupNavigation() {
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigation.setupWithNavController(navController)

        // Toggles the bottom navigation and bottom player for each destination
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // List screens show the nav bar and refresh the player strip. The playback screen
                // hides both, and any other destination hides only the nav bar, leaving the strip
                // as it was.
                R.id.favouriteListFragment, R.id.radioListFragment, R.id.recentPlayedFragment -> {
                    showBottomNavigation()
                    bottomPlayer.refreshBottomPlayer()
                }
                R.id.playbackFragment -> {
                    bottomPlayer.hideBottomPlayer()
                    hideBottomNavigation()
                }
                else -> hideBottomNavigation()
            }
        }

        // These three destinations are treated as top level, so the action bar shows no Up arrow
        // on them.
        val appBarConfiguration =
            AppBarConfiguration.Builder(
                setOf(
                    R.id.radioListFragment,
                    R.id.favouriteListFragment,
                    R.id.recentPlayedFragment
                )
            ).build()

        // Sets up ActionBar for use with NavController
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }

    /**
     * The service is contacted only when it is already running. Otherwise nothing is sent, and the
     * service is not started here.
     */
    private fun startPlaybackServiceIfNeeded() {
        if (MediaPlayerService.isServiceRunning(this)) {
            MediaPlayerService.sendStatusRequest(this)
        }
    }

    /**
     * Runs on the IO dispatcher inside lifecycleScope, so onCreate does not wait for it and the
     * work is cancelled if the activity is destroyed first.
     */
    private fun updateStationsIfNeeded() {
        lifecycleScope.launch(Dispatchers.IO) {
            radioStationsUpdater.updateStationsFromAssets()
        }
    }

    /**
     * Returns false when the nav back stack has nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit fields, including the view model factory, are
        // set before any later step reads them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must come before the bottom player and setupNavigation, which both use navController.
        navController = findNavController(R.id.nav_host_fragment)
        updateStationsIfNeeded()

        val bottomPlayerContainer = findViewById<ConstraintLayout>(R.id.bottomPlayerContainer)
        bottomPlayer =
            BottomPlayerView(navController, this, bottomPlayerContainer, viewModel, analytics)
        // Tapping the strip opens the playback screen, and the destination listener then hides the
        // strip and the nav bar.
        bottomPlayerContainer.setOnClickListener {
            navController.navigate(R.id.action_global_playbackFragment)
        }

        setupNavigation()

        // The empty callback ignores the initialization result.
        MobileAds.initialize(this) {}

        // Each event type maps to exactly one view model call.
        EventBus.instance.apply {
            disposables.add(eventsOfType(PlaybackStarted::class.java).subscribe {
                viewModel.onPlaybackStarted(it.radioStation)
            })
            disposables.add(eventsOfType(PlaybackReset::class.java).subscribe {
                viewModel.onPlaybackStopped()
            })
            disposables.add(eventsOfType(PlaybackIdle::class.java).subscribe {
                viewModel.showIdle()
            })
            disposables.add(eventsOfType(PlaybackBuffering::class.java).subscribe {
                viewModel.showLoading()
            })
            disposables.add(eventsOfType(PlaybackError::class.java).subscribe {
                viewModel.showError(it.radioStation)
            })
            disposables.add(eventsOfType(PlaybackMetadata::class.java).subscribe {
                viewModel.setMetadataTitle(it.metadataTitle)
            })
            disposables.add(eventsOfType(PlaybackStationChanged::class.java).subscribe {
                viewModel.onPlaybackStationChanged(it.radioStation)
            })
        }

        initRatingPrompt()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the view model no longer receives playback events from this activity.
        disposables.dispose()
    }

    /**
     * After handling the privacy and rate items, control still falls through to super, so the
     * returned value is whatever super gives.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_privacy_policy -> openPrivacyPolicy()
            R.id.action_rate_app -> RateAppHelper.openPlayStore(this)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every start, not only on creation, so the status request is repeated when the
     * activity returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        startPlaybackServiceIfNeeded()
    }
}
