/*
 * Gives code typed access to the four views of the radio list row layout: a favourite button, an
 * image, a subtitle and a title. inflate passes DataBindingUtil's default component to
 * inflateInternal, which inflates R.layout.radio_list_item. The concrete binding delivers the
 * located views through the protected constructor. Its fields match FavouritesListItemBinding one
 * for one, though the two types are unrelated.
 */
package com.allerex.lvradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allerex.lvradio.R;

public abstract class RadioListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonFavourites;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Each view is stored once in a final field.
   */
  protected RadioListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonFavourites, ImageView image, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFavourites = buttonFavourites;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  @Deprecated
  public static RadioListItemBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RadioListItemBinding>inflateInternal(inflater, R.layout.radio_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
