/*
 * Declares typed references to five views of the activity_device_recycle layout, along with the
 * static factories that create the binding. The views are a CircleProgressView, an ImageView and
 * three TextViews. Inflate overloads hand the layout id to the parent's inflateInternal, bind
 * overloads hand it to the parent's bind, and those lacking a component use DataBindingUtil's
 * default. A subclass must call the protected constructor with the resolved views, and the
 * constructor sets each field once.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityDeviceRecycleBinding extends ViewDataBinding {

    @NonNull
    public final com.white.progressview.CircleProgressView circleProgressNormal;

    @NonNull
    public final android.widget.ImageView ivLeft;

    @NonNull
    public final android.widget.TextView tv;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView tvStatus1;

    /**
     * Views must arrive in this order. tv, tvStatus and tvStatus1 share a type, so a swap compiles
     * but leaves each field pointing at the wrong view.
     */
    protected ActivityDeviceRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.white.progressview.CircleProgressView circleProgressNormal
        , android.widget.ImageView ivLeft
        , android.widget.TextView tv
        , android.widget.TextView tvStatus
        , android.widget.TextView tvStatus1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgressNormal = circleProgressNormal;
        this.ivLeft = ivLeft;
        this.tv = tv;
        this.tvStatus = tvStatus;
        this.tvStatus1 = tvStatus1;
    }

    @NonNull
    public static ActivityDeviceRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated root is added to root; otherwise root only supplies
        // the layout parameters.
        return (ActivityDeviceRecycleBinding)inflateInternal(inflater, R.layout.activity_device_recycle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent and attachToRoot is false, so the returned root stays detached until
        // the caller adds it.
        return (ActivityDeviceRecycleBinding)inflateInternal(inflater, R.layout.activity_device_recycle, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceRecycleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceRecycleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the binding found for the view is an
        // ActivityDeviceRecycleBinding.
        return (ActivityDeviceRecycleBinding)bind(bindingComponent, view, R.layout.activity_device_recycle);
    }
}
