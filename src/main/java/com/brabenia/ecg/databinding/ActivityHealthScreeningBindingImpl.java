/*
 * Binds the inflated activity_health_screening tree to ActivityHealthScreeningBinding. mapBindings
 * fills a 16-slot array using the static id table. The private constructor casts fifteen slots
 * into the base fields and keeps the ConstraintLayout root from slot 0 privately. The dirty flag
 * drives the invalidate, rebind and execute cycle; with no variables or observed fields,
 * executeBindings only clears the flag.
 */
package com.brabenia.ecg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public class ActivityHealthScreeningBindingImpl extends ActivityHealthScreeningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.ivLeft, 2);
        sViewsWithIds.put(R.id.ivRight, 3);
        // Ids written with underscores map to camel-case fields. For example, et_name is slot 4,
        // cast to MyEditText10, and passed as etName.
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.rg, 6);
        sViewsWithIds.put(R.id.rb1, 7);
        sViewsWithIds.put(R.id.rb2, 8);
        sViewsWithIds.put(R.id.llAge, 9);
        sViewsWithIds.put(R.id.tv_birthday, 10);
        sViewsWithIds.put(R.id.tv_serial, 11);
        sViewsWithIds.put(R.id.tv_battery, 12);
        sViewsWithIds.put(R.id.sv_ecg, 13);
        sViewsWithIds.put(R.id.btn_select, 14);
        sViewsWithIds.put(R.id.btn_start, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHealthScreeningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is fifteen ids plus the root. Slot 15 holds btn_start, so a smaller count would leave
        // it out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHealthScreeningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order rather than slot order. So
        // btnSelect takes slot 14 first, and tvSerial takes slot 11 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (com.brabenia.ecg.view.widget.MyEditText10) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[6]
            , (com.brabenia.ecg.view.widget.EcgSurfaceView1) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The base class has no public field for the root, so it is kept here. Clearing its tag
        // removes the marker the library read during mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Every variable id is reported as set, and nothing is stored.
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
