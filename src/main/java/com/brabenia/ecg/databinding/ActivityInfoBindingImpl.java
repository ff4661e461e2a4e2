/*
 * Fills ActivityInfoBinding from an inflated activity_info tree whose root is a ScrollView over
 * nineteen id-bearing views. Construction runs mapBindings into a twenty-slot array, hands the
 * views to the parent constructor, marks the root and calls invalidateAll. The layout declares no
 * variables or observed fields, so each rebind only clears the dirty flag.
 */
package com.brabenia.ecg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brabenia.ecg.R;
import com.brabenia.ecg.view.widget.MyEditTextAddress;

public class ActivityInfoBindingImpl extends ActivityInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 19 and slot 0 holds the root, which is why mapBindings is given 20.
        sViewsWithIds.put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.ivLeft, 2);
        sViewsWithIds.put(R.id.ivRight, 3);
        sViewsWithIds.put(R.id.et1, 4);
        sViewsWithIds.put(R.id.et5, 5);
        sViewsWithIds.put(R.id.rg, 6);
        sViewsWithIds.put(R.id.rb2, 7);
        sViewsWithIds.put(R.id.rb1, 8);
        sViewsWithIds.put(R.id.llAge, 9);
        sViewsWithIds.put(R.id.tvAge, 10);
        sViewsWithIds.put(R.id.etHeight, 11);
        sViewsWithIds.put(R.id.etWeight, 12);
        sViewsWithIds.put(R.id.et11, 13);
        sViewsWithIds.put(R.id.tvsource, 14);
        sViewsWithIds.put(R.id.rgg, 15);
        sViewsWithIds.put(R.id.rbb1, 16);
        sViewsWithIds.put(R.id.rbb2, 17);
        sViewsWithIds.put(R.id.rlExit, 18);
        sViewsWithIds.put(R.id.btnNext, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own parameter order, so slots are read out of order here.
        // btnNext comes first but is taken from bindings[19], and et1 from bindings[4]. A slot
        // whose cast type differs from the view in the layout throws ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (com.brabenia.ecg.view.widget.MyEditText10) bindings[4]
            , (MyEditTextAddress) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (com.brabenia.ecg.view.widget.MyEditText10) bindings[11]
            , (com.brabenia.ecg.view.widget.MyEditText10) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag the root carried into mapBindings once the root sits in slot 0.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so later lookups by that view, such as bind on
        // the same root, return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Any nonzero value makes hasPendingBindings report
                // true until executeBindings clears it.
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
        // The layout has no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock that invalidateAll and hasPendingBindings also take keeps reads
        // and writes of the flag from interleaving. There are no expressions to apply afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
