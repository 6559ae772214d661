// Replacement of the data-binding runtime (androidx.databinding:databinding-runtime is not served), written from the app's calls.
package androidx.databinding;

import android.view.View;

/**
 * Turns an inflated layout's root view into the binding generated for that layout.
 */
public abstract class DataBinderMapper {
    /**
     * Returns the binding for a view inflated from layoutId, or null when the layout is not a
     * data-binding layout of this mapper.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
