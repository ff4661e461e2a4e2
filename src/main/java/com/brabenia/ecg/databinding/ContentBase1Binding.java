/*
 * Binding for content_base1, which exposes no child views, so the binding carries only the root
 * view that ViewDataBinding keeps. The static overloads use the default component when none is
 * given, and pass this layout's id to inflateInternal or bind. The protected constructor only
 * forwards to the superclass.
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

public abstract class ContentBase1Binding extends ViewDataBinding {
  protected ContentBase1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContentBase1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBase1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<ContentBase1Binding>inflateInternal(inflater, R.layout.content_base1, root, attachToRoot, component);
  }

  @NonNull
  public static ContentBase1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBase1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created with no parent.
    return ViewDataBinding.<ContentBase1Binding>inflateInternal(inflater, R.layout.content_base1, null, false, component);
  }

  public static ContentBase1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentBase1Binding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by the layout id and then cast to this type.
    return (ContentBase1Binding)bind(component, view, R.layout.content_base1);
  }
}
