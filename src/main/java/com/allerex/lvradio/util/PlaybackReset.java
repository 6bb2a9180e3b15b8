package com.allerex.lvradio.util;

/**
 * Playback reset
 */
public final class PlaybackReset {
}
