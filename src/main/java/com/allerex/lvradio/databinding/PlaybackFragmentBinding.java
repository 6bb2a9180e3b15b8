/*
 * Gives the playback screen typed access to nine views: its ad view, a logo image, the title,
 * subtitle and metadata text, an indeterminate progress bar, and the previous, play/pause and next
 * buttons. inflate passes DataBindingUtil's default component to inflateInternal, which inflates
 * R.layout.playback_fragment. PlaybackFragmentBindingImpl and PlaybackFragmentVariantBindingImpl
 * both extend it and fill the same nine fields through the constructor, so callers can use either
 * one through this type.
 */
package com.allerex.lvradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.allerex.lvradio.R;

public abstract class PlaybackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPlayPause;

  @NonNull
  public final ImageButton buttonPrevious;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final TextView textMetadata;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in alphabetical order of field name, and the subclasses' slot casts must
   * follow that order.
   */
  protected PlaybackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton buttonNext, ImageButton buttonPlayPause,
      ImageButton buttonPrevious, ImageView imageViewLogo, ProgressBar indeterminateBar,
      TextView textMetadata, TextView textSubtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonNext = buttonNext;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonPrevious = buttonPrevious;
    this.imageViewLogo = imageViewLogo;
    this.indeterminateBar = indeterminateBar;
    this.textMetadata = textMetadata;
    this.textSubtitle = textSubtitle;
    this.title = title;
  }

  /**
   * Forwards any component object to ViewDataBinding along with the playback layout id.
   */
  @NonNull
  @Deprecated
  public static PlaybackFragmentBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaybackFragmentBinding>inflateInternal(inflater, R.layout.playback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
