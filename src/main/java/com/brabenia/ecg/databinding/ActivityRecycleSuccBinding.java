/*
 * Typed access to the activity_recycle_succ layout: a Button btnNext, an ImageView ivLeft and a
 * TextView tvStatus1, as final fields assigned by the protected constructor. All static factories
 * end in ViewDataBinding.inflateInternal or bind with R.layout.activity_recycle_succ. The
 * overloads lacking a component pass DataBindingUtil.getDefaultComponent(), and the result is cast
 * back to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityRecycleSuccBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvStatus1;

  /**
   * Views are taken in field order btnNext, ivLeft, tvStatus1, so a subclass must cast its slots
   * into this order even when its slot numbers differ.
   */
  protected ActivityRecycleSuccBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ImageView ivLeft, TextView tvStatus1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivLeft = ivLeft;
    this.tvStatus1 = tvStatus1;
  }

  @NonNull
  public static ActivityRecycleSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecycleSuccBinding>inflateInternal(inflater, R.layout.activity_recycle_succ, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecycleSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree is returned unattached.
    return ViewDataBinding.<ActivityRecycleSuccBinding>inflateInternal(inflater, R.layout.activity_recycle_succ, null, false, component);
  }

  public static ActivityRecycleSuccBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing activity_recycle_succ tree with the supplied component instead of inflating.
   */
  @Deprecated
  public static ActivityRecycleSuccBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecycleSuccBinding)bind(component, view, R.layout.activity_recycle_succ);
  }
}
