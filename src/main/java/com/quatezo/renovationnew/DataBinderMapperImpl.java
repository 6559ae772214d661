/*
 * Turns a framework layout id into a binding object in two steps. First a static SparseIntArray
 * translates the id into a small internal number. Only a known number leads on to the root view's
 * tag, which chooses the concrete binding class. Layout ids outside the table end with null, and a
 * known layout with a missing or unexpected tag throws.
 */
package com.quatezo.renovationnew;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatezo.renovationnew.databinding.QuotationHeaderListItemBindingImpl;
import com.quatezo.renovationnew.databinding.QuotationHeaderListItemBindingLandImpl;

/**
 * Picks the binding class for a layout inflated through DataBindingUtil. quotation_header_list_item is the
 * only data-binding layout; its port and land roots are told apart by the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_QUOTATIONHEADERLISTITEM = 1;

  /**
   * Sized for its single entry. SparseIntArray.get returns 0 for an absent key, which is why the
   * internal numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatezo.renovationnew.R.layout.quotation_header_list_item, LAYOUT_QUOTATIONHEADERLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, fails the > 0 test below and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked before the switch, so a known layout whose root view has no tag never reaches
        // the class choice.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_QUOTATIONHEADERLISTITEM: {
          if ("layout/quotation_header_list_item_0".equals(tag)) {
            return new QuotationHeaderListItemBindingImpl(component, view);
          }
          if ("layout-land/quotation_header_list_item_0".equals(tag)) {
            return new QuotationHeaderListItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quotation_header_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
