/*
 * Declares the typed handle for the activity_xy1 layout. It exposes eight ImageViews named iv1 to
 * iv8, ivLeft, the tv and tvVersion TextViews, and the root llContainer, and binds no variables.
 * The static inflate overloads build the tree from R.layout.activity_xy1 with or without a parent,
 * and bind wraps a tree already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies every view once through the protected
 * constructor, after which the fields are final.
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

public abstract class ActivityXy1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView ivLeft;

  /**
   * The root view of the layout, separate from the eight numbered images.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes twelve views in alphabetical field order. A subclass must pass its slots in this order,
   * or a view of the right type ends up in the wrong field.
   */
  protected ActivityXy1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6,
      ImageView iv7, ImageView iv8, ImageView ivLeft, LinearLayoutCompat llContainer, TextView tv,
      TextView tvVersion) {
    // The base class must be set up before the view fields are assigned, as Java requires super to
    // come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
    this.tv = tv;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityXy1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXy1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree joins root; when false root only shapes the layout
    // parameters.
    return ViewDataBinding.<ActivityXy1Binding>inflateInternal(inflater, R.layout.activity_xy1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXy1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXy1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters on the root are left unresolved.
    return ViewDataBinding.<ActivityXy1Binding>inflateInternal(inflater, R.layout.activity_xy1, null, false, component);
  }

  public static ActivityXy1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXy1Binding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the root of an activity_xy1 tree, as the cast requires.
    return (ActivityXy1Binding)bind(component, view, R.layout.activity_xy1);
  }
}
