/*
 * Typed entry point for the activity_log_view layout that exposes no child views, only the root
 * held by ViewDataBinding. Its inflate and bind factories differ only in whether a parent and
 * attach flag are given and whether DataBindingUtil's default component is supplied. All of them
 * resolve through the library with R.layout.activity_log_view.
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

public abstract class ActivityLogViewBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; with no view fields, a subclass passes nothing beyond the
   * component, root and field count.
   */
  protected ActivityLogViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogViewBinding>inflateInternal(inflater, R.layout.activity_log_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogViewBinding>inflateInternal(inflater, R.layout.activity_log_view, null, false, component);
  }

  /**
   * Reuses an existing view from this layout instead of inflating; the cast assumes the library
   * returns this type for activity_log_view.
   */
  public static ActivityLogViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogViewBinding)bind(component, view, R.layout.activity_log_view);
  }
}
