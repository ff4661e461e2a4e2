/*
 * Exposes the id-bearing views of the activity_list_report1 layout as final fields: the ImageView
 * ivLeft, the ListView listView1 and four TextViews tv2, tv3, tv5 and tv6. There is no field for
 * the root. A concrete subclass finds these views and hands them to the protected constructor. The
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_list_report1, using DataBindingUtil's default component unless one is
 * passed.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityListReport1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * The four TextViews share a type and follow field order (tv2, tv3, tv5, tv6), which differs
   * from their order in the layout. Passing two of them swapped compiles and silently exchanges
   * the fields.
   */
  protected ActivityListReport1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ListView listView1, TextView tv2, TextView tv3, TextView tv5,
      TextView tv6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.listView1 = listView1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @NonNull
  public static ActivityListReport1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListReport1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListReport1Binding>inflateInternal(inflater, R.layout.activity_list_report1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListReport1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListReport1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return ViewDataBinding.<ActivityListReport1Binding>inflateInternal(inflater, R.layout.activity_list_report1, null, false, component);
  }

  public static ActivityListReport1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListReport1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_list_report1.
    return (ActivityListReport1Binding)bind(component, view, R.layout.activity_list_report1);
  }
}
