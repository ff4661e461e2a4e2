/*
 * Holds the five id-bearing views of activity_list_device as public final fields and supplies
 * static factories for the binding. inflate runs the layout through inflateInternal, bind wraps an
 * existing tree, and the shorter overloads add DataBindingUtil.getDefaultComponent before
 * delegating. The concrete type comes from the library's lookup for R.layout.activity_list_device,
 * and each factory casts it to this class.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

/**
 * Views with ids in R.layout.activity_list_device, including a WaveView from com.obnedor.waveview.
 */
public abstract class ActivityListDeviceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnNext;

    @NonNull
    public final android.widget.ImageView ivLeft;

    @NonNull
    public final android.widget.ListView listView1;

    @NonNull
    public final android.widget.RelativeLayout rl;

    @NonNull
    public final com.obnedor.waveview.WaveView wv;

    /**
     * _localFieldCount is passed on to ViewDataBinding, which sizes its per-field listener storage
     * from it. The subclass shown passes 0.
     */
    protected ActivityListDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , android.widget.ImageView ivLeft
        , android.widget.ListView listView1
        , android.widget.RelativeLayout rl
        , com.obnedor.waveview.WaveView wv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.ivLeft = ivLeft;
        this.listView1 = listView1;
        this.rl = rl;
        this.wv = wv;
    }

    /**
     * root may be null. In that case attachToRoot has nothing to attach to and the views come back
     * detached.
     */
    @NonNull
    public static ActivityListDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityListDeviceBinding)androidx.databinding.ViewDataBinding.<ActivityListDeviceBinding>inflateInternal(inflater, R.layout.activity_list_device, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated overload takes an explicit component and inflates with no parent and
     * attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityListDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityListDeviceBinding)androidx.databinding.ViewDataBinding.<ActivityListDeviceBinding>inflateInternal(inflater, R.layout.activity_list_device, null, false, component);
    }

    /**
     * Returns the binding for an existing view tree. If the view already has one attached, the
     * library returns that.
     */
    public static ActivityListDeviceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityListDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityListDeviceBinding)bind(component, view, R.layout.activity_list_device);
    }
}
