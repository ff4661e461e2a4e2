/*
 * Builds the concrete binding for the device Qx layout, mapping eighteen views with ids and a
 * LinearLayout root into one array. The static table sets each view's slot, mapBindings fills the
 * array in a single walk of the view tree, and the private constructor casts the slots into the
 * parent's argument order. A dirty flag under the instance lock is set by invalidateAll and
 * cleared by executeBindings, which writes nothing to the views since no variables exist.
 */
package com.brabenia.ecg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabenia.ecg.R;

public class ActivityDeviceQxBindingImpl extends ActivityDeviceQxBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 since slot 0 holds the root. Each slot must be unique and under the
        // array size given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLeft, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.tv121, 3);
        sViewsWithIds.put(R.id.tv30, 4);
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.wv, 6);
        sViewsWithIds.put(R.id.tvv, 7);
        sViewsWithIds.put(R.id.tvHr, 8);
        sViewsWithIds.put(R.id.tv3, 9);
        sViewsWithIds.put(R.id.tv4, 10);
        sViewsWithIds.put(R.id.tv5, 11);
        sViewsWithIds.put(R.id.tv6, 12);
        sViewsWithIds.put(R.id.lllt, 13);
        sViewsWithIds.put(R.id.tv66, 14);
        sViewsWithIds.put(R.id.active_view_ecg, 15);
        sViewsWithIds.put(R.id.sp_yaxis, 16);
        sViewsWithIds.put(R.id.spSpeed, 17);
        sViewsWithIds.put(R.id.btnNext, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceQxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the eighteen table ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceQxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order. For example, tv121 is the ninth
        // argument but reads slot 3, and tv3 reads slot 9, because the table maps R.id.tv121 to 3
        // and R.id.tv3 to 9.
        super(bindingComponent, root, 0
            , (com.brabenia.ecg.view.widget.EcgSurfaceView1) bindings[15]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.brabenia.ecg.view.widget.WaveView1) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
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
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset: there are no expressions, so no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
