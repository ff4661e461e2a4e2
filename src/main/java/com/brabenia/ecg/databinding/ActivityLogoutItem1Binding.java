/*
 * Typed access to the activity_logout_item1 layout's two TextViews, tv1 and tv2, stored in final
 * fields set by the protected constructor. The static inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.activity_logout_item1 and either a given component
 * or the default one. The bind overloads wrap a view inflated earlier, and both kinds return the
 * library's concrete binding cast to this type.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityLogoutItem1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  protected ActivityLogoutItem1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public static ActivityLogoutItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityLogoutItem1Binding>inflateInternal(inflater, R.layout.activity_logout_item1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoutItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the tree is created detached.
    return ViewDataBinding.<ActivityLogoutItem1Binding>inflateInternal(inflater, R.layout.activity_logout_item1, null, false, component);
  }

  public static ActivityLogoutItem1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutItem1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogoutItem1Binding)bind(component, view, R.layout.activity_logout_item1);
  }
}
