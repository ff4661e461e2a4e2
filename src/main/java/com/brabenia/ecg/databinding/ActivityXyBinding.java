/*
 * Holds typed references to the four views of the activity_xy layout, including a WebView, and
 * exposes factories that inflate the layout or wrap an already inflated view. Each overload routes
 * to the library's inflateInternal or bind with R.layout.activity_xy, and the shorter ones use
 * DataBindingUtil's default component. The concrete subclass that the library returns assigns the
 * final fields once in its constructor.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityXyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final TextView tv;

  /**
   * A WebView exposed directly, so callers configure and load it themselves through this field.
   */
  @NonNull
  public final WebView webview;

  /**
   * The subclass passes the scanned views in this parameter order, and the fields are fixed after
   * construction.
   */
  protected ActivityXyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, LinearLayoutCompat llContainer, TextView tv, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
    this.tv = tv;
    this.webview = webview;
  }

  @NonNull
  public static ActivityXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only if attachToRoot is true; otherwise root just provides
    // layout params.
    return ViewDataBinding.<ActivityXyBinding>inflateInternal(inflater, R.layout.activity_xy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached with no parent layout
    // params.
    return ViewDataBinding.<ActivityXyBinding>inflateInternal(inflater, R.layout.activity_xy, null, false, component);
  }

  public static ActivityXyBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated activity_xy layout.
    return (ActivityXyBinding)bind(component, view, R.layout.activity_xy);
  }
}
