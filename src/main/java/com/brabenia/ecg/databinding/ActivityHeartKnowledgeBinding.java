/*
 * Holds final references to three views of the activity_heart_knowledge layout and offers static
 * factories for it. Inflate overloads resolve to inflateInternal with that layout id, and bind
 * overloads wrap a view that is already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityHeartKnowledgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeartKnowledge;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the implementing subclass with views it has already cast. _localFieldCount is handed
   * to ViewDataBinding unchanged.
   */
  protected ActivityHeartKnowledgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeartKnowledge, ImageView ivLeft, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeartKnowledge = ivHeartKnowledge;
    this.ivLeft = ivLeft;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityHeartKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHeartKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent at once. When it is false, a
    // non-null parent still supplies layout parameters.
    return ViewDataBinding.<ActivityHeartKnowledgeBinding>inflateInternal(inflater, R.layout.activity_heart_knowledge, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityHeartKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHeartKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back on its own, with no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityHeartKnowledgeBinding>inflateInternal(inflater, R.layout.activity_heart_knowledge, null, false, component);
  }

  public static ActivityHeartKnowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartKnowledgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_heart_knowledge.
    return (ActivityHeartKnowledgeBinding)bind(component, view, R.layout.activity_heart_knowledge);
  }
}
