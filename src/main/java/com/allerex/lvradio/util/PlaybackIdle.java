package com.allerex.lvradio.util;

/**
 * Playback idle.
 */
public final class PlaybackIdle {
}
