/*
 * Gives the favourites list screen typed access to its ad view, empty-list placeholder image and
 * RecyclerView, plus the nullable hasAds layout variable. inflate passes DataBindingUtil's default
 * component to inflateInternal, which inflates R.layout.fragment_favorites_list. Callers then set
 * hasAds through the abstract setter, and the concrete subclass turns the value into view changes.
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

public abstract class FragmentFavoritesListBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView emptyListPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last value given to setHasAds and is null until then; getHasAds returns it
   * unchanged.
   */
  protected Boolean hasAds;

  protected FragmentFavoritesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageView emptyListPlaceholder, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.emptyListPlaceholder = emptyListPlaceholder;
    this.recyclerView = recyclerView;
  }

  /**
   * FragmentFavoritesListBindingImpl implements this by storing the value, setting a dirty bit and
   * requesting a rebind.
   */
  public abstract void setHasAds(@Nullable Boolean hasAds);

  @Nullable
  public Boolean getHasAds() {
    return hasAds;
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesListBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesListBinding>inflateInternal(inflater, R.layout.fragment_favorites_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
