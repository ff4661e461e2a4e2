/*
 * Holds typed references to ten views of the assist_device_binding_list_item1 layout: a button,
 * two LinearLayoutCompat groups and seven text views. It supplies factories that inflate that
 * layout or wrap an existing instance of it. All overloads call the library's inflateInternal or
 * bind with R.layout.assist_device_binding_list_item1, and the short forms supply
 * DataBindingUtil's default component. The root view has no field here. A concrete subclass fills
 * the final fields once in its constructor.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class AssistDeviceBindingListItem1Binding extends ViewDataBinding {
  @NonNull
  public final Button btn1;

  /**
   * A view group exposed as a whole, so callers can act on it together with the text views it
   * contains.
   */
  @NonNull
  public final LinearLayoutCompat ll55;

  @NonNull
  public final LinearLayoutCompat ll66;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv51;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv61;

  /**
   * Takes the ten views in this fixed order, which the subclass matches when casting its scanned
   * slots. The fields never change afterward.
   */
  protected AssistDeviceBindingListItem1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btn1, LinearLayoutCompat ll55, LinearLayoutCompat ll66,
      TextView tv0, TextView tv1, TextView tv4, TextView tv5, TextView tv51, TextView tv6,
      TextView tv61) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.ll55 = ll55;
    this.ll66 = ll66;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv51 = tv51;
    this.tv6 = tv6;
    this.tv61 = tv61;
  }

  @NonNull
  public static AssistDeviceBindingListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which stays null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssistDeviceBindingListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root becomes the parent only when attachToRoot is true; otherwise it only supplies layout
    // params for the inflated view.
    return ViewDataBinding.<AssistDeviceBindingListItem1Binding>inflateInternal(inflater, R.layout.assist_device_binding_list_item1, root, attachToRoot, component);
  }

  @NonNull
  public static AssistDeviceBindingListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssistDeviceBindingListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without a parent or parent layout
    // params.
    return ViewDataBinding.<AssistDeviceBindingListItem1Binding>inflateInternal(inflater, R.layout.assist_device_binding_list_item1, null, false, component);
  }

  public static AssistDeviceBindingListItem1Binding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssistDeviceBindingListItem1Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated
    // assist_device_binding_list_item1 layout.
    return (AssistDeviceBindingListItem1Binding)bind(component, view, R.layout.assist_device_binding_list_item1);
  }
}
