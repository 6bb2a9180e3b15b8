/*
 * Full-screen player for the current station: logo, name, subtitle, stream metadata, a play/pause
 * button with a loading bar, next/previous buttons, and favourite and sleep-timer menu actions.
 * NowPlayingViewModel is activity-scoped and shared with other fragments of the same activity.
 * PlaybackViewModel belongs to this fragment and handles favourites and station stepping. Playback
 * commands go to MediaPlayerService, and the resulting state comes back through
 * NowPlayingViewModel's LiveData. The favourite menu item is captured when the menu is prepared
 * and restyled whenever the current station emits.
 */
package com.allerex.lvradio.ui.playbackview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.allerex.lvradio.R
import com.allerex.lvradio.ads.loadAd
import com.allerex.lvradio.analytics.AnalyticsTracker
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.databinding.PlaybackFragmentBinding
import com.allerex.lvradio.nowplaying.NowPlayingViewModel
import com.allerex.lvradio.nowplaying.PlayerState
import com.allerex.lvradio.service.MediaPlayerService
import com.allerex.lvradio.util.autoCleared
import com.allerex.lvradio.util.formatSubtitle
import com.allerex.lvradio.util.getImageIdByName
import com.allerex.lvradio.util.isFavourite
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PlaybackFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * activityViewModels returns the instance held by the host activity, so this fragment sees the
     * same station and player state as its sibling screens.
     */
    private val playerViewModel: NowPlayingViewModel by activityViewModels { viewModelFactory }
    private val favouriteViewModel: PlaybackViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var binding by autoCleared<PlaybackFragmentBinding>()
    /**
     * Stays null until onPrepareOptionsMenu runs; updateFavouriteMenu does nothing while it is
     * null.
     */
    private var favouriteMenuItem: MenuItem? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics.logFullscreenPlayerOpen()

        // Called on every onActivityCreated, so it runs again whenever the fragment's view is
        // recreated.
        favouriteViewModel.initStations()

        // The station can be null. In that case Glide gets a null model and the title and subtitle
        // are cleared.
        playerViewModel.currentStation.observe(viewLifecycleOwner, Observer { station ->
            // Update title and logo
            Glide.with(requireContext())
                    .load(context?.getImageIdByName(station?.imageName))
                    .into(binding.imageViewLogo)
            binding.title.text = station?.name
            binding.textSubtitle.text = station?.let { formatSubtitle(it) }
            updateFavouriteMenu(station)
        })

        playerViewModel.playerState.observe(viewLifecycleOwner, Observer { state ->
            when {
                (state is PlayerState.Paused) || (state is PlayerState.Stopped) -> {
                    setPlayIcon()
                    hideLoading()
                }
                state is PlayerState.Playing -> {
                    setPauseIcon()
                    hideLoading()
                }
                state is PlayerState.Error -> {
                    setPlayIcon()
                    hideLoading()
                    // If the error carries no station, an empty name is put into the message.
                    val stationName = state.radioStation?.name ?: ""
                    Toast.makeText(context, getString(R.string.error_could_not_play_station, stationName), Toast.LENGTH_SHORT).show()
                }
                state is PlayerState.Loading -> {
                    // Loading shows the pause icon, like Playing, but keeps the progress bar
                    // visible.
                    setPauseIcon()
                    showLoading()
                }
            }
        })

        playerViewModel.metadataTitle.observe(viewLifecycleOwner, Observer { title ->
            binding.textMetadata.text = title
        })

        setupAdView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_playback_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this, the menu callbacks below are never called and favouriteMenuItem stays
        // null.
        setHasOptionsMenu(true)

        // Inflate the layout for this fragment
        binding = PlaybackFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.buttonPlayPause.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The current station is passed even when it is null; the service decides what a
                // toggle means in that case.
                MediaPlayerService.sendToggle(requireContext(), playerViewModel.currentStation.value)
                analytics.logPlayFullscreen()
            }
        })

        binding.buttonNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logClickNext()
                // A null from nextStation sends nothing to the service.
                favouriteViewModel.nextStation()?.let { MediaPlayerService.sendStartPlay(context, it) }
            }
        })

        binding.buttonPrevious.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logClickPrevious()
                favouriteViewModel.previousStation()?.let { MediaPlayerService.sendStartPlay(context, it) }
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun showLoading() {
        binding.indeterminateBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.indeterminateBar.visibility = View.GONE
    }

    private fun setPauseIcon() {
        binding.buttonPlayPause.setImageResource(R.drawable.vector_drawable_pause_large)
    }

    private fun setPlayIcon() {
        binding.buttonPlayPause.setImageResource(R.drawable.vector_drawable_play_large)
    }

    private fun updateFavouriteMenu(station: RadioStation?) {
        // Before the menu is prepared there is no item to style. onPrepareOptionsMenu applies the
        // state once the item exists.
        val item = favouriteMenuItem ?: return

        var titleResId: Int

        // A null station is styled as not favourite.
        if (station?.isFavourite() == true) {
            item.icon = resources.getDrawable(R.drawable.ic_favorite_white)
            titleResId = R.string.remove_from_favourites
        } else {
            item.icon = resources.getDrawable(R.drawable.ic_favorite_border_white_24dp)
            titleResId = R.string.add_to_favourites
        }

        item.title = getString(titleResId)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item is captured each time the menu is prepared, and the current station's state is
        // applied at once.
        favouriteMenuItem = menu.findItem(R.id.action_favourite)
        playerViewModel.currentStation.value?.let {
            updateFavouriteMenu(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The return inside each branch exits the function directly, so the when's own value is
        // never used.
        return when(item.itemId) {
            R.id.action_favourite -> {
                // The icon is not changed here; it changes only when updateFavouriteMenu runs on a
                // station emission or on the next menu preparation.
                favouriteViewModel.toggleFavourite()
                return true
            }
            R.id.action_sleep_timer -> {
                findNavController().navigate(R.id.action_playbackFragment_to_sleepTimerFragment)
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setupAdView() {
        binding.adView.loadAd()
    }
}
