/*
 * Holds typed references to the three views of the activity_xy22 layout and offers static
 * factories that build an instance. The factories either inflate that layout or wrap a view
 * already inflated from it. Every overload ends in the library's inflateInternal or bind with
 * R.layout.activity_xy22, and the shorter ones fill in the default component. The library returns
 * a concrete subclass that assigns the final fields once, in its constructor.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityXy22Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final TextView tv;

  /**
   * The fields are final and set only here. The subclass passes the scanned views in exactly this
   * parameter order.
   */
  protected ActivityXy22Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, LinearLayoutCompat llContainer, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
    this.tv = tv;
  }

  @NonNull
  public static ActivityXy22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXy22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated view and becomes its parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityXy22Binding>inflateInternal(inflater, R.layout.activity_xy22, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXy22Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXy22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityXy22Binding>inflateInternal(inflater, R.layout.activity_xy22, null, false, component);
  }

  public static ActivityXy22Binding bind(@NonNull View view) {
    // Attaches to an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXy22Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated activity_xy22
    // layout.
    return (ActivityXy22Binding)bind(component, view, R.layout.activity_xy22);
  }
}
