/*
 * Base binding for view_one1, exposing the ListView listView1 and static factories. The inflate
 * overloads without a component pass DataBindingUtil's default one and inflate R.layout.view_one1
 * through inflateInternal. bind wraps an already inflated view of that layout, and the subclass
 * supplies the ListView mapped from id listView1.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ViewOne1Binding extends ViewDataBinding {
  @NonNull
  public final ListView listView1;

  protected ViewOne1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView1 = listView1;
  }

  @NonNull
  public static ViewOne1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOne1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<ViewOne1Binding>inflateInternal(inflater, R.layout.view_one1, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOne1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOne1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller places the returned root.
    return ViewDataBinding.<ViewOne1Binding>inflateInternal(inflater, R.layout.view_one1, null, false, component);
  }

  public static ViewOne1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOne1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a view_one1 inflation for this cast.
    return (ViewOne1Binding)bind(component, view, R.layout.view_one1);
  }
}
