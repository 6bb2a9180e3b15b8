/*
 * Gives the radio list screen typed access to its ad view and RecyclerView, and carries a nullable
 * hasAds layout variable. inflate passes DataBindingUtil's default component to inflateInternal,
 * which inflates R.layout.fragment_radio_list. The abstract setHasAds is where the concrete
 * subclass records the value and schedules the views to update.
 */
package com.allerex.lvradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.allerex.lvradio.R;

public abstract class FragmentRadioListBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stays null until setHasAds runs; getHasAds returns it as stored, null included.
   */
  protected Boolean hasAds;

  protected FragmentRadioListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.recyclerView = recyclerView;
  }

  public abstract void setHasAds(@Nullable Boolean hasAds);

  @Nullable
  public Boolean getHasAds() {
    return hasAds;
  }

  @NonNull
  @Deprecated
  public static FragmentRadioListBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRadioListBinding>inflateInternal(inflater, R.layout.fragment_radio_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater.
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
