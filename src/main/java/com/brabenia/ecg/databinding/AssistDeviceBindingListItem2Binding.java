/*
 * Holds typed references to four text views in the assist_device_binding_list_item2 layout. It
 * offers factories that either inflate that layout or wrap an already inflated one. Every overload
 * passes R.layout.assist_device_binding_list_item2 to the library's inflateInternal or bind, and
 * the shorter ones supply DataBindingUtil's default component. The root view gets no field. The
 * library builds a concrete subclass that assigns these final fields once.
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

public abstract class AssistDeviceBindingListItem2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv4;

  /**
   * The text view whose id is tvValue, with its content left for callers to set.
   */
  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvtip;

  /**
   * The parameter order tv0, tv4, tvValue, tvtip is what the subclass follows, even though the
   * views sit in different slots.
   */
  protected AssistDeviceBindingListItem2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tv0, TextView tv4, TextView tvValue, TextView tvtip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv0 = tv0;
    this.tv4 = tv4;
    this.tvValue = tvValue;
    this.tvtip = tvtip;
  }

  @NonNull
  public static AssistDeviceBindingListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssistDeviceBindingListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root takes the view as a child only when attachToRoot is true; otherwise it only contributes
    // layout params.
    return ViewDataBinding.<AssistDeviceBindingListItem2Binding>inflateInternal(inflater, R.layout.assist_device_binding_list_item2, root, attachToRoot, component);
  }

  @NonNull
  public static AssistDeviceBindingListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssistDeviceBindingListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false, so no parent layout params are applied.
    return ViewDataBinding.<AssistDeviceBindingListItem2Binding>inflateInternal(inflater, R.layout.assist_device_binding_list_item2, null, false, component);
  }

  public static AssistDeviceBindingListItem2Binding bind(@NonNull View view) {
    // Wraps a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssistDeviceBindingListItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must be the root of an inflated assist_device_binding_list_item2
    // layout.
    return (AssistDeviceBindingListItem2Binding)bind(component, view, R.layout.assist_device_binding_list_item2);
  }
}
