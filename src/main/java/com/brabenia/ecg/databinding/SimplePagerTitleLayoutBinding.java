/*
 * Provides the ways to obtain a binding for R.layout.simple_pager_title_layout, which exposes that
 * layout's ImageView as titleImg and its TextView as titleText. The inflate overloads build the
 * views and the binding together, and bind attaches a binding to an already inflated root. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * counterpart, which calls ViewDataBinding with this layout id.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class SimplePagerTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleText;

  protected SimplePagerTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView titleImg, TextView titleText) {
    // The base class must be initialised before the two view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleImg = titleImg;
    this.titleText = titleText;
  }

  @NonNull
  public static SimplePagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimplePagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimplePagerTitleLayoutBinding>inflateInternal(inflater, R.layout.simple_pager_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SimplePagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimplePagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned without a parent, so nothing is attached until the caller adds it.
    return ViewDataBinding.<SimplePagerTitleLayoutBinding>inflateInternal(inflater, R.layout.simple_pager_title_layout, null, false, component);
  }

  public static SimplePagerTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimplePagerTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of this layout.
    return (SimplePagerTitleLayoutBinding)bind(component, view, R.layout.simple_pager_title_layout);
  }
}
