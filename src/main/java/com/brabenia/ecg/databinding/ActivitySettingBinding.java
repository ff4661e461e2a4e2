/*
 * Typed access to the activity_setting layout's nine views: a Button, five CardViews, an
 * ImageView, a LinearLayoutCompat and a TextView, each kept in a final field set by the protected
 * constructor. The static inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_setting, either with a parent and attach flag or detached. The bind overloads
 * wrap an existing tree, and those without a component use DataBindingUtil.getDefaultComponent().
 * A caller gets the library's concrete binding for the layout, cast to this type.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView cvv1v11;

  @NonNull
  public final CardView cvv2;

  @NonNull
  public final CardView cvv22;

  @NonNull
  public final CardView cvv222;

  @NonNull
  public final CardView cvv2222;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final TextView tvv;

  /**
   * The nine views are assigned in parameter order. Five of them share the CardView type, so
   * swapping two in a subclass call would still compile yet put the wrong card in a field.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, CardView cvv1v11, CardView cvv2, CardView cvv22, CardView cvv222,
      CardView cvv2222, ImageView ivLeft, LinearLayoutCompat llContainer, TextView tvv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cvv1v11 = cvv1v11;
    this.cvv2 = cvv2;
    this.cvv22 = cvv22;
    this.cvv222 = cvv222;
    this.cvv2222 = cvv2222;
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
    this.tvv = tvv;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout params.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Use this on a view already inflated from activity_setting; no new views are created.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
