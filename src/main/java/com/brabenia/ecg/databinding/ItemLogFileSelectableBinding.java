/*
 * Provides the ways to obtain a binding for R.layout.item_log_file_selectable. A caller can
 * inflate the layout into an optional parent, or attach a binding to an existing root through
 * bind. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and call
 * the deprecated overloads, which pass the fixed layout id to ViewDataBinding. The layout exposes
 * no view fields.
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

public abstract class ItemLogFileSelectableBinding extends ViewDataBinding {
  protected ItemLogFileSelectableBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLogFileSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to the given parent, while false uses the parent only
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogFileSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLogFileSelectableBinding>inflateInternal(inflater, R.layout.item_log_file_selectable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLogFileSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogFileSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent, so the caller owns attaching the returned root.
    return ViewDataBinding.<ItemLogFileSelectableBinding>inflateInternal(inflater, R.layout.item_log_file_selectable, null, false, component);
  }

  public static ItemLogFileSelectableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogFileSelectableBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes by this layout id, and the cast assumes the binding found is of this type.
    return (ItemLogFileSelectableBinding)bind(component, view, R.layout.item_log_file_selectable);
  }
}
