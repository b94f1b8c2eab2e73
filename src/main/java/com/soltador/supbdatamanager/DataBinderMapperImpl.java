/*
 * Resolves layout resources to their binding classes and back. A layout resource id is first
 * turned into a small local index through layoutIds. getDataBinder then checks the root view's tag
 * against the one tag string expected for that layout and constructs the matching binding.
 * getLayoutId goes the other way, from tag string to layout resource id, and convertBrIdToString
 * turns a bindable-property id into its name. The two layout tables and the tag strings in the
 * switch must list the same thirteen layouts, or a layout resolves in one direction but not the
 * other.
 */
package com.soltador.supbdatamanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.frequency.CalculationResultsBindingImpl;
import com.soltador.supbdatamanager.frequency.EditLoadCaseBinding;
import com.soltador.supbdatamanager.frequency.FrequencyBindingImpl;
import com.soltador.supbdatamanager.frequency.HelpMenuBindingImpl;
import com.soltador.supbdatamanager.frequency.ICPBindingImpl;
import com.soltador.supbdatamanager.frequency.ItemRowBinding;
import com.soltador.supbdatamanager.frequency.LoadCaseListBinding;
import com.soltador.supbdatamanager.frequency.LoadCaseResultItemBindingImpl;
import com.soltador.supbdatamanager.frequency.ProductItemBindingImpl;
import com.soltador.supbdatamanager.frequency.RingSelectionBinding;
import com.soltador.supbdatamanager.frequency.UnmatchableBearingBindingImpl;
import com.soltador.supbdatamanager.frequency.UnmatchableCalculationBindingImpl;
import com.soltador.supbdatamanager.frequency.UnmatchableProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local index from 1 to 13 that selects a case in
   * getDataBinder; the capacity of 13 matches the number of entries put in below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    layoutIds.put(R.layout.activity_calculation_results, 1);
        layoutIds.put(R.layout.activity_frequency, 2);
        layoutIds.put(R.layout.activity_help_menu, 3);
        layoutIds.put(R.layout.activity_i_c_p, 4);
        layoutIds.put(R.layout.layout_ring_calculation, 5);
        layoutIds.put(R.layout.layout_select_speed, 6);
        layoutIds.put(R.layout.load_case_error_item, 7);
        layoutIds.put(R.layout.load_case_item, 8);
        layoutIds.put(R.layout.load_case_result_item, 9);
        layoutIds.put(R.layout.product_item, 10);
        layoutIds.put(R.layout.unmatchable_bearing, 11);
        layoutIds.put(R.layout.unmatchable_calculation, 12);
        layoutIds.put(R.layout.unmatchable_product, 13);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the two other mappers whose layouts are also to be resolved, the base adapters
    // mapper and the one from the skfbearingdatakit package; the list is sized for exactly these
    // two.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soltador.skfbearingdatakit.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so any layout outside the table
    // skips the switch and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so it is treated
      // as an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Within each case the tag must equal the expected string exactly. For example, product_item
      // gives index 10, and a root tagged layout/product_item_0 yields a ProductItemBindingImpl;
      // any other tag throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_calculation_results_0".equals(tag)) {
            return new CalculationResultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calculation_results is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_frequency_0".equals(tag)) {
            return new FrequencyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_frequency is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_help_menu_0".equals(tag)) {
            return new HelpMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_menu is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_i_c_p_0".equals(tag)) {
            return new ICPBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_i_c_p is invalid. Received: " + tag);
        }
        // The binding class built here does not follow the layout name: layout_ring_calculation
        // gives RingSelectionBinding, and cases 6 to 8 likewise give LoadCaseListBinding,
        // ItemRowBinding and EditLoadCaseBinding.
        case  5: {
          if ("layout/layout_ring_calculation_0".equals(tag)) {
            return new RingSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_ring_calculation is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/layout_select_speed_0".equals(tag)) {
            return new LoadCaseListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_speed is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/load_case_error_item_0".equals(tag)) {
            return new ItemRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for load_case_error_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/load_case_item_0".equals(tag)) {
            return new EditLoadCaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for load_case_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/load_case_result_item_0".equals(tag)) {
            return new LoadCaseResultItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for load_case_result_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/product_item_0".equals(tag)) {
            return new ProductItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/unmatchable_bearing_0".equals(tag)) {
            return new UnmatchableBearingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unmatchable_bearing is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/unmatchable_calculation_0".equals(tag)) {
            return new UnmatchableCalculationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unmatchable_calculation is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/unmatchable_product_0".equals(tag)) {
            return new UnmatchableProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unmatchable_product is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in layoutIds, because every listed layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An absent or empty views array returns null before the table is consulted.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout this overload checks the first view's tag and
      // then falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the lookup both give 0, the value that stands for no
    // layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not among the five registered.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds names for the bindable-property ids. As a nested class, its table is filled only on the
   * first use of convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.bearingDetailViewModel, "bearingDetailViewModel");
      sKeys.put(BR.error, "error");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visible, "visible");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact tag string expected there,
   * mapped back to its layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_calculation_results_0", R.layout.activity_calculation_results);
      sKeys.put("layout/activity_frequency_0", R.layout.activity_frequency);
      sKeys.put("layout/activity_help_menu_0", R.layout.activity_help_menu);
      sKeys.put("layout/activity_i_c_p_0", R.layout.activity_i_c_p);
      sKeys.put("layout/layout_ring_calculation_0", R.layout.layout_ring_calculation);
      sKeys.put("layout/layout_select_speed_0", R.layout.layout_select_speed);
      sKeys.put("layout/load_case_error_item_0", R.layout.load_case_error_item);
      sKeys.put("layout/load_case_item_0", R.layout.load_case_item);
      sKeys.put("layout/load_case_result_item_0", R.layout.load_case_result_item);
      sKeys.put("layout/product_item_0", R.layout.product_item);
      sKeys.put("layout/unmatchable_bearing_0", R.layout.unmatchable_bearing);
      sKeys.put("layout/unmatchable_calculation_0", R.layout.unmatchable_calculation);
      sKeys.put("layout/unmatchable_product_0", R.layout.unmatchable_product);
    }
  }
}
