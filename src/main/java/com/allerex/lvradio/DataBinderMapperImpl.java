/*
 * Resolves a layout in two steps. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small
 * local number, and getDataBinder then checks the root view's tag before it builds the binding.
 * getLayoutId goes the other way, from a tag string to an R.layout id, and convertBrIdToString
 * names a BR id. The lookup table, the switch and InnerLayoutIdLookup must all list the same seven
 * layouts, with the same spellings.
 */
package com.allerex.lvradio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allerex.lvradio.databinding.FavouritesListItemBindingImpl;
import com.allerex.lvradio.databinding.FragmentFavoritesListBindingImpl;
import com.allerex.lvradio.databinding.FragmentRadioListBindingImpl;
import com.allerex.lvradio.databinding.FragmentSleepTimerBindingImpl;
import com.allerex.lvradio.databinding.PlaybackFragmentBindingImpl;
import com.allerex.lvradio.databinding.RadioListItemBindingImpl;
import com.allerex.lvradio.databinding.RecentPlayedFragmentBindingImpl;

import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout to its *BindingImpl. The root view's tag, layout/<name>_0, says
 * which layout was inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, so 0, which SparseIntArray.get returns for a missing key, can mean
   * that this mapper does not handle the layout.
   */
  private static final int LAYOUT_FAVOURITESLISTITEM = 1;

  private static final int LAYOUT_FRAGMENTFAVORITESLIST = 2;

  private static final int LAYOUT_FRAGMENTRADIOLIST = 3;

  private static final int LAYOUT_FRAGMENTSLEEPTIMER = 4;

  private static final int LAYOUT_PLAYBACKFRAGMENT = 5;

  private static final int LAYOUT_RADIOLISTITEM = 6;

  private static final int LAYOUT_RECENTPLAYEDFRAGMENT = 7;

  /**
   * Sized for the seven layouts; keys are R.layout ids and values are the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favourites_list_item, LAYOUT_FAVOURITESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites_list, LAYOUT_FRAGMENTFAVORITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_list, LAYOUT_FRAGMENTRADIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_timer, LAYOUT_FRAGMENTSLEEPTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playback_fragment, LAYOUT_PLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_list_item, LAYOUT_RADIOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_played_fragment, LAYOUT_RECENTPLAYEDFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that is not in the table yields 0; the block is skipped and null is
    // returned, telling the caller that this mapper has no binding for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root view without a tag cannot be matched, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's _0 tag, so a view whose tag names another layout
      // throws IllegalArgumentException instead of getting the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_FAVOURITESLISTITEM: {
          if ("layout/favourites_list_item_0".equals(tag)) {
            return new FavouritesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favourites_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITESLIST: {
          if ("layout/fragment_favorites_list_0".equals(tag)) {
            return new FragmentFavoritesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOLIST: {
          if ("layout/fragment_radio_list_0".equals(tag)) {
            return new FragmentRadioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPTIMER: {
          if ("layout/fragment_sleep_timer_0".equals(tag)) {
            return new FragmentSleepTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKFRAGMENT: {
          if ("layout/playback_fragment_0".equals(tag)) {
            return new PlaybackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOLISTITEM: {
          if ("layout/radio_list_item_0".equals(tag)) {
            return new RadioListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTPLAYEDFRAGMENT: {
          if ("layout/recent_played_fragment_0".equals(tag)) {
            return new RecentPlayedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_played_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup table, since each case either returns or
    // throws.
    return null;
  }

  /**
   * No layout here is mapped for an array of root views, so both branches return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  /**
   * Reverse lookup from tag string to R.layout id; a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built on first use rather than when
    // this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for an id with no entry, for example 2.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports no further mappers to merge with this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new java.util.ArrayList<DataBinderMapper>(0);
  }

  /**
   * Mirrors BR: 0 maps to "_all" and 1 to "hasAds"; keep both in step when BR changes.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "hasAds");
    }
  }

  /**
   * Keys are the tags that getDataBinder checks and values are R.layout ids, so each tag here must
   * match its case above letter for letter.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/favourites_list_item_0", R.layout.favourites_list_item);
      sKeys.put("layout/fragment_favorites_list_0", R.layout.fragment_favorites_list);
      sKeys.put("layout/fragment_radio_list_0", R.layout.fragment_radio_list);
      sKeys.put("layout/fragment_sleep_timer_0", R.layout.fragment_sleep_timer);
      sKeys.put("layout/playback_fragment_0", R.layout.playback_fragment);
      sKeys.put("layout/radio_list_item_0", R.layout.radio_list_item);
      sKeys.put("layout/recent_played_fragment_0", R.layout.recent_played_fragment);
    }
  }
}
