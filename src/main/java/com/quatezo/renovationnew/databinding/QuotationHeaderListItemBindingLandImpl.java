/*
 * Supplies a second binding for the quotation header item layout, built the same way as
 * QuotationHeaderListItemBindingImpl. Eight view ids map to binding slots 1 to 8, the root
 * ConstraintLayout sits at slot 0, and the cast views go to the shared base class. A flag word set
 * by invalidateAll and cleared by executeBindings tracks pending work. setVariable accepts only id
 * 1 for the QuotationModel.
 */
package com.quatezo.renovationnew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatezo.renovationnew.R;

public class QuotationHeaderListItemBindingLandImpl extends QuotationHeaderListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot here must equal the index cast for the matching field in the private
        // constructor. For example, id rel1 goes to slot 2, which becomes the rel1 argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card1, 1);
        sViewsWithIds.put(R.id.rel1, 2);
        sViewsWithIds.put(R.id.kit_details_per_rel, 3);
        sViewsWithIds.put(R.id.profile_name, 4);
        sViewsWithIds.put(R.id.qTypeImage, 5);
        sViewsWithIds.put(R.id.expand_test, 6);
        sViewsWithIds.put(R.id.child_med_view_test_scan, 7);
        sViewsWithIds.put(R.id.recyclerview_profile_child, 8);
    }
    /**
     * All bits start set, so hasPendingBindings is true from construction onward until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QuotationHeaderListItemBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates nine slots: one for the root and one for each of the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private QuotationHeaderListItemBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag from the root after mapping, before setRootTag stores this
        // binding on that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind so the binding is executed before the row is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with the single bit 0x2 rather than OR-ing it in.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 1 make this return false and set nothing.
        if (1 == variableId) {
            setMedicineBean((com.quatezo.renovationnew.model.QuotationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedicineBean(@Nullable com.quatezo.renovationnew.model.QuotationModel MedicineBean) {
        // Only assigns the field. The flags are not touched and no rebind is requested.
        this.mMedicineBean = MedicineBean;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, this is never asked to react to an observable change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them atomically with respect to invalidateAll and
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
