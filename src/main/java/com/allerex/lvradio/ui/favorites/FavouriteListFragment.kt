/*
 * Shows the user's favourite radio stations in a list with an ad banner below it. The view model's
 * favourites stream feeds the injected adapter and switches an empty-list placeholder on or off.
 * Adapter callbacks log analytics, then either flip a station's favourite flag through the view
 * model or ask the media service to play it. Injection has to finish in onCreate before the
 * adapter is touched, and the adapter is attached to each new RecyclerView in onViewCreated.
 */
package com.allerex.lvradio.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.allerex.lvradio.ads.loadAd
import com.allerex.lvradio.analytics.AnalyticsTracker
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.databinding.FragmentFavoritesListBinding
import com.allerex.lvradio.service.MediaPlayerService
import com.allerex.lvradio.util.ListDividerDecoration
import com.allerex.lvradio.util.autoCleared
import com.allerex.lvradio.util.isFavourite
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FavouriteListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily on first read, so the factory is already injected by the time
     * onActivityCreated reaches it.
     */
    private val viewModel: FavouritesListViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var listAdapter: FavouriteListAdapter

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var binding by autoCleared<FragmentFavoritesListBinding>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. The
        // next view adds a fresh one, so observers never pile up. The placeholder shows for both a
        // null and an empty list.
        viewModel.favourites.observe(viewLifecycleOwner, Observer {
            listAdapter.submitStations(it)
            binding.emptyListPlaceholder.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })

        listAdapter.setCallback(object : FavouriteListAdapter.FavouriteCallback {
            override fun onFavouriteClick(item: RadioStation, position: Int) {
                // The event is chosen from the station's state before the toggle, so clicking a
                // current favourite logs a removal.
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

        setupAdView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this) // Dagger injection
        super.onCreate(savedInstanceState)
        // RecyclerView.Adapter throws if stable ids are changed while observers are registered.
        // Setting them here, before any RecyclerView takes the adapter, avoids that.
        listAdapter.setHasStableIds(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFavoritesListBinding.inflate(inflater, container, false)
        binding.hasAds = true
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old list lets go of it here. The binding field is
        // already cleared; the view still holds the binding.
        DataBindingUtil.getBinding<FragmentFavoritesListBinding>(requireView())?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        binding.lifecycleOwner = viewLifecycleOwner

        // Setup recycler view
        binding.recyclerView.adapter = listAdapter
        // Each view creation builds a new RecyclerView, so this adds one divider decoration per
        // list rather than stacking them.
        binding.recyclerView.addItemDecoration(ListDividerDecoration(requireContext()))
    }

    private fun setupAdView() {
        binding.adView.loadAd()
    }
}
