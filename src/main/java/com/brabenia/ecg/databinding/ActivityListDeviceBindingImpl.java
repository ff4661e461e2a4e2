/*
 * Fills ActivityListDeviceBinding from an inflated activity_list_device tree whose root is a
 * LinearLayout. mapBindings collects the root and five id-bearing views into six slots, the
 * private constructor casts them and passes them to the parent, and invalidateAll then requests
 * one rebind. The rebind cycle only sets and clears mDirtyFlags under the object's lock, because
 * nothing in the layout is bound to data.
 */
package com.brabenia.ecg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brabenia.ecg.R;

public class ActivityListDeviceBindingImpl extends ActivityListDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five ids in slots 1 to 5, plus the root in slot 0, give the array size of 6.
        sViewsWithIds.put(R.id.ivLeft, 1);
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.wv, 3);
        sViewsWithIds.put(R.id.listView1, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityListDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityListDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnNext, the parent's first parameter, is slot 5, and wv is slot 3. A cast here throws
        // ClassCastException if the view with that id has another type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ListView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.obnedor.waveview.WaveView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true until the first executeBindings, since the flag starts with every
            // bit set and invalidateAll sets bit 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
