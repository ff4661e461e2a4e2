/*
 * Exposes the id-bearing views of the activity_list_report layout as final fields: the ImageView
 * ivLeft, a MagicIndicator and a ViewPager. A concrete subclass finds these views in the inflated
 * tree and passes them to the protected constructor; the class itself attaches no behaviour to
 * them. The inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_list_report, falling back to DataBindingUtil's
 * default component.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brabenia.ecg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityListReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each argument becomes the field of the same name. The three have distinct types, so the
   * compiler rejects a swapped order.
   */
  protected ActivityListReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityListReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot decides whether the view is added to root or root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListReportBinding>inflateInternal(inflater, R.layout.activity_list_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListReportBinding>inflateInternal(inflater, R.layout.activity_list_report, null, false, component);
  }

  public static ActivityListReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_list_report.
    return (ActivityListReportBinding)bind(component, view, R.layout.activity_list_report);
  }
}
