/*
 * Holds the views of fragment_me (eight CardViews, an ImageView and two TextViews) as final public
 * fields, and offers static factories that inflate the layout or bind an existing view. Overloads
 * without a component fetch DataBindingUtil's default component. They forward to the overloads
 * that pass the layout id to inflateInternal or bind. FragmentMeBindingImpl locates each view and
 * fills the fields once through the protected constructor.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cdHead;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final CardView cvv1;

  @NonNull
  public final CardView cvv1v;

  @NonNull
  public final CardView cvv1v1;

  @NonNull
  public final CardView cvvp1;

  @NonNull
  public final CardView cvvp11;

  @NonNull
  public final CardView cvvpp1;

  @NonNull
  public final ImageView ivme;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Parameters run in alphabetical field order: the eight CardViews first, then ivme, tvNickName
   * and tvPhone.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cdHead, CardView cv1, CardView cvv1, CardView cvv1v, CardView cvv1v1, CardView cvvp1,
      CardView cvvp11, CardView cvvpp1, ImageView ivme, TextView tvNickName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdHead = cdHead;
    this.cv1 = cv1;
    this.cvv1 = cvv1;
    this.cvv1v = cvv1v;
    this.cvv1v1 = cvv1v1;
    this.cvvp1 = cvvp1;
    this.cvvp11 = cvvp11;
    this.cvvpp1 = cvvpp1;
    this.ivme = ivme;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view with no parent; the caller attaches it.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding built for the view from this layout id is cast to this type.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
