/*
 * Holds the single Button of fragment_first2 and provides static inflate and bind entry points.
 * Overloads without a component use DataBindingUtil's default component and delegate to the
 * overloads that pass the layout id. FragmentFirst2BindingImpl locates the Button and passes it to
 * the protected constructor, which assigns it once.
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

public abstract class FragmentFirst2Binding extends ViewDataBinding {
  @NonNull
  public final Button buttonFirst;

  protected FragmentFirst2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFirst = buttonFirst;
  }

  @NonNull
  public static FragmentFirst2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirst2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the new view joins root.
    return ViewDataBinding.<FragmentFirst2Binding>inflateInternal(inflater, R.layout.fragment_first2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirst2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirst2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, and the view is left unattached.
    return ViewDataBinding.<FragmentFirst2Binding>inflateInternal(inflater, R.layout.fragment_first2, null, false, component);
  }

  public static FragmentFirst2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirst2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding built for the view from this layout id.
    return (FragmentFirst2Binding)bind(component, view, R.layout.fragment_first2);
  }
}
