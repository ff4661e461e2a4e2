/*
 * Builds the concrete binding for the device ECG layout by mapping sixteen views with ids, plus a
 * LinearLayout root, into one array and handing them to the parent. The static table gives each
 * view id a slot, mapBindings fills the array in one walk of the view tree, and the private
 * constructor casts each slot in the parent's argument order. A dirty flag, read and written under
 * the instance lock, is set by invalidateAll and cleared by executeBindings, which writes nothing
 * to the views.
 */
package com.brabenia.ecg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabenia.ecg.R;

public class ActivityDeviceEcgBindingImpl extends ActivityDeviceEcgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root. Each number must be unique and below the
        // array size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLeft, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.tv2, 3);
        sViewsWithIds.put(R.id.tv3, 4);
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.wv, 6);
        sViewsWithIds.put(R.id.tvHr, 7);
        sViewsWithIds.put(R.id.tv4, 8);
        sViewsWithIds.put(R.id.tv5, 9);
        sViewsWithIds.put(R.id.tv6, 10);
        sViewsWithIds.put(R.id.lllt, 11);
        sViewsWithIds.put(R.id.tv66, 12);
        sViewsWithIds.put(R.id.active_view_ecg, 13);
        sViewsWithIds.put(R.id.sp_yaxis, 14);
        sViewsWithIds.put(R.id.spSpeed, 15);
        sViewsWithIds.put(R.id.btnNext, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceEcgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen ids in the table plus the root slot, so a new id added to the table
        // needs this size raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceEcgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: activeViewEcg comes first yet
        // reads slot 13, because R.id.active_view_ecg maps to 13 above.
        super(bindingComponent, root, 0
            , (com.brabenia.ecg.view.widget.EcgSurfaceView) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.obnedor.waveview.WaveView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
