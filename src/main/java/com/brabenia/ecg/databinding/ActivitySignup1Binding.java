/*
 * Declares the typed handle for the activity_signup1 layout. It exposes two EditText fields,
 * tvYzm, the rlSignup RelativeLayout, the root LinearLayoutCompat, and a LoginViewModel variable.
 * The static inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that is already inflated; both use the default DataBindingComponent when none is
 * passed. Subclasses must supply setViewModel, while getViewModel reads the shared protected
 * field.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;
import com.brabenia.ecg.viewmodel.LoginViewModel;

public abstract class ActivitySignup1Binding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final RelativeLayout rlSignup;

  @NonNull
  public final TextView tvYzm;

  /**
   * Written by the subclass's setViewModel; it stays null until a model is set.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass has already found and cast these views, so each field is assigned once here and
   * never reassigned.
   */
  protected ActivitySignup1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etName, LinearLayoutCompat llContainer, RelativeLayout rlSignup,
      TextView tvYzm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etName = etName;
    this.llContainer = llContainer;
    this.rlSignup = rlSignup;
    this.tvYzm = tvYzm;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySignup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the new tree is added to root, and when
    // false root only supplies layout parameters.
    return ViewDataBinding.<ActivitySignup1Binding>inflateInternal(inflater, R.layout.activity_signup1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignup1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return ViewDataBinding.<ActivitySignup1Binding>inflateInternal(inflater, R.layout.activity_signup1, null, false, component);
  }

  public static ActivitySignup1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignup1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_signup1 tree.
    return (ActivitySignup1Binding)bind(component, view, R.layout.activity_signup1);
  }
}
