/*
 * Declares the injector for PlaybackFragment and the factory type the component registers under
 * that class.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.ui.playbackview.PlaybackFragment;

import dagger.android.AndroidInjector;

public interface PlaybackSubcomponent extends AndroidInjector<PlaybackFragment> {
    interface Builder extends AndroidInjector.Factory<PlaybackFragment> {
    }
}
