/*
 * Exposes the fourteen id-bearing views of the activity_guide_detial2 layout as final fields.
 * These are six numbered ImageViews plus ivLeft, three NormalGSYVideoPlayer views from the
 * GSYVideoPlayer library, a title TextView, a ScrollView, a RelativeLayout and the
 * LinearLayoutCompat llContainer. A concrete subclass finds them in the inflated tree and fills
 * the fields through the protected constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind with
 * R.layout.activity_guide_detial2, using DataBindingUtil's default component when none is given.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public abstract class ActivityGuideDetial2Binding extends ViewDataBinding {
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
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NormalGSYVideoPlayer videoView;

  @NonNull
  public final NormalGSYVideoPlayer videoView1;

  @NonNull
  public final NormalGSYVideoPlayer videoView2;

  /**
   * Parameters follow the field order. The three video players share a type, so passing them in
   * swapped positions compiles and silently exchanges the fields, and the same holds for the seven
   * ImageViews.
   */
  protected ActivityGuideDetial2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6,
      ImageView ivLeft, LinearLayoutCompat llContainer, RelativeLayout rl, ScrollView scrollView,
      TextView tvTitle, NormalGSYVideoPlayer videoView, NormalGSYVideoPlayer videoView1,
      NormalGSYVideoPlayer videoView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
    this.rl = rl;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
  }

  @NonNull
  public static ActivityGuideDetial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot decides whether the view is added to root or root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideDetial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideDetial2Binding>inflateInternal(inflater, R.layout.activity_guide_detial2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideDetial2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideDetial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied here.
    return ViewDataBinding.<ActivityGuideDetial2Binding>inflateInternal(inflater, R.layout.activity_guide_detial2, null, false, component);
  }

  public static ActivityGuideDetial2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideDetial2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_guide_detial2.
    return (ActivityGuideDetial2Binding)bind(component, view, R.layout.activity_guide_detial2);
  }
}
