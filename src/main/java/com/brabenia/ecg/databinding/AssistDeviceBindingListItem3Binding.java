/*
 * Holds typed references to the image and text view of the assist_device_binding_list_item3
 * layout. It offers factories that inflate the layout or wrap an existing instance of it. All
 * overloads call the library's inflateInternal or bind with
 * R.layout.assist_device_binding_list_item3, and the short forms use DataBindingUtil's default
 * component. The root view has no field. A concrete subclass assigns the two final fields once.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class AssistDeviceBindingListItem3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tv;

  /**
   * Receives the image first and the text view second. The subclass passes its scanned slots in
   * this same order.
   */
  protected AssistDeviceBindingListItem3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView img, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.tv = tv;
  }

  @NonNull
  public static AssistDeviceBindingListItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssistDeviceBindingListItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached only when attachToRoot is true; otherwise root only provides layout
    // params.
    return ViewDataBinding.<AssistDeviceBindingListItem3Binding>inflateInternal(inflater, R.layout.assist_device_binding_list_item3, root, attachToRoot, component);
  }

  @NonNull
  public static AssistDeviceBindingListItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssistDeviceBindingListItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the item is inflated detached with no parent layout
    // params.
    return ViewDataBinding.<AssistDeviceBindingListItem3Binding>inflateInternal(inflater, R.layout.assist_device_binding_list_item3, null, false, component);
  }

  public static AssistDeviceBindingListItem3Binding bind(@NonNull View view) {
    // Wraps a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssistDeviceBindingListItem3Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated
    // assist_device_binding_list_item3 layout.
    return (AssistDeviceBindingListItem3Binding)bind(component, view, R.layout.assist_device_binding_list_item3);
  }
}
