/*
 * Gives typed access to the four id-bearing views of activity_list_alert and provides the static
 * ways to create that binding. The inflate overloads build the layout through inflateInternal, and
 * the bind overloads attach to a view tree that is already inflated. Overloads without a component
 * use DataBindingUtil.getDefaultComponent.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityListAlertBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivLeft;

    @NonNull
    public final android.widget.ListView listView1;

    @NonNull
    public final android.widget.RelativeLayout rl;

    @NonNull
    public final android.widget.TextView tvSettings;

    /**
     * Receives views the subclass has already found and cast, and keeps them for the lifetime of
     * the binding.
     */
    protected ActivityListAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivLeft
        , android.widget.ListView listView1
        , android.widget.RelativeLayout rl
        , android.widget.TextView tvSettings
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.listView1 = listView1;
        this.rl = rl;
        this.tvSettings = tvSettings;
    }

    /**
     * With attachToRoot true, the binding's root is also added to root as a child.
     */
    @NonNull
    public static ActivityListAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityListAlertBinding)androidx.databinding.ViewDataBinding.<ActivityListAlertBinding>inflateInternal(inflater, R.layout.activity_list_alert, root, attachToRoot, component);
    }

    /**
     * Behaves like passing a null parent and attachToRoot false.
     */
    @NonNull
    public static ActivityListAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityListAlertBinding)androidx.databinding.ViewDataBinding.<ActivityListAlertBinding>inflateInternal(inflater, R.layout.activity_list_alert, null, false, component);
    }

    /**
     * Use this when the layout was inflated elsewhere, for instance by setContentView. The view is
     * expected to come from activity_list_alert.
     */
    public static ActivityListAlertBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityListAlertBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityListAlertBinding)bind(component, view, R.layout.activity_list_alert);
    }
}
