/*
 * Exposes the id-bearing views of the activity_feedbackt layout as final fields: a Button, an
 * ImageView and the root LinearLayoutCompat. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind, both with
 * R.layout.activity_feedbackt. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(). The object returned is a concrete subclass whose
 * constructor finds the views and passes them to the protected constructor here.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityFeedbacktBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat llContainer;

  /**
   * Only subclasses call this, passing views already found in the inflated tree in the order of
   * the parameters.
   */
  protected ActivityFeedbacktBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ImageView ivLeft, LinearLayoutCompat llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
  }

  @NonNull
  public static ActivityFeedbacktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot decides whether the inflated view is added to root or
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbacktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbacktBinding>inflateInternal(inflater, R.layout.activity_feedbackt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbacktBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbacktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbacktBinding>inflateInternal(inflater, R.layout.activity_feedbackt, null, false, component);
  }

  public static ActivityFeedbacktBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbacktBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_feedbackt.
    return (ActivityFeedbacktBinding)bind(component, view, R.layout.activity_feedbackt);
  }
}
