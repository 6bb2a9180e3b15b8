/*
 * Extends ExoPlayer's Player.EventListener with a holder of empty default handlers. Each static
 * method takes the listener as its first argument and does nothing, so an implementation can
 * forward the events it doesn't handle (timeline, tracks, loading, playback parameters, repeat
 * mode, seek) to the matching method here.
 */
package com.allerex.lvradio.service;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface PlayerEventListener extends Player.EventListener {

    final class PlayerListenerDefaults {
        public static void onTimelineChanged(PlayerEventListener listener, Timeline timeline, Object manifest, int reason) {
        }

        public static void onTracksChanged(PlayerEventListener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        public static void onLoadingChanged(PlayerEventListener listener, boolean loading) {
        }

        public static void onPlaybackParametersChanged(PlayerEventListener listener, PlaybackParameters playbackParameters) {
        }

        public static void onRepeatModeChanged(PlayerEventListener listener, int repeatMode) {
        }

        public static void onSeekProcessed(PlayerEventListener listener) {
        }
    }
}
