/*
 * Exposes the views of the activity_info layout as public final fields and offers static factories
 * that either inflate that layout or wrap a view that is already inflated. Each factory ends in
 * the library's inflateInternal or bind, keyed by R.layout.activity_info, and casts the result to
 * this type. The concrete subclass then receives the views in this constructor's parameter order.
 * Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;
import com.brabenia.ecg.view.widget.MyEditTextAddress;

public abstract class ActivityInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnNext;

    /**
     * et1, etHeight and etWeight share the MyEditText10 type while et5 is a plain EditText.
     * Callers that need MyEditText10's own methods must go through these declared types.
     */
    @NonNull
    public final com.brabenia.ecg.view.widget.MyEditText10 et1;

    @NonNull
    public final MyEditTextAddress et11;

    @NonNull
    public final android.widget.EditText et5;

    @NonNull
    public final com.brabenia.ecg.view.widget.MyEditText10 etHeight;

    @NonNull
    public final com.brabenia.ecg.view.widget.MyEditText10 etWeight;

    @NonNull
    public final android.widget.ImageView ivLeft;

    @NonNull
    public final android.widget.ImageView ivRight;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llAge;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llContainer;

    @NonNull
    public final android.widget.RadioButton rb1;

    @NonNull
    public final android.widget.RadioButton rb2;

    @NonNull
    public final android.widget.RadioButton rbb1;

    @NonNull
    public final android.widget.RadioButton rbb2;

    @NonNull
    public final android.widget.RadioGroup rg;

    @NonNull
    public final android.widget.RadioGroup rgg;

    @NonNull
    public final android.widget.RelativeLayout rlExit;

    @NonNull
    public final android.widget.TextView tvAge;

    @NonNull
    public final android.widget.TextView tvsource;

    /**
     * Each view argument is stored unchanged in its final field. _localFieldCount goes to
     * ViewDataBinding, which sizes its per-field listener storage from it.
     */
    protected ActivityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , com.brabenia.ecg.view.widget.MyEditText10 et1
        , MyEditTextAddress et11
        , android.widget.EditText et5
        , com.brabenia.ecg.view.widget.MyEditText10 etHeight
        , com.brabenia.ecg.view.widget.MyEditText10 etWeight
        , android.widget.ImageView ivLeft
        , android.widget.ImageView ivRight
        , androidx.appcompat.widget.LinearLayoutCompat llAge
        , androidx.appcompat.widget.LinearLayoutCompat llContainer
        , android.widget.RadioButton rb1
        , android.widget.RadioButton rb2
        , android.widget.RadioButton rbb1
        , android.widget.RadioButton rbb2
        , android.widget.RadioGroup rg
        , android.widget.RadioGroup rgg
        , android.widget.RelativeLayout rlExit
        , android.widget.TextView tvAge
        , android.widget.TextView tvsource
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.et1 = et1;
        this.et11 = et11;
        this.et5 = et5;
        this.etHeight = etHeight;
        this.etWeight = etWeight;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llAge = llAge;
        this.llContainer = llContainer;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rbb1 = rbb1;
        this.rbb2 = rbb2;
        this.rg = rg;
        this.rgg = rgg;
        this.rlExit = rlExit;
        this.tvAge = tvAge;
        this.tvsource = tvsource;
    }

    /**
     * Inflates activity_info under root. With attachToRoot true the new views are added to root;
     * with false, root only supplies layout parameters and the views stay detached.
     */
    @NonNull
    public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the component straight to inflateInternal. The cast relies on R.layout.activity_info
     * resolving to a binding of this type.
     */
    @NonNull
    @Deprecated
    public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityInfoBinding)androidx.databinding.ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is neither attached nor
     * given a container's layout parameters.
     */
    @NonNull
    public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityInfoBinding)androidx.databinding.ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, null, false, component);
    }

    /**
     * Returns a binding for an existing view tree instead of inflating again. If the view already
     * carries a binding, the library returns that one rather than creating another.
     */
    public static ActivityInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInfoBinding)bind(component, view, R.layout.activity_info);
    }
}
