/*
 * Connects the views of the layout behind ActivityGuideDetial2Binding to that binding's typed
 * fields. The static id table tells mapBindings which array slot each view with an id lands in.
 * The private constructor then casts those slots into the superclass fields, and the dirty flag
 * drives the usual invalidate, rebind and execute cycle. No variables or observable fields exist
 * here, so a rebind only clears the flag.
 */
package com.brabenia.ecg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public class ActivityGuideDetial2BindingImpl extends ActivityGuideDetial2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1. With 13 ids plus the root, the array
        // from mapBindings needs 14 slots, which is the count passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.ivLeft, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.videoView, 5);
        sViewsWithIds.put(R.id.videoView1, 6);
        sViewsWithIds.put(R.id.videoView2, 7);
        sViewsWithIds.put(R.id.iv1, 8);
        sViewsWithIds.put(R.id.iv2, 9);
        sViewsWithIds.put(R.id.iv3, 10);
        sViewsWithIds.put(R.id.iv4, 11);
        sViewsWithIds.put(R.id.iv5, 12);
        sViewsWithIds.put(R.id.iv6, 13);
    }

    public ActivityGuideDetial2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGuideDetial2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's alphabetical order, not slot order.
        // For example, iv1 sits in slot 8 yet is passed first, and the root ScrollView from slot 0
        // is passed tenth as scrollView. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer) bindings[5]
            , (com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer) bindings[6]
            , (com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer) bindings[7]
            );
        // Clears the tag the library left on the root during mapping, so only setRootTag's binding
        // reference marks it afterwards.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is 0 while super runs, then all bits are set by the field initializer,
                // then 1 here, and 0 again after executeBindings runs.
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
            // Reports success for every variable id while storing nothing.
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
