/*
 * Gives the sleep timer screen typed access to its ad view, start and cancel buttons, a SeekArc
 * dial and the time-left text. inflate passes DataBindingUtil's default component to
 * inflateInternal, which inflates R.layout.fragment_sleep_timer and returns the concrete binding.
 * That binding fills these fields through the constructor. The layout defines no variables, so the
 * class offers view references only.
 */
package com.allerex.lvradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.allerex.lvradio.R;
import com.allerex.lvradio.util.view.SeekArc;

public abstract class FragmentSleepTimerBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final SeekArc seekBar;

  @NonNull
  public final TextView textTimeLeft;

  /**
   * Each argument becomes a final field, so the references cannot be swapped after construction.
   */
  protected FragmentSleepTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, Button buttonCancel, Button buttonStart, SeekArc seekBar,
      TextView textTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonCancel = buttonCancel;
    this.buttonStart = buttonStart;
    this.seekBar = seekBar;
    this.textTimeLeft = textTimeLeft;
  }

  @NonNull
  @Deprecated
  public static FragmentSleepTimerBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepTimerBinding>inflateInternal(inflater, R.layout.fragment_sleep_timer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
