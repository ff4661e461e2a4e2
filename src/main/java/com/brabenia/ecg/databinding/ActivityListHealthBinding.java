/*
 * Exposes two id-bearing views of the activity_list_health layout as final fields: the ImageView
 * ivLeft and the ListView listView1. Unlike some sibling bindings, it has no field for the root. A
 * concrete subclass finds the views and passes them to the protected constructor. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_list_health, using DataBindingUtil's default component unless one is
 * given.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityListHealthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ListView listView1;

  protected ActivityListHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ListView listView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.listView1 = listView1;
  }

  @NonNull
  public static ActivityListHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot chooses between adding the view to root and only
    // borrowing its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListHealthBinding>inflateInternal(inflater, R.layout.activity_list_health, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListHealthBinding>inflateInternal(inflater, R.layout.activity_list_health, null, false, component);
  }

  public static ActivityListHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListHealthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_list_health.
    return (ActivityListHealthBinding)bind(component, view, R.layout.activity_list_health);
  }
}
