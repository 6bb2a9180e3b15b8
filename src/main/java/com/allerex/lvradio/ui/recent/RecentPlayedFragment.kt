/*
 * Shows the recently played stations. The fragment injects its dependencies, inflates the binding
 * and attaches the injected adapter to the list. It then observes the view model's sorted
 * stations, passing them to the adapter and toggling an empty-list placeholder. Item clicks start
 * playback through MediaPlayerService. Favourite clicks log an add or remove event, chosen by the
 * station's current state, before the view model toggles it. Because the adapter belongs to the
 * fragment rather than the view, onDestroyView detaches it from the list.
 */
package com.allerex.lvradio.ui.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.allerex.lvradio.ads.loadAd
import com.allerex.lvradio.analytics.AnalyticsTracker
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.databinding.RecentPlayedFragmentBinding
import com.allerex.lvradio.service.MediaPlayerService
import com.allerex.lvradio.ui.radiolist.RadioListAdapter
import com.allerex.lvradio.util.ListDividerDecoration
import com.allerex.lvradio.util.autoCleared
import com.allerex.lvradio.util.isFavourite
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RecentPlayedFragment : Fragment() {
    /**
     * Created lazily with the injected factory, so it must not be read before injection in
     * onCreate.
     */
    private val viewModel: RecentPlayedViewModel by viewModels { viewModelFactory }
    private var binding: RecentPlayedFragmentBinding by autoCleared()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var radioListAdapter: RadioListAdapter

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every injected field is set before anything
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // RecyclerView refuses to change stable-id mode once an adapter has observers, so this is
        // set here, before the adapter is attached to any list.
        radioListAdapter.setHasStableIds(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RecentPlayedFragmentBinding.inflate(inflater, container, false)
        binding.hasAds = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Ties the binding's LiveData to the view's lifecycle rather than the fragment's, which
        // outlives the view.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.recyclerView.adapter = radioListAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration(requireContext()))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, and
        // the next view registers a new one.
        viewModel.getStations().observe(viewLifecycleOwner, Observer {
            radioListAdapter.submitStations(it)
            // A null or empty list shows the placeholder; a list of three stations hides it.
            binding.emptyListPlaceholder.visibility =
                if (!it.isNullOrEmpty()) GONE
                else VISIBLE
        })

        radioListAdapter.setCallback(object : RadioListAdapter.RadioListCallback {
            override fun onFavouriteClick(item: RadioStation, position: Int) {
                // The state is read before the toggle, so the logged event matches the change
                // about to be made.
                if (item.isFavourite()) {
                    analytics.logRemoveFavorite(item)
                } else {
                    analytics.logAddFavorite(item)
                }
                viewModel.onFavouriteClicked(item)
            }

            override fun onItemClick(item: RadioStation) {
                MediaPlayerService.sendStartPlay(context, item)
            }

        })

        // Runs after onCreateView, so the binding and its ad view already exist.
        loadAd()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old list lets go of it here. The binding field is
        // already cleared; the view still holds the binding.
        DataBindingUtil.getBinding<RecentPlayedFragmentBinding>(requireView())?.recyclerView?.adapter = null
        // The adapter is detached before the base class tears the view down.
        super.onDestroyView()
    }

    private fun loadAd() {
        binding.adView.loadAd()
    }
}
