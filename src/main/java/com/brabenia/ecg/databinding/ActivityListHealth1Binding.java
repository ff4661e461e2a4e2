/*
 * Exposes the ImageView, ProgressBar and WebView with ids in activity_list_health1 as public final
 * fields. It creates the binding either by inflating that layout or by wrapping a tree that is
 * already inflated. Every factory finishes in a library call keyed by
 * R.layout.activity_list_health1 and casts the result to this type. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityListHealth1Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivLeft;

    @NonNull
    public final android.widget.ProgressBar pb;

    @NonNull
    public final android.webkit.WebView webview;

    /**
     * Subclasses supply the views already cast. Because the fields are final, each view is stored
     * once and never reassigned.
     */
    protected ActivityListHealth1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivLeft
        , android.widget.ProgressBar pb
        , android.webkit.WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.pb = pb;
        this.webview = webview;
    }

    /**
     * When attachToRoot is true and root is non-null, the new views are added to root before the
     * binding is returned.
     */
    @NonNull
    public static ActivityListHealth1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListHealth1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityListHealth1Binding)androidx.databinding.ViewDataBinding.<ActivityListHealth1Binding>inflateInternal(inflater, R.layout.activity_list_health1, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityListHealth1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListHealth1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityListHealth1Binding)androidx.databinding.ViewDataBinding.<ActivityListHealth1Binding>inflateInternal(inflater, R.layout.activity_list_health1, null, false, component);
    }

    /**
     * Does not inflate. It looks up or creates the binding for views already in place under
     * R.layout.activity_list_health1.
     */
    public static ActivityListHealth1Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityListHealth1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityListHealth1Binding)bind(component, view, R.layout.activity_list_health1);
    }
}
