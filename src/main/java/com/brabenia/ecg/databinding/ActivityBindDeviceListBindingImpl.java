/*
 * Concrete binding for activity_bind_device_list with no variables. mapBindings fills a
 * twelve-slot array, with the root LinearLayout at 0 and the eleven id'd views at 1 to 11. The
 * root is kept privately as mboundView0 and the rest go up to the abstract class. The dirty flag
 * is the only state, and executeBindings just clears it.
 */
package com.brabenia.ecg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public class ActivityBindDeviceListBindingImpl extends ActivityBindDeviceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLeft, 1);
        sViewsWithIds.put(R.id.cv, 2);
        // tv_device_name is the one snake-case id, and its view becomes the tvDeviceName field.
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.tvConn, 4);
        sViewsWithIds.put(R.id.tvMac, 5);
        sViewsWithIds.put(R.id.tvBattery, 6);
        sViewsWithIds.put(R.id.tvVersion, 7);
        sViewsWithIds.put(R.id.tvSync, 8);
        sViewsWithIds.put(R.id.tvUnBind, 9);
        sViewsWithIds.put(R.id.btnNext1, 10);
        sViewsWithIds.put(R.id.btnNext, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBindDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, the root plus eleven id'd views, so adding an id means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBindDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the super constructor's alphabetical parameter order, not index order,
        // so btnNext reads slot 11 and btnNext1 slot 10. Moving an id in sViewsWithIds means
        // moving its cast too.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag tags it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 over the all-ones start makes hasPendingBindings read true until
                // executeBindings resets it; requestRebind then asks for that run.
                mDirtyFlags = 0x1L;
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
