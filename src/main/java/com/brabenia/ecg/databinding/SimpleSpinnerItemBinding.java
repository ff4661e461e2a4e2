/*
 * Provides the ways to obtain a binding for R.layout.simple_spinner_item, which exposes that
 * layout's TextView as tvSpinner. The layout can be inflated with or without a parent, or a
 * binding can be attached to an existing root through bind. Every overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload,
 * which passes the fixed layout id to ViewDataBinding.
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

public abstract class SimpleSpinnerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSpinner;

  protected SimpleSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so it is assigned here after the base class is initialised and never
    // replaced.
    this.tvSpinner = tvSpinner;
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the root to the parent, while false uses the parent only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleSpinnerItemBinding>inflateInternal(inflater, R.layout.simple_spinner_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root.
    return ViewDataBinding.<SimpleSpinnerItemBinding>inflateInternal(inflater, R.layout.simple_spinner_item, null, false, component);
  }

  public static SimpleSpinnerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleSpinnerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of simple_spinner_item, because the result is cast to
    // this class.
    return (SimpleSpinnerItemBinding)bind(component, view, R.layout.simple_spinner_item);
  }
}
