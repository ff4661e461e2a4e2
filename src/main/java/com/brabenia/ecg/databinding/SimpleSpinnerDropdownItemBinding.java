/*
 * Provides the ways to obtain a binding for R.layout.simple_spinner_dropdown_item, which exposes
 * that layout's TextView as tvSpinner. The inflate overloads create the item view and its binding,
 * while bind wraps an existing root. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, and only those reach
 * ViewDataBinding with the layout id.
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

public abstract class SimpleSpinnerDropdownItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSpinner;

  protected SimpleSpinnerDropdownItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpinner = tvSpinner;
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A caller with a parent can pass attachToRoot false to get the view sized for that parent
    // without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleSpinnerDropdownItemBinding>inflateInternal(inflater, R.layout.simple_spinner_dropdown_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container.
    return ViewDataBinding.<SimpleSpinnerDropdownItemBinding>inflateInternal(inflater, R.layout.simple_spinner_dropdown_item, null, false, component);
  }

  public static SimpleSpinnerDropdownItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleSpinnerDropdownItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, and the result is cast to this class.
    return (SimpleSpinnerDropdownItemBinding)bind(component, view, R.layout.simple_spinner_dropdown_item);
  }
}
