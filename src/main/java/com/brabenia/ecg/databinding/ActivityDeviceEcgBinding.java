/*
 * Declares sixteen typed view references for the activity_device_ecg layout, along with static
 * factories that create the binding. They include an EcgSurfaceView, a WaveView, two Spinners,
 * eight TextViews and a Button. Each inflate overload passes the layout id to the parent's
 * inflateInternal, and each bind overload passes it to the parent's bind. The overloads that lack
 * a component fall back to DataBindingUtil's default. A subclass must call the protected
 * constructor with the resolved views, and the constructor sets every field once.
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

public abstract class ActivityDeviceEcgBinding extends ViewDataBinding {

    @NonNull
    public final com.brabenia.ecg.view.widget.EcgSurfaceView activeViewEcg;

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
    public final android.widget.TextView tv2;

    @NonNull
    public final android.widget.TextView tv3;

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
    public final com.obnedor.waveview.WaveView wv;

    /**
     * The subclass must pass views in exactly this order. The eight TextView arguments share one
     * type, so a misordered call compiles yet leaves, for example, tvHr pointing at the view meant
     * for tv66.
     */
    protected ActivityDeviceEcgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brabenia.ecg.view.widget.EcgSurfaceView activeViewEcg
        , android.widget.Button btnNext
        , android.widget.ImageView ivLeft
        , androidx.appcompat.widget.LinearLayoutCompat lllt
        , android.widget.RelativeLayout rl
        , android.widget.Spinner spSpeed
        , android.widget.Spinner spYaxis
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tv3
        , android.widget.TextView tv4
        , android.widget.TextView tv5
        , android.widget.TextView tv6
        , android.widget.TextView tv66
        , android.widget.TextView tvHr
        , com.obnedor.waveview.WaveView wv
    ) {
        // The parent receives the component, the root and the count of observed local fields
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeViewEcg = activeViewEcg;
        this.btnNext = btnNext;
        this.ivLeft = ivLeft;
        this.lllt = lllt;
        this.rl = rl;
        this.spSpeed = spSpeed;
        this.spYaxis = spYaxis;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv66 = tv66;
        this.tvHr = tvHr;
        this.wv = wv;
    }

    @NonNull
    public static ActivityDeviceEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one. With attachToRoot true, the
        // inflated root is added to the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDeviceEcgBinding)inflateInternal(inflater, R.layout.activity_device_ecg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceEcgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the root comes back detached and the caller adds
        // it to a container.
        return (ActivityDeviceEcgBinding)inflateInternal(inflater, R.layout.activity_device_ecg, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceEcgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceEcgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the binding found for the view belongs to activity_device_ecg.
        return (ActivityDeviceEcgBinding)bind(bindingComponent, view, R.layout.activity_device_ecg);
    }
}
