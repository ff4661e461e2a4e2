/*
 * Holds final references to the views of the activity_health_screening layout, including the
 * custom MyEditText10 and EcgSurfaceView1 widgets, and offers static factories to create or attach
 * it. The constructor is the only place the fields are set. Inflate overloads go through
 * inflateInternal with the layout id, and bind overloads wrap an existing view. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;
import com.brabenia.ecg.view.widget.EcgSurfaceView1;
import com.brabenia.ecg.view.widget.MyEditText10;

public abstract class ActivityHealthScreeningBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSelect;

  @NonNull
  public final Button btnStart;

  /**
   * Typed as MyEditText10 rather than EditText, so the view with this id must be that widget, or
   * the subclass's cast fails.
   */
  @NonNull
  public final MyEditText10 etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayoutCompat llAge;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rg;

  /**
   * Typed as the app's own EcgSurfaceView1, so callers reach its methods directly without casting.
   */
  @NonNull
  public final EcgSurfaceView1 svEcg;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvSerial;

  /**
   * The parameter order is the contract subclasses must follow. Each view is stored unchanged, and
   * no field can be reassigned after this.
   */
  protected ActivityHealthScreeningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSelect, Button btnStart, MyEditText10 etName, EditText etPhone,
      ImageView ivLeft, ImageView ivRight, LinearLayoutCompat llAge, LinearLayoutCompat llContainer,
      RadioButton rb1, RadioButton rb2, RadioGroup rg, EcgSurfaceView1 svEcg, TextView tvBattery,
      TextView tvBirthday, TextView tvSerial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.btnStart = btnStart;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llAge = llAge;
    this.llContainer = llContainer;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.svEcg = svEcg;
    this.tvBattery = tvBattery;
    this.tvBirthday = tvBirthday;
    this.tvSerial = tvSerial;
  }

  @NonNull
  public static ActivityHealthScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and lets the deprecated overload do the work. attachToParent
    // decides whether the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthScreeningBinding>inflateInternal(inflater, R.layout.activity_health_screening, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityHealthScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root is detached and takes no
    // layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthScreeningBinding>inflateInternal(inflater, R.layout.activity_health_screening, null, false, component);
  }

  public static ActivityHealthScreeningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthScreeningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id naming activity_health_screening, so the view passed in
    // must be the root of that layout.
    return (ActivityHealthScreeningBinding)bind(component, view, R.layout.activity_health_screening);
  }
}
