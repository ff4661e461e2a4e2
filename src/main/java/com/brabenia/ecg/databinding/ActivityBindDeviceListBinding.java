/*
 * Abstract binding for activity_bind_device_list that exposes eleven final views: two buttons, a
 * card, the back icon and seven text views. The subclass fills them once through the protected
 * constructor. Every static inflate and bind overload reaches ViewDataBinding with
 * R.layout.activity_bind_device_list, passing DataBindingUtil's default component when the caller
 * gives none.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityBindDeviceListBinding extends ViewDataBinding {
  /**
   * Fields are declared, and passed to the constructor, alphabetically rather than in index order:
   * btnNext is index 11 and btnNext1 is index 10 in the subclass's array.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnNext1;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvConn;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvUnBind;

  @NonNull
  public final TextView tvVersion;

  /**
   * The parameter order must match the casts in ActivityBindDeviceListBindingImpl, which passes 0
   * for _localFieldCount.
   */
  protected ActivityBindDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, Button btnNext1, CardView cv, ImageView ivLeft,
      TextView tvBattery, TextView tvConn, TextView tvDeviceName, TextView tvMac, TextView tvSync,
      TextView tvUnBind, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnNext1 = btnNext1;
    this.cv = cv;
    this.ivLeft = ivLeft;
    this.tvBattery = tvBattery;
    this.tvConn = tvConn;
    this.tvDeviceName = tvDeviceName;
    this.tvMac = tvMac;
    this.tvSync = tvSync;
    this.tvUnBind = tvUnBind;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityBindDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, nothing is
    // attached, and a given root only supplies layout params.
    return ViewDataBinding.<ActivityBindDeviceListBinding>inflateInternal(inflater, R.layout.activity_bind_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing.
    return ViewDataBinding.<ActivityBindDeviceListBinding>inflateInternal(inflater, R.layout.activity_bind_device_list, null, false, component);
  }

  public static ActivityBindDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated activity_bind_device_list layout.
    return (ActivityBindDeviceListBinding)bind(component, view, R.layout.activity_bind_device_list);
  }
}
