/*
 * Declares a Dagger AndroidInjector for MediaPlayerService, with a Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.service.MediaPlayerService;

import dagger.android.AndroidInjector;

public interface MediaPlayerServiceComponent extends AndroidInjector<MediaPlayerService> {

    interface Builder extends AndroidInjector.Factory<MediaPlayerService> {
    }

}
