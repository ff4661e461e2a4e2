/*
 * Typed access to the activity_logout_item layout, exposing one RelativeLayout named rl that
 * subclasses supply through the protected constructor. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.activity_logout_item, either with a parent and
 * attach flag or detached. The bind overloads wrap an existing tree. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityLogoutItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rl;

  protected ActivityLogoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rl = rl;
  }

  @NonNull
  public static ActivityLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets callers avoid the deprecated component overload at the call site.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutItemBinding>inflateInternal(inflater, R.layout.activity_logout_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutItemBinding>inflateInternal(inflater, R.layout.activity_logout_item, null, false, component);
  }

  /**
   * Use this on a view already inflated from activity_logout_item; no new views are created.
   */
  public static ActivityLogoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogoutItemBinding)bind(component, view, R.layout.activity_logout_item);
  }
}
