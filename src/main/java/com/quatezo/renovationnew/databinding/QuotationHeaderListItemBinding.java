/*
 * Provides the typed view holder for the quotation header list item layout. It exposes each
 * identified view of that layout as a final field and keeps one QuotationModel variable. All the
 * static inflate and bind methods hand the layout resource to the data binding library, which
 * builds the concrete subclass for that layout and returns it cast to this type. Subclasses supply
 * the variable setter, so callers inflate or bind first and then call setMedicineBean.
 */
package com.quatezo.renovationnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.renovationnew.R;
import com.quatezo.renovationnew.model.QuotationModel;

public abstract class QuotationHeaderListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card1;

  @NonNull
  public final LinearLayout childMedViewTestScan;

  @NonNull
  public final ImageView expandTest;

  @NonNull
  public final ConstraintLayout kitDetailsPerRel;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView qTypeImage;

  @NonNull
  public final RecyclerView recyclerviewProfileChild;

  @NonNull
  public final LinearLayout rel1;

  /**
   * Holds the item's model. It is written only through the subclass setter, read back by
   * getMedicineBean, and may be null.
   */
  @Bindable
  protected QuotationModel mMedicineBean;

  /**
   * Subclasses call this with views already cast from their mapped binding array. The local field
   * count is passed straight to the base class.
   */
  protected QuotationHeaderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card1, LinearLayout childMedViewTestScan, ImageView expandTest, ConstraintLayout kitDetailsPerRel,
      TextView profileName, ImageView qTypeImage, RecyclerView recyclerviewProfileChild,
      LinearLayout rel1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card1 = card1;
    this.childMedViewTestScan = childMedViewTestScan;
    this.expandTest = expandTest;
    this.kitDetailsPerRel = kitDetailsPerRel;
    this.profileName = profileName;
    this.qTypeImage = qTypeImage;
    this.recyclerviewProfileChild = recyclerviewProfileChild;
    this.rel1 = rel1;
  }

  public abstract void setMedicineBean(@Nullable QuotationModel medicineBean);

  @Nullable
  public QuotationModel getMedicineBean() {
    return mMedicineBean;
  }

  @NonNull
  public static QuotationHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the result matches the four-argument form called with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuotationHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When root is given but not
    // attached, LayoutInflater still uses it to build the layout params.
    return ViewDataBinding.<QuotationHeaderListItemBinding>inflateInternal(inflater, R.layout.quotation_header_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuotationHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuotationHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller must add the returned root view itself.
    return ViewDataBinding.<QuotationHeaderListItemBinding>inflateInternal(inflater, R.layout.quotation_header_list_item, null, false, component);
  }

  public static QuotationHeaderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuotationHeaderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from the quotation header layout instead of
    // inflating a new one.
    return (QuotationHeaderListItemBinding)bind(component, view, R.layout.quotation_header_list_item);
  }
}
