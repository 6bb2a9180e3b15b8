/*
 * Shows the searchable station list with favourite toggles and an ad banner. Dagger fills the
 * fields in onCreate, and onCreateView inflates an auto-cleared binding. onActivityCreated then
 * feeds the view model's stations into the adapter, sets the adapter callback and loads the ad.
 * Clicking a row starts playback through MediaPlayerService. Clicking the heart logs an add or a
 * remove, then asks the view model to flip the station. Search text goes to the view model, and
 * collapsing the search clears it.
 */
package com.allerex.lvradio.ui.radiolist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.allerex.lvradio.R
import com.allerex.lvradio.ads.loadAd
import com.allerex.lvradio.analytics.AnalyticsTracker
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.databinding.FragmentRadioListBinding
import com.allerex.lvradio.service.MediaPlayerService
import com.allerex.lvradio.util.ListDividerDecoration
import com.allerex.lvradio.util.autoCleared
import com.allerex.lvradio.util.isFavourite
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber
import javax.inject.Inject

class RadioListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var radioListAdapter: RadioListAdapter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Built lazily from the injected factory, so it must not be read before onCreate has injected.
     */
    private val viewModel: RadioListViewModel by viewModels { viewModelFactory }

    /**
     * Holds a value only while the view exists: it is set in onCreateView and read by
     * onViewCreated, onActivityCreated and loadAd.
     */
    private var binding by autoCleared<FragmentRadioListBinding>()

    private fun loadAd() = binding.adView.loadAd()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the search item does not appear.
        setHasOptionsMenu(true)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = radioListAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration(requireContext()))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to the view lifecycle so a rebuilt view does not keep observers left over from the
        // old one.
        viewModel.stationsLiveData.observe(viewLifecycleOwner) {
            radioListAdapter.submitStations(it)
        }

        radioListAdapter.apply {
            setCallback(object : RadioListAdapter.RadioListCallback {
                override fun onFavouriteClick(item: RadioStation, position: Int) {
                    // The item still holds its state from before the toggle, so a favourite logs a
                    // removal and a non-favourite logs an addition.
                    if (item.isFavourite()) {
                        analytics.logRemoveFavorite(item)
                    } else {
                        analytics.logAddFavorite(item)
                    }
                    viewModel.onFavouriteClicked(item)
                }

                override fun onItemClick(item: RadioStation) {
                    MediaPlayerService.sendStartPlay(context = context, radioStation = item)
                }
            })
        }
        loadAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are set before the base class does any
        // work.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Stable ids have to be set before a RecyclerView takes the adapter, which happens later
        // in onViewCreated.
        radioListAdapter.setHasStableIds(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_radio_list_fragment, menu)

        val searchMenuItem = menu.findItem(R.id.action_search)

        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Returning true lets the search view expand.
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean = true

            // Collapsing the search clears the query, which brings back all stations.
            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean = viewModel.clearQuery()
        })

        // The menu resource must declare a SearchView as this item's action view, or the cast
        // throws.
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every keystroke reruns the search, so a submit only repeats the last query.
            override fun onQueryTextChange(newText: String): Boolean {
                search(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                return true
            }

            fun search(query: String) {
                viewModel.setQuery(query)
                Timber.d("Search text: $query")
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRadioListBinding.inflate(inflater, container, false).apply {
            // Layout variable that the inflated layout reads to decide on the ad banner.
            hasAds = true
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old list lets go of it here. The binding field is
        // already cleared; the view still holds the binding.
        DataBindingUtil.getBinding<FragmentRadioListBinding>(requireView())?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }
}
