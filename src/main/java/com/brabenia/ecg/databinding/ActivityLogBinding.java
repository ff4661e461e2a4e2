/*
 * Gives callers typed access to the activity_log layout: three AppCompatButtons and a TextView,
 * held in final fields that a subclass fills through the protected constructor. Every static
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_log. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent() as the component. The caller receives
 * whichever concrete binding the library maps to that layout, cast to this type.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityLogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton clear;

  @NonNull
  public final AppCompatButton copy;

  @NonNull
  public final AppCompatButton crash;

  @NonNull
  public final TextView test;

  /**
   * The views arrive already cast, and a subclass must pass them in this parameter order whatever
   * their slot numbers are.
   */
  protected ActivityLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton clear, AppCompatButton copy, AppCompatButton crash, TextView test) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.copy = copy;
    this.crash = crash;
    this.test = test;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and its layout
    // params are not resolved against any container.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, null, false, component);
  }

  public static ActivityLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_log instead of inflating a new tree.
   */
  @Deprecated
  public static ActivityLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogBinding)bind(component, view, R.layout.activity_log);
  }
}
