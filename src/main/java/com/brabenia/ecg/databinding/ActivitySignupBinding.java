/*
 * Declares the typed handle for the activity_signup layout. Beside etCode, etName, tvYzm, rlSignup
 * and the root llContainer, it adds the rbRegisterClause CheckBox and the txRegisterClause2
 * TextView, plus a LoginViewModel variable. Static inflate overloads build the tree from
 * R.layout.activity_signup, and bind wraps a tree that is already inflated. The overloads that
 * omit the component use the default DataBindingComponent. A subclass assigns every final field
 * once through the protected constructor and implements setViewModel, while getViewModel reads the
 * shared field.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayoutCompat llContainer;

  /**
   * Bound from the layout id rb_register_clause; the field name is the id in camel case.
   */
  @NonNull
  public final CheckBox rbRegisterClause;

  @NonNull
  public final RelativeLayout rlSignup;

  @NonNull
  public final TextView tvYzm;

  /**
   * Bound from the layout id tx_register_clause2.
   */
  @NonNull
  public final TextView txRegisterClause2;

  /**
   * Holds the model last given to the subclass's setViewModel, or null before any call.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Parameters come in alphabetical field order, and the subclass must pass the views in exactly
   * this order.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etName, LinearLayoutCompat llContainer, CheckBox rbRegisterClause,
      RelativeLayout rlSignup, TextView tvYzm, TextView txRegisterClause2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etName = etName;
    this.llContainer = llContainer;
    this.rbRegisterClause = rbRegisterClause;
    this.rlSignup = rlSignup;
    this.tvYzm = tvYzm;
    this.txRegisterClause2 = txRegisterClause2;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only takes its layout
    // parameters from root.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters on the root of activity_signup stay unresolved.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  public static ActivitySignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, which assumes view is the root of an activity_signup tree.
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
