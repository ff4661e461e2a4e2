/*
 * Provides the ways to obtain a binding for R.layout.fragment_second, which exposes that layout's
 * Button as buttonSecond. The inflate overloads create the views and the binding in one step,
 * while bind wraps a root that was already inflated. Every overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to the deprecated overload that does the work.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class FragmentSecondBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSecond;

  protected FragmentSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSecond = buttonSecond;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSecondBinding>inflateInternal(inflater, R.layout.fragment_second, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, with no parent layout
    // params.
    return ViewDataBinding.<FragmentSecondBinding>inflateInternal(inflater, R.layout.fragment_second, null, false, component);
  }

  public static FragmentSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by layout id and narrowed to this class, so the view must be this
    // layout's root.
    return (FragmentSecondBinding)bind(component, view, R.layout.fragment_second);
  }
}
