/*
 * Turns Android layout resource ids and root-view tags into this module's generated binding
 * objects, and answers the reverse lookups that data binding asks for. A layout id is first mapped
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 15, which picks a switch case;
 * that case checks the view tag against its expected "layout/<name>_0" string before constructing
 * the binding. getLayoutId goes the other way, from tag to layout id, through InnerLayoutIdLookup,
 * and convertBrIdToString turns BR property ids into names through InnerBrLookup.
 * collectDependencies adds the base adapters mapper from the data binding library.
 */
package com.soltador.skfbearingdatakit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.databinding.UnsupportedBearingFragmentBinding;
import com.soltador.skfbearingdatakit.databinding.SelectArrangementitemItemBindingImpl;
import com.soltador.skfbearingdatakit.databinding.InitialBearingDataFragmentBindingImpl;
import com.soltador.skfbearingdatakit.databinding.MatchedArrangementitemItemBindingImpl;
import com.soltador.skfbearingdatakit.databinding.ItemBearingResultBindingImpl;
import com.soltador.skfbearingdatakit.databinding.SelectArrangementItemBindingImpl;
import com.soltador.skfbearingdatakit.databinding.MainBearingDataFragmentBindingImpl;
import com.soltador.skfbearingdatakit.databinding.ScannerActivityBindingImpl;
import com.soltador.skfbearingdatakit.databinding.HelpFragmentBindingImpl;
import com.soltador.skfbearingdatakit.databinding.SelectAmountItemBindingImpl;
import com.soltador.skfbearingdatakit.databinding.BearingMessageItemBindingImpl;
import com.soltador.skfbearingdatakit.databinding.BearingItemBindingImpl;
import com.soltador.skfbearingdatakit.databinding.BearingMatchedItemBindingImpl;
import com.soltador.skfbearingdatakit.databinding.HeaderBindingImpl;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module; for example, R.layout.help_fragment maps to 6 and
   * any other id maps to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bearing_item, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bearing_item_header, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bearing_matched_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bearing_matched_item_header, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bearing_message_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_fragment, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.initial_bearing_data_fragment, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bearing_result, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_bearing_data_fragment, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.matched_arrangementitem_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scanner_activity, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_amount_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_arrangement_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_arrangementitem_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unsupported_bearing_fragment, 15);
  }

  /**
   * Returns a one-element list holding the data binding library's base adapters mapper, alongside
   * this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when the layout id is not in the table, throws RuntimeException when the view has
   * no tag, and throws IllegalArgumentException when the tag does not match the expected string
   * for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0, which skips the whole block and falls through to the final
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be present and must equal the string for this exact layout, so a view
      // inflated from a different layout is rejected even if its layout id was passed.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/bearing_item_0".equals(tag)) {
            return new BearingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bearing_item is invalid. Received: " + tag);
        }
        // Cases 2 and 4 both build HeaderBindingImpl; the two header layouts share one binding
        // class and differ only in the tag they accept.
        case  2: {
          if ("layout/bearing_item_header_0".equals(tag)) {
            return new HeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bearing_item_header is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/bearing_matched_item_0".equals(tag)) {
            return new BearingMatchedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bearing_matched_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bearing_matched_item_header_0".equals(tag)) {
            return new HeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bearing_matched_item_header is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/bearing_message_item_0".equals(tag)) {
            return new BearingMessageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bearing_message_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/help_fragment_0".equals(tag)) {
            return new HelpFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/initial_bearing_data_fragment_0".equals(tag)) {
            return new InitialBearingDataFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for initial_bearing_data_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_bearing_result_0".equals(tag)) {
            return new ItemBearingResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bearing_result is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/main_bearing_data_fragment_0".equals(tag)) {
            return new MainBearingDataFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_bearing_data_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/matched_arrangementitem_item_0".equals(tag)) {
            return new MatchedArrangementitemItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for matched_arrangementitem_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/scanner_activity_0".equals(tag)) {
            return new ScannerActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scanner_activity is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/select_amount_item_0".equals(tag)) {
            return new SelectAmountItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_amount_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/select_arrangement_item_0".equals(tag)) {
            return new SelectArrangementItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_arrangement_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/select_arrangementitem_item_0".equals(tag)) {
            return new SelectArrangementitemItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_arrangementitem_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/unsupported_bearing_fragment_0".equals(tag)) {
            return new UnsupportedBearingFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unsupported_bearing_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, since every case from 1 to 15 either returns
    // a binding or throws.
    return null;
  }

  /**
   * A null or unknown tag returns 0; for example, "layout/scanner_activity_0" returns
   * R.layout.scanner_activity.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  /**
   * SparseArray.get returns null for a BR id that has no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Held in a static nested class so the table is built only when a BR name is first requested.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.active, "active");
      sKeys.put(BR.count, "count");
      sKeys.put(BR.displayModel, "displayModel");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.highlighted, "highlighted");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.primaryToggle, "primaryToggle");
      sKeys.put(BR.secondaryToggle, "secondaryToggle");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Holds the same fifteen layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string each
   * switch case accepts; it too is built only on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/bearing_item_0", R.layout.bearing_item);
      sKeys.put("layout/bearing_item_header_0", R.layout.bearing_item_header);
      sKeys.put("layout/bearing_matched_item_0", R.layout.bearing_matched_item);
      sKeys.put("layout/bearing_matched_item_header_0", R.layout.bearing_matched_item_header);
      sKeys.put("layout/bearing_message_item_0", R.layout.bearing_message_item);
      sKeys.put("layout/help_fragment_0", R.layout.help_fragment);
      sKeys.put("layout/initial_bearing_data_fragment_0", R.layout.initial_bearing_data_fragment);
      sKeys.put("layout/item_bearing_result_0", R.layout.item_bearing_result);
      sKeys.put("layout/main_bearing_data_fragment_0", R.layout.main_bearing_data_fragment);
      sKeys.put("layout/matched_arrangementitem_item_0", R.layout.matched_arrangementitem_item);
      sKeys.put("layout/scanner_activity_0", R.layout.scanner_activity);
      sKeys.put("layout/select_amount_item_0", R.layout.select_amount_item);
      sKeys.put("layout/select_arrangement_item_0", R.layout.select_arrangement_item);
      sKeys.put("layout/select_arrangementitem_item_0", R.layout.select_arrangementitem_item);
      sKeys.put("layout/unsupported_bearing_fragment_0", R.layout.unsupported_bearing_fragment);
    }
  }

  /**
   * Returns null for a null or empty array; for a known layout it checks only the first view's tag
   * and throws if it is null, and otherwise returns null because no multi-view binding is built
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
