/*
 * Base binding for tv_corner_copy, a layout with no views held by id. It therefore declares no
 * fields and only forwards the local field count. Its inflate overloads fall back to
 * DataBindingUtil's default component and inflate R.layout.tv_corner_copy through inflateInternal.
 * bind attaches a binding to a view inflated from that layout.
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

public abstract class TvCornerCopyBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected TvCornerCopyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TvCornerCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvCornerCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvCornerCopyBinding>inflateInternal(inflater, R.layout.tv_corner_copy, root, attachToRoot, component);
  }

  @NonNull
  public static TvCornerCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvCornerCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, which the caller adds to a container.
    return ViewDataBinding.<TvCornerCopyBinding>inflateInternal(inflater, R.layout.tv_corner_copy, null, false, component);
  }

  public static TvCornerCopyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvCornerCopyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that must come from tv_corner_copy.
    return (TvCornerCopyBinding)bind(component, view, R.layout.tv_corner_copy);
  }
}
