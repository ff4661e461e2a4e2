/*
 * Declares the typed handle for the activity_guide_detial layout: six final view fields, set once
 * through the protected constructor, plus static factories. Every inflate overload ends in
 * inflateInternal with the same layout id, and both bind overloads wrap a view that is already
 * inflated. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.brabenia.ecg.R;

public abstract class ActivityGuideDetialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NormalGSYVideoPlayer videoView;

  @NonNull
  public final NormalGSYVideoPlayer videoView1;

  /**
   * Subclasses pass the views already located and cast. _localFieldCount goes to ViewDataBinding,
   * which sizes its observable-field listeners from it.
   */
  protected ActivityGuideDetialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, LinearLayoutCompat llContainer, RelativeLayout rl, TextView tvTitle,
      NormalGSYVideoPlayer videoView, NormalGSYVideoPlayer videoView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
    this.rl = rl;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.videoView1 = videoView1;
  }

  @NonNull
  public static ActivityGuideDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the new root is added to parent. With a null parent, nothing is
    // attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideDetialBinding>inflateInternal(inflater, R.layout.activity_guide_detial, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityGuideDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back unattached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityGuideDetialBinding>inflateInternal(inflater, R.layout.activity_guide_detial, null, false, component);
  }

  public static ActivityGuideDetialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideDetialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The cast assumes the
    // view is the root of activity_guide_detial.
    return (ActivityGuideDetialBinding)bind(component, view, R.layout.activity_guide_detial);
  }
}
