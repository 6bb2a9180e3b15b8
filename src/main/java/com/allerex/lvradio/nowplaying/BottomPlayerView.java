/*
 * Binds the bottom player strip to a NowPlayingViewModel. The constructor wires the play/pause
 * click to the media service and registers three LiveData observers tied to the view's lifecycle,
 * so each construction adds its own listener and observers. Player state changes swap the
 * play/pause icon and the progress spinner, and on errors they also log and show a toast. Current
 * station changes fill in the title, subtitle and image, and reveal the strip on the two list
 * screens. hideBottomPlayer, showBottomPlayer and refreshBottomPlayer let the owner control the
 * strip's visibility from outside.
 */
package com.allerex.lvradio.nowplaying;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import timber.log.Timber;

import com.bumptech.glide.Glide;
import com.allerex.lvradio.R;
import com.allerex.lvradio.analytics.AnalyticsTracker;
import com.allerex.lvradio.database.model.RadioStation;
import com.allerex.lvradio.service.MediaPlayerService;
import com.allerex.lvradio.util.ContextExtensionsKt;
import com.allerex.lvradio.util.StationFormatter;

/**
 * Wrapper for the views of the bottom player controls.
 */
public final class BottomPlayerView {

    private final NowPlayingViewModel nowPlayingViewModel;
    private final View rootView;
    /**
     * May be null, in which case showStation updates the strip's contents but never reveals it on
     * its own.
     */
    private final NavController navController;

    public BottomPlayerView(NavController navController, LifecycleOwner viewLifecycleOwner, final View rootView,
                            final NowPlayingViewModel nowPlayingViewModel, final AnalyticsTracker analytics) {
        this.navController = navController;
        this.rootView = rootView;
        this.nowPlayingViewModel = nowPlayingViewModel;
        rootView.findViewById(R.id.playPauseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The station is read at click time rather than cached, so the toggle targets the
                // view model's latest selection; analytics is logged even when it is null, but the
                // service is only told to toggle when a station exists.
                final RadioStation station = nowPlayingViewModel.getCurrentStation().getValue();
                analytics.logStartPlay(station);
                if (station != null) {
                    MediaPlayerService.Companion.sendToggle(it.getContext(), station);
                }
            }
        });

        nowPlayingViewModel.getPlayerState().observe(viewLifecycleOwner,
                new Observer<PlayerState>() {
                    @Override
                    public final void onChanged(PlayerState state) {
                        // Paused and Stopped, like Playing, fall through to hideProgressBar at the
                        // end, so the spinner disappears once playback settles.
                        if (state instanceof PlayerState.Paused || state instanceof PlayerState.Stopped) {
                            showPlayButton();
                        } else if (state instanceof PlayerState.Playing) {
                            showPauseButton();
                        } else if (state instanceof PlayerState.Error) {
                            // Errors hide the spinner themselves and return early, and the toast
                            // falls back to an empty name when the station or its name is null.
                            showPlayButton();
                            hideProgressBar();
                            Context context = rootView.getContext();
                            RadioStation errorStation = ((PlayerState.Error) state).getRadioStation();
                            Timber.e("Could not play station: %s, url: %s",
                                    errorStation != null ? errorStation.getName() : null,
                                    errorStation != null ? errorStation.getStreamUrl() : null);
                            String name = errorStation != null ? errorStation.getName() : null;
                            Toast.makeText(context, context.getString(R.string.error_could_not_play_station,
                                    name != null ? name : ""), Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        } else {
                            // Loading shows the pause icon with the spinner visible; any other
                            // value, including null, returns without touching the views.
                            if (state instanceof PlayerState.Loading) {
                                showPauseButton();
                                showProgressBar();
                            }
                            return;
                        }
                        hideProgressBar();
                    }
                });
        nowPlayingViewModel.getCurrentStation().observe(viewLifecycleOwner,
                new Observer<RadioStation>() {
                    @Override
                    public final void onChanged(RadioStation it) {
                        showStation(it);
                    }
                });
        // Attaching an observer keeps the status LiveData active for this lifecycle, while its
        // messages are dropped.
        nowPlayingViewModel.getStatusMessage().observe(viewLifecycleOwner, SilentStringObserver.INSTANCE);
    }

    private void hideProgressBar() {
        ProgressBar progressBar = rootView.findViewById(R.id.indeterminateBar);
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so neighbouring controls
        // don't shift as it toggles.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showProgressBar() {
        ProgressBar progressBar = rootView.findViewById(R.id.indeterminateBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showPauseButton() {
        rootView.<ImageButton>findViewById(R.id.playPauseButton).setImageResource(R.drawable.vector_drawable_pause);
    }

    private void showPlayButton() {
        rootView.<ImageButton>findViewById(R.id.playPauseButton).setImageResource(R.drawable.vector_drawable_play);
    }

    private void showStation(RadioStation station) {
        // A null station, meaning nothing is selected, leaves the strip as it is.
        if (station != null) {
            final View bottomPlayer = rootView.findViewById(R.id.bottomPlayerContainer);

            final TextView header = bottomPlayer.findViewById(R.id.textHeader);
            header.setText(station.getName());


            TextView subtitle = bottomPlayer.findViewById(R.id.textSubtitle);
            subtitle.setText(StationFormatter.formatSubtitle(station));


            // Resolves the station's image name to a drawable resource id at runtime, which Glide
            // then loads asynchronously into the station image.
            final int imageResId = ContextExtensionsKt.getImageIdByName(rootView.getContext(), station.getImageName());

            Glide.with(rootView.getContext())
                    .load(imageResId).into(((ImageView) rootView.findViewById(R.id.stationImage)));

            if (navController != null) {
                NavDestination currentDestination = navController.getCurrentDestination();
                // Boxed so that a missing current destination becomes null; the strip is revealed
                // only on the radio list and favourites list screens, so selecting a station
                // elsewhere updates the text and image without showing it.
                Integer destinationId = currentDestination != null ?
                        currentDestination.getId() : null;
                if ((destinationId != null && destinationId == R.id.radioListFragment)
                    || (destinationId != null && destinationId == R.id.favouriteListFragment)) {
                    showBottomPlayer();
                }
            }
        }
    }

    public final void hideBottomPlayer() {
        ConstraintLayout bottomPlayer = rootView.findViewById(R.id.bottomPlayerContainer);
        // GONE removes the strip from layout so the content above can take its space.
        bottomPlayer.setVisibility(View.GONE);
    }

    public final void showBottomPlayer() {
        final ConstraintLayout bottomPlayer = rootView.findViewById(R.id.bottomPlayerContainer);
        // The check skips a redundant visibility change when the strip is already shown.
        if (bottomPlayer.getVisibility() != View.VISIBLE) {
            bottomPlayer.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshBottomPlayer() {
        // Unlike showStation, this ignores the current destination and only requires that a
        // station has been selected.
        if (nowPlayingViewModel.getCurrentStation().getValue() != null) {
            showBottomPlayer();
        }
    }
}
