/*
 * Provides the ways to obtain a binding for R.layout.fragment_query. The inflate overloads build
 * the view tree and its binding together, while bind attaches a binding to a root view that
 * already exists. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, and only that twin
 * calls into ViewDataBinding. The layout exposes no view fields.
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

public abstract class FragmentQueryBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to the base class, where it sizes the table of observed
   * fields.
   */
  protected FragmentQueryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQueryBinding>inflateInternal(inflater, R.layout.fragment_query, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, and the caller
    // must place it in the hierarchy.
    return ViewDataBinding.<FragmentQueryBinding>inflateInternal(inflater, R.layout.fragment_query, null, false, component);
  }

  public static FragmentQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class resolves the binding by layout id, and the cast assumes that id yields this
    // type.
    return (FragmentQueryBinding)bind(component, view, R.layout.fragment_query);
  }
}
