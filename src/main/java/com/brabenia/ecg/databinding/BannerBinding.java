/*
 * Holds the Button, the LinearLayout and two TextViews of the banner layout, and provides static
 * ways to inflate or bind it. Overloads without a component obtain DataBindingUtil's default
 * component. They forward to the overloads that pass the layout id to inflateInternal or to
 * ViewDataBinding.bind. BannerBindingImpl builds the instance and fills the fields through the
 * protected constructor.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnP;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * ll is the layout's root view (bindings[0] in BannerBindingImpl); the other three fields are
   * children located by id.
   */
  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnP,
      LinearLayout ll, TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnP = btnP;
    this.ll = ll;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.banner, root, attachToRoot, component);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.banner, null, false, component);
  }

  public static BannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that is built for the view, and the result is cast to this
    // type.
    return (BannerBinding)bind(component, view, R.layout.banner);
  }
}
