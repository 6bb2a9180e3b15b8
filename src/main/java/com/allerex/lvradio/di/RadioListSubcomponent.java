/*
 * Declares the injector for RadioListFragment and the factory type the component registers under
 * that class.
 */
package com.allerex.lvradio.di;

import com.allerex.lvradio.ui.radiolist.RadioListFragment;

import dagger.android.AndroidInjector;

public interface RadioListSubcomponent extends AndroidInjector<RadioListFragment> {
    interface Builder extends AndroidInjector.Factory<RadioListFragment> {
    }
}
