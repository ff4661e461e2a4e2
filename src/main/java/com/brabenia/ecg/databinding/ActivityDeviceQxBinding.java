/*
 * Declares eighteen typed view references for the activity_device_qx layout, plus the static
 * factories that create the binding. They include an EcgSurfaceView1, a WaveView1, two Spinners,
 * ten TextViews and a Button. Inflate overloads pass the layout id to the parent's inflateInternal
 * and bind overloads pass it to the parent's bind, while overloads without a component use
 * DataBindingUtil's default. A subclass must call the protected constructor with already resolved
 * views, and the constructor sets every field once.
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

public abstract class ActivityDeviceQxBinding extends ViewDataBinding {

    /**
     * Typed as EcgSurfaceView1, so only a view of that class fits the slot the subclass casts into
     * this field.
     */
    @NonNull
    public final com.brabenia.ecg.view.widget.EcgSurfaceView1 activeViewEcg;

    @NonNull
    public final android.widget.Button btnNext;

    @NonNull
    public final android.widget.ImageView ivLeft;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat lllt;

    @NonNull
    public final android.widget.RelativeLayout rl;

    @NonNull
    public final android.widget.Spinner spSpeed;

    @NonNull
    public final android.widget.Spinner spYaxis;

    @NonNull
    public final android.widget.TextView tv1;

    @NonNull
    public final android.widget.TextView tv121;

    @NonNull
    public final android.widget.TextView tv3;

    @NonNull
    public final android.widget.TextView tv30;

    @NonNull
    public final android.widget.TextView tv4;

    @NonNull
    public final android.widget.TextView tv5;

    @NonNull
    public final android.widget.TextView tv6;

    @NonNull
    public final android.widget.TextView tv66;

    @NonNull
    public final android.widget.TextView tvHr;

    @NonNull
    public final android.widget.TextView tvv;

    @NonNull
    public final com.brabenia.ecg.view.widget.WaveView1 wv;

    /**
     * Argument order must match what the subclass passes. Ten TextViews share one type, so
     * swapping tv121 and tv30 would compile but bind each field to the other view.
     */
    protected ActivityDeviceQxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brabenia.ecg.view.widget.EcgSurfaceView1 activeViewEcg
        , android.widget.Button btnNext
        , android.widget.ImageView ivLeft
        , androidx.appcompat.widget.LinearLayoutCompat lllt
        , android.widget.RelativeLayout rl
        , android.widget.Spinner spSpeed
        , android.widget.Spinner spYaxis
        , android.widget.TextView tv1
        , android.widget.TextView tv121
        , android.widget.TextView tv3
        , android.widget.TextView tv30
        , android.widget.TextView tv4
        , android.widget.TextView tv5
        , android.widget.TextView tv6
        , android.widget.TextView tv66
        , android.widget.TextView tvHr
        , android.widget.TextView tvv
        , com.brabenia.ecg.view.widget.WaveView1 wv
    ) {
        // The parent gets the component, the root and the count of observed local fields before
        // the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeViewEcg = activeViewEcg;
        this.btnNext = btnNext;
        this.ivLeft = ivLeft;
        this.lllt = lllt;
        this.rl = rl;
        this.spSpeed = spSpeed;
        this.spYaxis = spYaxis;
        this.tv1 = tv1;
        this.tv121 = tv121;
        this.tv3 = tv3;
        this.tv30 = tv30;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv66 = tv66;
        this.tvHr = tvHr;
        this.tvv = tvv;
        this.wv = wv;
    }

    @NonNull
    public static ActivityDeviceQxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. With attachToRoot true the inflated root is added to
        // root; otherwise root only guides the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceQxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDeviceQxBinding)inflateInternal(inflater, R.layout.activity_device_qx, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceQxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceQxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned root is detached and the caller
        // must place it.
        return (ActivityDeviceQxBinding)inflateInternal(inflater, R.layout.activity_device_qx, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceQxBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_device_qx, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceQxBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the binding found for the view is an ActivityDeviceQxBinding.
        return (ActivityDeviceQxBinding)bind(bindingComponent, view, R.layout.activity_device_qx);
    }
}
