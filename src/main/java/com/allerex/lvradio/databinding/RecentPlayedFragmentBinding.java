/*
 * Gives the recently played screen typed access to its ad view, empty-list placeholder image and
 * RecyclerView, and carries the nullable hasAds layout variable. inflate passes DataBindingUtil's
 * default component to inflateInternal, which inflates R.layout.recent_played_fragment. The
 * concrete subclass implements setHasAds and uses the stored value to size the list's top padding.
 */
package com.allerex.lvradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.allerex.lvradio.R;

public abstract class RecentPlayedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView emptyListPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setHasAds is first called; getHasAds returns the stored value without unboxing.
   */
  protected Boolean hasAds;

  /**
   * The three views become final fields, assigned once from the views the subclass located.
   */
  protected RecentPlayedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageView emptyListPlaceholder, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.emptyListPlaceholder = emptyListPlaceholder;
    this.recyclerView = recyclerView;
  }

  public abstract void setHasAds(@Nullable Boolean hasAds);

  @Nullable
  public Boolean getHasAds() {
    return hasAds;
  }

  @NonNull
  @Deprecated
  public static RecentPlayedFragmentBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentPlayedFragmentBinding>inflateInternal(inflater, R.layout.recent_played_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RecentPlayedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
