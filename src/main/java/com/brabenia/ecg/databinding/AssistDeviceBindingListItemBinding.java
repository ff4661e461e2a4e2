/*
 * Holds the CheckBox and two TextViews of the assist_device_binding_list_item layout as final
 * fields, and offers static ways to inflate or bind that layout. The inflate overloads without a
 * component fetch DataBindingUtil's default component. They then forward to the overloads that
 * pass this layout's id to inflateInternal. The bind overloads follow the same chain for a view
 * that is already inflated. AssistDeviceBindingListItemBindingImpl builds the concrete instance
 * and fills the three fields once through the protected constructor.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class AssistDeviceBindingListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvValue;

  /**
   * Receives views that have already been located, and passes the local field count to the
   * superclass unchanged.
   */
  protected AssistDeviceBindingListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox1, TextView tvSn, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox1 = checkBox1;
    this.tvSn = tvSn;
    this.tvValue = tvValue;
  }

  @NonNull
  public static AssistDeviceBindingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssistDeviceBindingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the new view is not added to root; root then only supplies
    // layout parameters.
    return ViewDataBinding.<AssistDeviceBindingListItemBinding>inflateInternal(inflater, R.layout.assist_device_binding_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AssistDeviceBindingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssistDeviceBindingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and the caller must attach it.
    return ViewDataBinding.<AssistDeviceBindingListItemBinding>inflateInternal(inflater, R.layout.assist_device_binding_list_item, null, false, component);
  }

  public static AssistDeviceBindingListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssistDeviceBindingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (AssistDeviceBindingListItemBinding)bind(component, view, R.layout.assist_device_binding_list_item);
  }
}
