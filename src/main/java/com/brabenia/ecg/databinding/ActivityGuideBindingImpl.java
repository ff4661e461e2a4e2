/*
 * Concrete binding for activity_guide. mapBindings walks the inflated tree into a 30-slot array:
 * slot 0 is the root LinearLayoutCompat, and slots 1 to 29 are the ids in sViewsWithIds. The
 * private constructor casts each slot to its view type and passes it to the parent in field order.
 * The layout has no variables or expressions, so binding state is the single mDirtyFlags word:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package com.brabenia.ecg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public class ActivityGuideBindingImpl extends ActivityGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 29 in layout order, with each CardView just before its TextView, for
        // example cvv2 at 4 and cvv2_TV at 5. The count 30 passed to mapBindings is these 29 plus
        // the root slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLeft, 1);
        sViewsWithIds.put(R.id.cvv1v11, 2);
        sViewsWithIds.put(R.id.cvv1v11_TV, 3);
        sViewsWithIds.put(R.id.cvv2, 4);
        sViewsWithIds.put(R.id.cvv2_TV, 5);
        sViewsWithIds.put(R.id.cvv22, 6);
        sViewsWithIds.put(R.id.cvv22_TV, 7);
        sViewsWithIds.put(R.id.cvv222, 8);
        sViewsWithIds.put(R.id.cvv222_TV, 9);
        sViewsWithIds.put(R.id.cvv2222, 10);
        sViewsWithIds.put(R.id.cvv2222_TV, 11);
        sViewsWithIds.put(R.id.cvv22221, 12);
        sViewsWithIds.put(R.id.cvv22221_TV, 13);
        sViewsWithIds.put(R.id.cvv222211, 14);
        sViewsWithIds.put(R.id.cvv222211_TV, 15);
        sViewsWithIds.put(R.id.cvv2222111, 16);
        sViewsWithIds.put(R.id.cvv2222111_TV, 17);
        sViewsWithIds.put(R.id.cvv22221111, 18);
        sViewsWithIds.put(R.id.cvv22221111_TV, 19);
        sViewsWithIds.put(R.id.cvv22221111e, 20);
        sViewsWithIds.put(R.id.cvv22221111_TVe, 21);
        sViewsWithIds.put(R.id.cvv22221111w, 22);
        sViewsWithIds.put(R.id.cvv22221111_TVw, 23);
        sViewsWithIds.put(R.id.cvv22221111ww, 24);
        sViewsWithIds.put(R.id.cvv22221111_TVww, 25);
        sViewsWithIds.put(R.id.cvv22221111www, 26);
        sViewsWithIds.put(R.id.cvv22221111_TVwww, 27);
        sViewsWithIds.put(R.id.cvv22221111q, 28);
        sViewsWithIds.put(R.id.cvv22221111_TVq, 29);
    }

    public ActivityGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameter list. For example, the
        // thirteenth argument, cvv22221111TVq, takes bindings[29] because its id is mapped last.
        // Each cast must agree with the view type in its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // Clears the tag the layout set on the root before setRootTag attaches this binding to it.
        this.llContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings, which here only clears
        // the flag.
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

    /**
     * Accepts any id and returns true without storing the value, as the layout declares no
     * variables.
     */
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
