/*
 * Gives typed access to the view_one layout. The rl3 field holds its RelativeLayout, and the
 * static inflate and bind methods create a binding or attach one through the data binding runtime.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one. Both paths therefore end in the same inflateInternal or bind
 * call.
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

public abstract class ViewOneBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rl3;

  protected ViewOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rl3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rl3 = rl3;
  }

  @NonNull
  public static ViewOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's meaning: when it is true and root is non-null, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOneBinding>inflateInternal(inflater, R.layout.view_one, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned binding's root view is not attached
    // to any ViewGroup.
    return ViewDataBinding.<ViewOneBinding>inflateInternal(inflater, R.layout.view_one, null, false, component);
  }

  public static ViewOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_one layout, since the layout id passed here decides
    // which binding the runtime builds for the cast.
    return (ViewOneBinding)bind(component, view, R.layout.view_one);
  }
}
