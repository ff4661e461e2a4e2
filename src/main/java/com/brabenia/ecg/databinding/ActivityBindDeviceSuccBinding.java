/*
 * Abstract binding for activity_bind_device_succ with only two views, the next button and the back
 * icon. Both are final and are set once through the protected constructor. Every inflate and bind
 * overload resolves to ViewDataBinding with R.layout.activity_bind_device_succ. The overloads
 * without a component argument supply DataBindingUtil's default component.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityBindDeviceSuccBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivLeft;

  /**
   * btnNext comes before ivLeft, so a subclass must pass the views in that order.
   */
  protected ActivityBindDeviceSuccBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ImageView ivLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivLeft = ivLeft;
  }

  @NonNull
  public static ActivityBindDeviceSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindDeviceSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root; with false, a given root only supplies
    // the new layout's params.
    return ViewDataBinding.<ActivityBindDeviceSuccBinding>inflateInternal(inflater, R.layout.activity_bind_device_succ, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindDeviceSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindDeviceSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must place the root view itself.
    return ViewDataBinding.<ActivityBindDeviceSuccBinding>inflateInternal(inflater, R.layout.activity_bind_device_succ, null, false, component);
  }

  public static ActivityBindDeviceSuccBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindDeviceSuccBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated activity_bind_device_succ layout.
    return (ActivityBindDeviceSuccBinding)bind(component, view, R.layout.activity_bind_device_succ);
  }
}
