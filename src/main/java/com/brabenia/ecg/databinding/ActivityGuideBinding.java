/*
 * Exposes the id-bearing views of the activity_guide layout as final fields. These are a series of
 * CardViews, most paired with a TextView whose name adds TV, plus the ImageView ivLeft and the
 * root LinearLayoutCompat llContainer. A subclass finds the views and fills the fields through the
 * protected constructor, whose thirty view parameters follow this field order rather than layout
 * order. The inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_guide, taking DataBindingUtil's default component
 * when none is passed.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  /**
   * Paired with cvv1v11TV, which the layout maps to the next id slot.
   */
  @NonNull
  public final CardView cvv1v11;

  @NonNull
  public final TextView cvv1v11TV;

  @NonNull
  public final CardView cvv2;

  @NonNull
  public final CardView cvv22;

  @NonNull
  public final CardView cvv222;

  @NonNull
  public final CardView cvv2222;

  @NonNull
  public final CardView cvv22221;

  @NonNull
  public final CardView cvv222211;

  @NonNull
  public final CardView cvv2222111;

  @NonNull
  public final CardView cvv22221111;

  @NonNull
  public final TextView cvv22221111TV;

  @NonNull
  public final TextView cvv22221111TVe;

  @NonNull
  public final TextView cvv22221111TVq;

  @NonNull
  public final TextView cvv22221111TVw;

  @NonNull
  public final TextView cvv22221111TVww;

  @NonNull
  public final TextView cvv22221111TVwww;

  /**
   * The e, q, w, ww and www cards match the cvv22221111TV fields with the same suffix, and in the
   * subclass each card takes the slot just before its TextView, for example e at 20 and TVe at 21.
   */
  @NonNull
  public final CardView cvv22221111e;

  @NonNull
  public final CardView cvv22221111q;

  @NonNull
  public final CardView cvv22221111w;

  @NonNull
  public final CardView cvv22221111ww;

  @NonNull
  public final CardView cvv22221111www;

  @NonNull
  public final TextView cvv2222111TV;

  @NonNull
  public final TextView cvv222211TV;

  @NonNull
  public final TextView cvv22221TV;

  @NonNull
  public final TextView cvv2222TV;

  @NonNull
  public final TextView cvv222TV;

  @NonNull
  public final TextView cvv22TV;

  @NonNull
  public final TextView cvv2TV;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Filled from slot 0 of the subclass's bindings array, which is the root of the inflated layout.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  /**
   * Parameters follow the field declarations, not the layout, so cvv22221111TVq comes between TVe
   * and TVw. Two views of the same type passed in swapped positions still compile and simply land
   * in each other's fields.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvv1v11, TextView cvv1v11TV, CardView cvv2, CardView cvv22, CardView cvv222,
      CardView cvv2222, CardView cvv22221, CardView cvv222211, CardView cvv2222111,
      CardView cvv22221111, TextView cvv22221111TV, TextView cvv22221111TVe,
      TextView cvv22221111TVq, TextView cvv22221111TVw, TextView cvv22221111TVww,
      TextView cvv22221111TVwww, CardView cvv22221111e, CardView cvv22221111q,
      CardView cvv22221111w, CardView cvv22221111ww, CardView cvv22221111www, TextView cvv2222111TV,
      TextView cvv222211TV, TextView cvv22221TV, TextView cvv2222TV, TextView cvv222TV,
      TextView cvv22TV, TextView cvv2TV, ImageView ivLeft, LinearLayoutCompat llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvv1v11 = cvv1v11;
    this.cvv1v11TV = cvv1v11TV;
    this.cvv2 = cvv2;
    this.cvv22 = cvv22;
    this.cvv222 = cvv222;
    this.cvv2222 = cvv2222;
    this.cvv22221 = cvv22221;
    this.cvv222211 = cvv222211;
    this.cvv2222111 = cvv2222111;
    this.cvv22221111 = cvv22221111;
    this.cvv22221111TV = cvv22221111TV;
    this.cvv22221111TVe = cvv22221111TVe;
    this.cvv22221111TVq = cvv22221111TVq;
    this.cvv22221111TVw = cvv22221111TVw;
    this.cvv22221111TVww = cvv22221111TVww;
    this.cvv22221111TVwww = cvv22221111TVwww;
    this.cvv22221111e = cvv22221111e;
    this.cvv22221111q = cvv22221111q;
    this.cvv22221111w = cvv22221111w;
    this.cvv22221111ww = cvv22221111ww;
    this.cvv22221111www = cvv22221111www;
    this.cvv2222111TV = cvv2222111TV;
    this.cvv222211TV = cvv222211TV;
    this.cvv22221TV = cvv22221TV;
    this.cvv2222TV = cvv2222TV;
    this.cvv222TV = cvv222TV;
    this.cvv22TV = cvv22TV;
    this.cvv2TV = cvv2TV;
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_guide. With attachToRoot true and a non-null root the new view is added to
    // root; otherwise root only lends layout params.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the root are not applied.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_guide.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
